/*
 * Adds Familia Numerosa discount proposals to a fare shopper result, provided the site parameter
 * checked in filter() is on. For one-way or round-trip searches it takes the from and to cities of
 * the first destination. It asks FareDiscountTools for the discounts that apply to that city pair.
 * Each one returned is added to the entity as a FAMILIA_NUMEROSA discount type.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.discount;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.List;

public class FamiliaNumerosaDiscountProposer implements FareShopperPostProcessor {

    @Override
    public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
        String bLocationCode = null;
        String eLocationCode = null;
        String tripType = entity.getItinerarySearchData().getTripType();

        // The trip type is compared case-insensitively against "O" and "R", and only destination 0
        // is used. Any other trip type, a null type or no destinations leave both cities null, and
        // nothing is proposed.
        if (tripType != null && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R"))
                && entity.getItinerarySearchData().getNbDestination() > 0) {
            bLocationCode = entity.getItinerarySearchData().getDestinationAt(0).getFrom().getCity();
            eLocationCode = entity.getItinerarySearchData().getDestinationAt(0).getTo().getCity();
        }

        if (bLocationCode != null && eLocationCode != null) {
            List proposedDiscounts = FareDiscountTools.getApplicableFamiliaNumerosaDiscounts(bLocationCode, eLocationCode);

            // A null or empty result adds nothing.
            if (proposedDiscounts != null && proposedDiscounts.size() > 0) {
                for (int i = 0; i < proposedDiscounts.size(); i++) {
                    // Each element is cast to String and used as the discount code, so the list
                    // must hold strings only.
                    entity.addProposedDiscount(new DiscountType("FAMILIA_NUMEROSA", (String) proposedDiscounts.get(i)));
                }
            }
        }
    }

    /**
     * No proposal is made when pricing failed.
     */
    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
    }

    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
        return FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ALLOW_FAMILIA_DISC");
    }

}
