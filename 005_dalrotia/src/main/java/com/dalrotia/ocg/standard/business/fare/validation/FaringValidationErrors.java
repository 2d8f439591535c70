/*
 * Groups the error holders used in faring validation, so pricing callers can reach traveller,
 * pricing-settings and journey errors through one object. It adds no error codes of its own: each
 * getter returns the shared default instance of the matching implementation. The class itself is
 * created lazily as a singleton.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.pricing.PricingValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrorsImpl;

public class FaringValidationErrors implements PricingValidationErrors
{
	protected FaringValidationErrors(){}

	private static volatile FaringValidationErrors s_instance = null;

	public static FaringValidationErrors getFaringInstance()
	{ 
		// The instance is built on the first request and reused after that; the getters hold no
		// state, so sharing one instance carries nothing over between validations.
		return (s_instance != null)?s_instance:(s_instance = new FaringValidationErrors());
	}
	
	public TravellerValidationErrors getTravellerErrors()
	{
		return TravellerValidationErrorsImpl.getDefaultInstance();
	}
	
	public PricingSettingsValidationErrors getPricingSettingsValidationErrors()
	{
		return PricingSettingsValidationErrorsImpl.getDefaultInstance();
	}
	
	public JourneyValidationErrors getJourneyValidationErrors()
	{
		return JourneyValidationErrorsImpl.getDefaultInstance();
	}
}
