package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.fare.farestaticrules.services.FlexPricerFareFamilyConditionsService;
import com.dalrotia.ocg.standard.business.farecommon.Settings;

/**
 * Process FlexPricer fare for rebooking class.
 */
public class ProcessFlexPricerFareForRebooking extends
	ProcessFareForRebooking {
    
    /**
     * Enlist specific flexPricer services
     * @param settings site wise settings
     */
    @Override
    protected void enlistSpecificServices(Settings settings) {
	// Super is not called, so this flow adds only the FlexPricer fare family conditions service.
	// The settings are not consulted.
	addPostProcessingService(new FlexPricerFareFamilyConditionsService());
    }

}
