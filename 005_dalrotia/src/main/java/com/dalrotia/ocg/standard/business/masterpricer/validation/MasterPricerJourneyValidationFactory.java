/*
 * Eagerly created singleton journey validation factory. Requested dates are checked by the
 * MasterPricer date validator singleton, and the per-trip-type element group check from the
 * fare-driven factory is wrapped in a MasterPricerRequestedDatesSequenceValidator.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenJourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

public class MasterPricerJourneyValidationFactory extends FareDrivenJourneyValidationFactoryImpl
{
	protected MasterPricerJourneyValidationFactory()
	{
	}

	private static MasterPricerJourneyValidationFactory s_instance = new MasterPricerJourneyValidationFactory();

	public static MasterPricerJourneyValidationFactory getMasterPricerInstance()
	{
		return s_instance;
	}
	
	public EntityValidatorInterface getRequestedDateValidator()
	{
		return MasterPricerRequestedDateValidator.getMasterPricerInstance();
	}
	
	/**
	 * A new wrapper is built on each call around whatever validator the parent returns for that
	 * trip type.
	 */
	@Override
	public EntityGroupValidatorInterface getRequestedElementGroupValidator(TripTypeEnum tripType)
	{
		return new MasterPricerRequestedDatesSequenceValidator(super.getRequestedElementGroupValidator(tripType));
	}
}
