/*
 * Fills a ResidentDiscountCredentials entity from a discount-credentials DataMap. The base class
 * init runs first. A default discount name is then supplied only if none is set, and each of the
 * four optional tags is copied into its own field only when the inherited m_input holds it. Tags
 * absent from the input leave the destination's fields as they were.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SpanishResidentDiscountInitImpl extends DiscountCredentialsInitImpl<ResidentDiscountCredentials> {

    private static final String TAG_SPANISH_RESIDENT_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM";
    private static final String TAG_CARD_NUMBER = "CARD_NUM";
    private static final String TAG_ZIP_CODE = "ZIP_CODE";
    private static final String TAG_CERT_NUMBER = "CERT_NUM";

    public SpanishResidentDiscountInitImpl(DataMap discountCredentials) {
        super(discountCredentials);
    }

    @Override
    public void init(FareContext fareContext, ResidentDiscountCredentials destination) throws FareBaseException {
        super.init(fareContext, destination);

        // Whatever name the destination has after the base init wins; SPANISH_RESIDENT is used
        // only when it is still null.
        if (destination.getDiscountName() == null) {
            destination.setDiscountName("SPANISH_RESIDENT");
        }
        // Each isThere guard makes the copy conditional, so a missing tag never overwrites an
        // existing value on the destination.
        if (m_input.isThere(TAG_CARD_NUMBER)) {
            destination.setCardNumber(m_input.getString(TAG_CARD_NUMBER));
        }
        if (m_input.isThere(TAG_SPANISH_RESIDENT_CERT_NUM)) {
            destination.setSpanishResidentCertNumber(m_input.getString(TAG_SPANISH_RESIDENT_CERT_NUM));
        }
        if (m_input.isThere(TAG_ZIP_CODE)) {
            destination.setZipCode(m_input.getString(TAG_ZIP_CODE));
        }
        if (m_input.isThere(TAG_CERT_NUMBER)) {
            destination.setCertNumber((m_input.getString(TAG_CERT_NUMBER)));
        }

    }
}
