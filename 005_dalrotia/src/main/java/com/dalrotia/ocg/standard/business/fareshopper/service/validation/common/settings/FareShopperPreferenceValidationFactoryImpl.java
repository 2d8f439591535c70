package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings;

import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability.FareShopperGlobalPreferenceValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.RequestedElementFullPreferenceFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.RequestedElementFullPreferenceFactoryImpl;

/**
 * FareShopperPreferenceValidationFactory<br>
 * The factory providing the fare shopper preference validators.
 * 
 */
public class FareShopperPreferenceValidationFactoryImpl extends FareShopperGlobalPreferenceValidationFactoryImpl implements FareShopperPreferenceValidationFactory
{
	
	/**
	 * Returns the default RequestedElementFullPreferenceFactory instance
	 *
	 * @return the factory
	 */
	@Override
	public RequestedElementFullPreferenceFactory getRequestedElementFullPreferenceFactory()
	{
		// Returns the shared default instance on every call, not a fare-shopper specific factory.
		return RequestedElementFullPreferenceFactoryImpl.getDefaultInstance() ;
	}

	/**
	 * Returns FareShopperPreferenceValidator instance, which is different from GlobalPreferenceValidator
	 *
	 * @return the validator
	 */
	public EntityValidatorInterface getGlobalPreferenceValidator()
	{
		// The returned validator casts the context factory to
		// FareShopperPreferenceValidationFactory. This class implements it, so the cast holds when
		// this factory is the context's factory.
		return FareShopperPreferenceValidator.getFareShopperInstance() ;
	}


}
