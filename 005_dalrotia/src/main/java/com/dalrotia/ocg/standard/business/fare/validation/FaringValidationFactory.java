/*
 * Central factory for faring validation: it hands out the request, ticket-group, slice-and-dice,
 * preference, command-and-option and product-class validators, and it also acts as its own pricing
 * settings factory. Callers reach the nested factories for fare selection, journey, traveller and
 * customer options through it. FaringRequestedProductClassValidator casts the context's factory to
 * this type, so a context for this flow must carry an instance of it. Most getters return shared
 * instances from static accessors, and the pricing option validator is taken from the default
 * settings factory.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.pricing.PricingRequestValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.pricing.PricingValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.pricing.RequestedPNRTicketGroupGroupValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareAdditionPreferenceFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactoryImpl;

public class FaringValidationFactory implements PricingValidationFactory, PricingSettingsValidationFactory
{
	protected FaringValidationFactory(){}

	private static volatile FaringValidationFactory s_instance = null;

	public static FaringValidationFactory getFaringInstance()
	{
		// Created on the first call and returned unchanged on later calls.
		return (s_instance != null)?s_instance:(s_instance = new FaringValidationFactory());
	}
	
	public FareSelectionValidationFactory getFareSelectionValidationFactory() {
		// Fare selection goes through this package's factory, which returns DummyValidator for
		// corporate rates.
		return FareSelectionFactoryImpl.getFaringInstance();
	}

	public EntityValidatorInterface getPricingRequestValidator() {
		return PricingRequestValidator.getDefaultInstance();
	}
	
	public EntityGroupValidatorInterface getRequestedPNRTicketGroupGroupValidator() 
	{
		return RequestedPNRTicketGroupGroupValidator.getDefaultInstance();
	}

	/**
	 * This validator and the next two come from classes in this package through their
	 * getFaringInstance accessors, as do the command-and-option and product-class validators
	 * below. The request and ticket-group-group validators above use the generic default
	 * instances.
	 */
	public EntityValidatorInterface getSliceAndDiceInfoValidator()
	{
		return SliceAndDiceInfoValidator.getFaringInstance();
	}
	
	public EntityValidatorInterface getRequestedPNRTicketGroupValidator()
	{
		return RequestedPNRTicketGroupValidator.getFaringInstance();
	}
	
	public EntityValidatorInterface getPricingPreferenceValidator()
	{
		return PricingPreferenceValidator.getFaringInstance();
	}

	public JourneyValidationFactory getJourneyValidationFactory() 
	{
		return JourneyValidationFactoryImpl.getDefaultInstance();
	}

	public TravellerValidationFactory getTravellerFactory() 
	{
		return TravellerValidationFactoryImpl.getDefaultInstance();
	}

	public EntityValidatorInterface getPricingCommandAndOptionValidator() {
		return PricingCommandAndOptionValidator.getFaringInstance();
	}

	public EntityValidatorInterface getRequestedProductClassValidator()
	{
		// Returns the validator that checks a request against the cabin set kept by
		// FaringValidationFeatures.
		return FaringRequestedProductClassValidator.getFaringInstance();
	}
	
	/**
	 * This factory also serves as the pricing settings factory.
	 */
	public PricingSettingsValidationFactory getPricingSettingsFactory()
	{
		return this;
	}
	
	@Override
	public EntityValidatorInterface getPricingOptionValidator()
	{
		// Takes the pricing option validator from the default settings factory instead of
		// supplying a faring-specific one.
		return PricingSettingsValidationFactoryImpl.getDefaultInstance().getPricingOptionValidator();
	}

	public PricingCustomerOptionFactory getPricingCustomerOptionFactory()
	{
		return FairingPricingCustomerOptionFactory.getFaringInstance();
	}

    
	public FareAdditionPreferenceFactory getFareAdditionPreferenceFactory() 
	{
		return null;
	}
}
