/*
 * Eagerly created singleton fare selection factory on top of the fare-driven one. Groups of fare
 * selections go to the default FareSelectionGroupValidator, and each single fare selection goes to
 * the shared YYAirlineAllowedFareDrivenFareSelectionValidator instance.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionGroupValidator;

public class MasterPricerFareSelectionValidationFactory extends FareDrivenFareSelectionValidationFactoryImpl
{

	/**
	 * The protected constructor leaves room for subclasses, while getMasterPricerInstance hands
	 * out the one instance created at class load.
	 */
	protected MasterPricerFareSelectionValidationFactory()
	{
	}

	private static MasterPricerFareSelectionValidationFactory s_instance = new MasterPricerFareSelectionValidationFactory();

	public static MasterPricerFareSelectionValidationFactory getMasterPricerInstance()
	{
		return s_instance;
	}

	public EntityGroupValidatorInterface getFareSelectionGroupValidator()
	{
		return FareSelectionGroupValidator.getDefaultInstance();
	}

	public EntityValidatorInterface getFareSelectionValidator()
	{
		return (YYAirlineAllowedFareDrivenFareSelectionValidator.getInstanceOf());
	}
}
