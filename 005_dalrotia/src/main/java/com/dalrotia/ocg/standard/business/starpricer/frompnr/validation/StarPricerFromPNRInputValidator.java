/*
 * Gives the from-PNR flow its own journey, settings and traveller validation pieces by overriding
 * three protected getters of StandardStarPricerInputValidator. Each getter builds a new object on
 * every call, so nothing is shared between validations.
 */
package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.starpricer.validation.StandardStarPricerInputValidator;

/**
 * StarPricerFromPNR input entity specific validator.
 *
 */
public class StarPricerFromPNRInputValidator extends StandardStarPricerInputValidator
{

	
	/**
	 * @see StandardStarPricerInputValidator#getJourneyFeatures(SiteContext)
	 */
	protected AbstractFareDrivenJourneyValidationFeatures getJourneyFeatures(SiteContext siteContext)
	{
		// In these journey features itinerary and trip type are not mandatory.
		return new StarPricerFromPNRJourneyValidationFeatures(siteContext);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see StandardStarPricerInputValidator#getSettingsFactory()
	 */
	protected SettingsValidationFactory getSettingsFactory()
	{
		// This factory returns the from-PNR validators for requested element preferences and
		// requested element sets.
		return new StarPricerFromPNRSettingsValidationFactory();
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.starpricer.validation.StandardStarPricerInputValidator#getTravellerFeatures(com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	protected TravellerValidationFeatures getTravellerFeatures(SiteContext sitecontext) {
		// In these traveller features the traveller id is mandatory.
		return new StarPricerFromPNRTravellerValidationFeatures(sitecontext);
	}

}
