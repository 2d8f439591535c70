/*
 * Flex pricer variant of rebooking fare processing: it keeps the inherited flow of
 * ProcessRebookingFare and only changes which post-processing services are registered. Those
 * services are enlisted from the request before the trip list is built, and are run later by
 * applyPostProcessingServices on the rebooked trip list.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.ocg.standard.business.fare.farestaticrules.services.FlexPricerFareFamilyConditionsService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RebookRefundCheckService;
import com.dalrotia.ocg.standard.business.fare.services.award.FareBasisMilesCalculationService;
import com.dalrotia.ocg.standard.business.fare.services.award.ItineraryMilesCostService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Specific process rebooking fare using the flex pricer fare technology.
  */
public class ProcessRebookingFlexPricerFare extends ProcessRebookingFare {

    /**
     * Called by process after the input check passes, so the request here has already been
     * validated.
     */
    @Override
    protected void enlistServices(final DataMap request) {
        // Mile cost and fare basis miles services are only added when redemption cost display is
        // enabled; the family conditions service is added in every case.
        if (isRedemptionCostDisplayEnabled()) {
            addItineraryMileCostService(request);
            addPostProcessingService(new FareBasisMilesCalculationService());
        }
        addPostProcessingService(new FlexPricerFareFamilyConditionsService());

        // The refund check needs both the ADC flex pricer rebooking flow setting and the
        // SITE_FP_PRICE_TO_REACH_FQ site parameter.
        if (getSettings().isADCFlexPricerRebookingFlow()
                && FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FP_PRICE_TO_REACH_FQ")) {
            addPostProcessingService(new RebookRefundCheckService());
        }

    }

    /**
     * The creation date is read from the booked trip within the request, not from the new trip.
     */
    private void addItineraryMileCostService(final DataMap request) {
        Date pnrCreationDate = request.getDate("/BOOKED_TRIP/CREATION_DATE");
        ItineraryMilesCostService service = new ItineraryMilesCostService();
        service.setPnrCreationDate(pnrCreationDate);
        addPostProcessingService(service);
    }

}
