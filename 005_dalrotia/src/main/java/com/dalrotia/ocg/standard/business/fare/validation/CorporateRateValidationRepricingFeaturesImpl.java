/*
 * Corporate-rate validation features for repricing, which report a maximum of one corporate rate.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.CorporateRateValidationFeaturesImpl;

public class CorporateRateValidationRepricingFeaturesImpl extends
		CorporateRateValidationFeaturesImpl {
	/**
	 * Protected and non-final, so a subclass can change the limit that getMaxCorporateRates
	 * returns.
	 */
	protected int MAX_CORPORATE_RATES = 1;

	public CorporateRateValidationRepricingFeaturesImpl(SiteContext siteContext) {
		super(siteContext);
	}

	public int getMaxCorporateRates() {
		return MAX_CORPORATE_RATES;
	}
}
