package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;

/**
 * The factory for creating the validation classes
 *
 */
public class AirAvailJourneyValidationFactory extends JourneyValidationFactoryImpl
{

	/** The singleton instance */
	private static AirAvailJourneyValidationFactory s_instance = new AirAvailJourneyValidationFactory();

	/**
	 * Protected constructor
	 */
	protected AirAvailJourneyValidationFactory()
	{
		// Intentionally not implemented.
	}

	/**
	 * Gets the singleton instance of AirAvailJourneyValidationFactory
	 * @return AirAvailJourneyValidationFactory the singleton instance
	 */
	public static AirAvailJourneyValidationFactory getAirAvailInstance()
	{
		// A single shared instance is created when the class is loaded.
		return s_instance;
	}

	/**
	 * Gets the {@code EntityValidatorInterface} for {@code RequestedTransportationElement}
	 * @return EntityValidatorInterface the validator
	 */
	@Override
	public EntityValidatorInterface getRequestedTransportationElementValidator()
	{
		// Only the transportation element validator is replaced here; the other validators are
		// inherited from JourneyValidationFactoryImpl.
		return AirAvailTransportationElementValidator.getAirAvailInstance();
	}

}
