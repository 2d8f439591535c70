package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.starpricer.validation.StandardStarPricerSettingsValidationFactory;

/**
 * StarPricerFromPNRSettingsValidationFactory class creates Validators for specific
 * Entities.
 *
 */
public class StarPricerFromPNRSettingsValidationFactory extends StandardStarPricerSettingsValidationFactory {


	/**
	 * See javadoc of super.
	 *
	 * @see StandardStarPricerSettingsValidationFactory#getRequestedElementPreferenceValidator()
	 */
	public EntityValidatorInterface getRequestedElementPreferenceValidator() {
		// Returns a new validator on every call. This FromPNR variant replaces the standard
		// preference validator.
		return new StarPricerFromPNRRequestedElementPreferenceValidator();
	}

	/**
	 * See javadoc of super.
	 *
	 * @see StandardStarPricerSettingsValidationFactory#getRequestedElementSetValidator()
	 */
	public EntityValidatorInterface getRequestedElementSetValidator()
	{
		// Likewise replaces the standard set validator.
		return new StarPricerFromPNRRequestedElementSetValidator();
	}


}
