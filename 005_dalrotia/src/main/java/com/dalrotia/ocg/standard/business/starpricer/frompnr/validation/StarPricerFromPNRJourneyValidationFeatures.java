package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.starpricer.validation.StarPricerJourneyValidationFeatures;

/**
 * Journey validation features for the StarPricerFromPNR process:
 * itinerary and trip type are not mandatory.
 *
 */

public class StarPricerFromPNRJourneyValidationFeatures extends StarPricerJourneyValidationFeatures {

	/**
	 * See javadoc of super.
	 *
	 * @see StarPricerJourneyValidationFeatures#StarPricerJourneyValidationFeatures(SiteContext)
	 */
	public StarPricerFromPNRJourneyValidationFeatures(SiteContext siteContext) {
		// Only the two mandatory flags below differ. Every other journey rule comes from
		// StarPricerJourneyValidationFeatures.
		super(siteContext);
	}

	/**
	 * Itinerary is not mandatory.
	 *
	 * @return false
	 */
	public boolean isItineraryMandatory(){
		return false;
	}

	/**
	 * Trip type is not mandatory.
	 *
	 * @return false
	 */
	public boolean isTripTypeMandatory(){
		return false;
	}
}
