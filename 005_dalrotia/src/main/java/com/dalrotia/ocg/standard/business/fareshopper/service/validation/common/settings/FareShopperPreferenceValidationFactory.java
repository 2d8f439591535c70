/*
 * Extends the global preference validation factory with one accessor for the factory that supplies
 * the validators for requested element full preferences.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.RequestedElementFullPreferenceFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory;

/**
 * The fare shopper preference validator casts the factory it gets from the validation context to
 * this type, so that factory must implement it.
 */
public  interface  FareShopperPreferenceValidationFactory extends GlobalPreferenceValidationFactory
{
	/**
	 * Factory for the requested element full preference validators
	 * @return the factory
	 */
	public RequestedElementFullPreferenceFactory getRequestedElementFullPreferenceFactory();

}
