/*
 * Sets miles costs on recommendations priced by itinerary. For each recommendation, the fare
 * family code is mapped to a fare partition and that partition's itinerary cost is looked up in
 * the panel's MilesCostCatalog. When a cost is found, its traveller breakdown is stored on the
 * recommendation; when none is found, the partition and fare family are recorded as undefined.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class ItineraryAmountSetCommand extends AmountSetCommand {

    protected ItineraryAmountSetCommand(final FlexPricerContext context, final FareFamilyToFarePartitionMap map) {
        super(context, map);
    }

    @Override
    public boolean visitRecommendation(final Recommendation rec, final DayProposal dayProposal, final Panel panel)
            throws FareFunctionalException {
        MilesCostCatalog milesCost = panel.getSearchInfo().getMilesCostCatalog();
        String farePartition = mapFromFareFamily(toCode(rec.getFareFamily()));
        ItineraryMilesCost itineraryCost =
                milesCost.getItineraryMilesCostForFarePartition(new FarePartition(farePartition));
        if (itineraryCost != null) {
            setMilesBreakDown(itineraryCost.getTravellerMilesCatalog());
            setRecommendationMilesCost(rec, getMilesBreakDown());
        } else {
            addUndefinedInfo(farePartition, rec.getFareFamily());
        }
        // The itineraryCost check keeps the result false for a missing partition, whatever
        // getMilesBreakDown holds at that point.
        return (getMilesBreakDown() != null) && (itineraryCost != null);
    }
}
