/*
 * Rebooking fare processing that keeps the whole inherited ProcessRebookingFare flow and only
 * overrides the hook that registers specific services.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.ocg.standard.business.fare.farestaticrules.services.FamilyPricerFareFamilyConditionsService;
import com.dalrotia.ocg.standard.business.farecommon.Settings;

/**
 * Process rebooking fare using the family pricer fare technology.
  */
public class ProcessRebookingFamilyPricerFare extends ProcessRebookingFare {

    /**
     * Registers the family pricer fare family conditions as a post-processing service.
     */
    @Override
    protected void enlistSpecificServices(final Settings settings) {
        addPostProcessingService(new FamilyPricerFareFamilyConditionsService());
    }

}
