/*
 * Default settings factory that wires the product preference validators into one chain: group,
 * then preference, then element set, then element preference. The availability and pricing
 * factories serve the nested contexts. Every getter returns a shared singleton, so the factory
 * holds no state. The validators fetch each other through getFactory(ctx), so a subclass that
 * overrides one getter changes that step for the whole chain.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactoryImpl;

/**
 * The product preference validators of the middleware.
 */
public class SettingsValidationFactoryImpl implements SettingsValidationFactory
{
    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getProductPreferenceGroupValidator()
    {
        // Entry point of the chain; it iterates the preferences and calls back into
        // getProductPreferenceValidator.
        return ProductPreferenceGroupValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getProductPreferenceValidator()
    {
        return ProductPreferenceValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getRequestedElementSetValidator()
    {
        return RequestedElementSetValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getRequestedElementPreferenceValidator()
    {
        return RequestedElementPreferenceValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public AvailabilitySettingsValidationFactory getAvailabilitySettingsValidationFactory()
    {
        // ProductPreferenceValidator and RequestedElementPreferenceValidator both use this
        // factory, the first through its global validator and the second through its element
        // validator.
        return AvailabilitySettingsValidationFactoryImpl.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public PricingSettingsValidationFactory getPricingSettingsValidationFactory()
    {
        // Pushed only around the pricing option step of ProductPreferenceValidator.
        return PricingSettingsValidationFactoryImpl.getDefaultInstance();
    }
}
