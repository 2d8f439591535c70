package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactoryImpl;

/**
 * The factory for creating the validation classes
 *
 */
public class AirAvailAvailabilitySettingsValidationFactory extends AvailabilitySettingsValidationFactoryImpl
{
	/** The singleton instance */
	private static AirAvailAvailabilitySettingsValidationFactory s_instance = new AirAvailAvailabilitySettingsValidationFactory();

	/**
	 * Protected constructor
	 */
	protected AirAvailAvailabilitySettingsValidationFactory()
	{
		// Intentionally not implemented.
	}

	/**
	 * Gets the singleton instance of AirAvailAvailabilitySettingsValidationFactory
	 * @return AirAvailAvailabilitySettingsValidationFactory the singleton instance
	 */
	public static AirAvailAvailabilitySettingsValidationFactory getAirAvailInstance()
	{
		// The instance is created when the class is loaded, so every caller gets the same factory.
		return s_instance;
	}

	/**
	 * Gets the validator for global AvailabilityTransportationPreference
	 * @return EntityValidatorInterface the validator
	 */
	public EntityValidatorInterface getGlobalTransportationAvailabilityPreferenceValidator()
	{
		return AirAvailTransportationAvailPrefValidator.getAirAvailInstance();
	}

	/**
	 * Gets the validator for element AvailabilityTransportationPreference
	 * @return EntityValidatorInterface the validator
	 */
	public EntityValidatorInterface getElementTransportationAvailabilityPreferenceValidator()
	{
		// Element-level and global transportation preferences are checked by the same shared
		// validator instance.
		return AirAvailTransportationAvailPrefValidator.getAirAvailInstance();
	}

	/**
	 * Gets the RequestedProductClass validator
	 * @param p_requestedPrefClassSettings the requested product class
	 * @return EntityValidatorInterface the validator
	 */
	public EntityValidatorInterface getProductClassValidator(RequestedProductClass p_requestedPrefClassSettings)
	{
		// The requested product class is not used to choose the validator; every class gets the
		// same one.
		return AirAvailRequestedProductClassValidator.getAirAvailInstance();
	}

}
