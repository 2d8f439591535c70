package com.dalrotia.ocg.standard.business.fareshopper;

import com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.farerules.FareRulesService;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;

/** Generic interface for FareShopper implementations: combines the fare services and their PreProcessor interfaces. */
public interface FareShopperService extends
		FareDisplayService, FareDisplayService.PreProcessor, 
		ItineraryInformativeQuotationService, ItineraryInformativeQuotationService.PreProcessor, 
		FareDetailsService, FareDetailsService.PreProcessor, 
		FareRulesService, FareRulesService.PreProcessor {
	
}
