/*
 * Journey validation features for fare-driven fairing, which report a fixed maximum number of
 * destinations of 0.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;

/**
 * Journey validation features used for fairing.
 */
public class FairingJourneyValidationFeatures extends AbstractFareDrivenJourneyValidationFeatures {

	public FairingJourneyValidationFeatures(SiteContext siteContext) {
		super(siteContext);
	}

	/**
	 * Always returns 0, whatever the site context.
	 */
	public int getMaxNumberOfDestinations() {
		return 0;
	}

}
