package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;

/**
 * Traveller validation features for the StarPricerFromPNR process.
 *
 */

public class StarPricerFromPNRTravellerValidationFeatures extends FareDrivenTravellerValidationFeatures {

	/**
	 * See javadoc of super.
	 *
	 * @see FareDrivenTravellerValidationFeatures#FareDrivenTravellerValidationFeatures(SiteContext)
	 */
	public StarPricerFromPNRTravellerValidationFeatures(SiteContext siteContext) {
		super(siteContext);
	}

	/**
	 * Traveller id is always mandatory in entity traveller.
	 *
	 * @return mandatory = true
	 */
	public boolean isTravellerIdMandatory() {
		// Overrides the parent so that a traveller id is required on every traveller.
		return true;
	}
}
