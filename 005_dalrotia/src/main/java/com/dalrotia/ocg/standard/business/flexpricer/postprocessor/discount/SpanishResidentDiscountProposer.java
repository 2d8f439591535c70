/*
 * Adds Spanish resident discount proposals to a fare shopper result when the
 * SITE_ALLOW_SPAN_RES_DISC site parameter is on. For one-way or round-trip searches it takes the
 * from and to cities of the first destination. It looks up the resident discounts for that city
 * pair, passing the site context along. The first entry of each result becomes a SPANISH_RESIDENT
 * discount type on the entity.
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

public class SpanishResidentDiscountProposer implements FareShopperPostProcessor {

    /**
     * Both the gate and the discount lookup depend on the site context, so the same search can get
     * proposals on one site and none on another.
     */
    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
        return FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ALLOW_SPAN_RES_DISC");
    }

    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
    }

    @Override
    public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
        String bLocationCode = null;
        String eLocationCode = null;
        String tripType = entity.getItinerarySearchData().getTripType();

        // Only "O" or "R" trip types, compared case-insensitively, with at least one destination
        // use destination 0's cities; every other case proposes nothing.
        if (tripType != null && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R"))
                && entity.getItinerarySearchData().getNbDestination() > 0) {
            bLocationCode = entity.getItinerarySearchData().getDestinationAt(0).getFrom().getCity();
            eLocationCode = entity.getItinerarySearchData().getDestinationAt(0).getTo().getCity();
        }

        if (bLocationCode != null && eLocationCode != null) {
            List proposedDiscounts = FareDiscountTools.getApplicableResidentDiscounts(bLocationCode, eLocationCode, flexPricerContext.getSiteContext());

            // A null or empty lookup result adds nothing.
            if (proposedDiscounts != null && proposedDiscounts.size() > 0) {
                for (int i = 0; i < proposedDiscounts.size(); i++) {
                    // Each element must be a String array, and only index 0 is used as the
                    // discount code, so the array needs at least one entry.
                    entity.addProposedDiscount(new DiscountType("SPANISH_RESIDENT", ((String[]) proposedDiscounts.get(i))[0]));
                }
            }
        }
    }

}
