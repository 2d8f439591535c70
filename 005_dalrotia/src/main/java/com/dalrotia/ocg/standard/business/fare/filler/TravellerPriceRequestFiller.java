/*
 * Gives the shared traveller pricing logic the fillers for the current fare context. The amount
 * filler depends on whether the settings report the ATC flow. The local amount filler and the
 * upgrade warning id are fixed. The class is abstract, so only subclasses are ever used.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.TravellerCommonPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.AmountRepriceRequestFiller;

public abstract class TravellerPriceRequestFiller extends TravellerCommonPricingRequestFiller {

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TravellerCommonPricingRequestFiller#getAmountFiller(FareContext)
     */
    protected RequestFiller getAmountFiller(final FareContext context) {

        // We're in the context of a reprice (ATC)
        if (context.settings().isATCFlow()) {

            // In the ATC flow, amounts are filled by the reprice filler. Otherwise the plain price
            // filler below is used.
            return AmountRepriceRequestFiller.getInstanceOf();

        }

        // We're in the context of a price
        return AmountPriceRequestFiller.getInstanceOf();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TravellerCommonPricingRequestFiller#getLocalAmountFiller()
     */
    protected RequestFiller getLocalAmountFiller() {
        // Unlike the amount filler, this one does not depend on the context.
        return LocalAmountPriceRequestFiller.getInstanceOf();
    }

    protected java.lang.Integer getUpgradeWarningId() {
        // This is the message id used for the traveller type upgrade warning in the fare flow.
        return FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_WARNING;
    }

}
