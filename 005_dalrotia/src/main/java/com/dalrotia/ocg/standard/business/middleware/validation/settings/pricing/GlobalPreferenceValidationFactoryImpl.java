/*
 * Stateless factory that returns shared default instances: the global preference validator and the
 * two child factories. GlobalPreferenceValidator asks it for a child factory before pushing it
 * onto the validation context, so overriding one getter changes which validators run for that
 * branch.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactoryImpl;

/**
 * The global preference validators of the middleware.
 */
public class GlobalPreferenceValidationFactoryImpl implements GlobalPreferenceValidationFactory
{
    /** {@inheritDoc} */
    public EntityValidatorInterface getGlobalPreferenceValidator()
    {
        return GlobalPreferenceValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public AvailabilitySettingsValidationFactory getAvailabilityPreferenceFactory()
    {
        return AvailabilitySettingsValidationFactoryImpl.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public PricingSettingsValidationFactory getPricingOptionValidatorFactory()
    {
        return PricingSettingsValidationFactoryImpl.getDefaultInstance();
    }
}
