package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.TravellerCommonPricingRequestFiller;
import com.dalrotia.ocg.standard.business.valuepricer.ValuePricerMessages;

/**
 * <p>
 * Class that implements the filler for travellers of value pricer level type
 * (NonInfant or Infant).
 * </p>
 */
public abstract class TravellerValuePricerRequestFiller extends TravellerCommonPricingRequestFiller {
    /**
     * Get the instance of the amount filler
     *
     * @param fareContext
     *            call context
     *
     * @return the amount filler
     */
    @Override
    protected RequestFiller getAmountFiller(FareContext fareContext) {
        // The same amount filler is used for both infants and non-infants.
        return AmountValuePricerRequestFiller.getInstanceOf();
    }

    /**
     * Get the instance of the local amount filler
     *
     * @return the local amount filler
     */
    @Override
    protected RequestFiller getLocalAmountFiller() {
        // There is no local amount filler in this mode, so callers receive null.
        return null;
    }

    /**
     * Gets the upgrade warning id.
     *
     * @return the upgrade warning id.
     */
    @Override
    protected Integer getUpgradeWarningId() {
        // This mode's own message id is used for the traveller type upgrade warning.
        return ValuePricerMessages.VALUE_PRICER_TRAVELLER_TYPE_UPGRADE_WARNING;
    }
}
