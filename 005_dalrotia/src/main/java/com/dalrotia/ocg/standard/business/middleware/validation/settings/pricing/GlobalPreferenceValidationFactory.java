package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

/**
 * Creates the validators of a global preference.
 */
public interface GlobalPreferenceValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of a global preference */
    EntityValidatorInterface getGlobalPreferenceValidator();

    /** @return the factory of the availability preference validators */
    AvailabilitySettingsValidationFactory getAvailabilityPreferenceFactory();

    /** @return the factory of the pricing option validators */
    PricingSettingsValidationFactory getPricingOptionValidatorFactory();
}
