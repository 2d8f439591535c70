/*
 * Fills large-family discount credentials. It first runs the base copy of the shared credential
 * keys, then defaults the discount name to FAMILIA_NUMEROSA when no name was set, then copies
 * LARGE_FAMILY_CERT_NUM when that key is present.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FamiliaNumerosaDiscountCredentials;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used to holds the family information
 */
public class FamiliaNumerosaInitImpl extends DiscountCredentialsInitImpl <FamiliaNumerosaDiscountCredentials> {
    
    /**
     * tag for the large family certification number
     */
    private final static String TAG_LARGE_FAMILY_CERT_NUM = "LARGE_FAMILY_CERT_NUM";
    
    /**
     * constructor of the class
     */
    public FamiliaNumerosaInitImpl(DataMap discountCredentials) {
        super(discountCredentials);
    }
    
    @Override
    public void init ( FareContext fareContext, FamiliaNumerosaDiscountCredentials discountCredentials ) throws FareBaseException {
        // The base init must run first so the null-name check sees any DISCOUNT_NAME from the
        // input; an input name is kept and only a missing one gets the default.
        super.init(fareContext, discountCredentials);
        if ( discountCredentials.getDiscountName() == null ) {
            discountCredentials.setDiscountName("FAMILIA_NUMEROSA");
        }
        if ( m_input.isThere(TAG_LARGE_FAMILY_CERT_NUM) ) {
            discountCredentials.setLargeFailyCertNumber ( m_input.getString(TAG_LARGE_FAMILY_CERT_NUM) );
        }
    }

}
