package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * Creates the validators of the product preferences (settings) of a request.
 */
public interface SettingsValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the product preferences taken together */
    EntityGroupValidatorInterface getProductPreferenceGroupValidator();

    /** @return the validator of one product preference */
    EntityValidatorInterface getProductPreferenceValidator();

    /** @return the validator of a set of requested element preferences */
    EntityValidatorInterface getRequestedElementSetValidator();

    /** @return the validator of one requested element preference */
    EntityValidatorInterface getRequestedElementPreferenceValidator();

    /** @return the factory of the availability preference validators */
    AvailabilitySettingsValidationFactory getAvailabilitySettingsValidationFactory();

    /** @return the factory of the pricing option validators */
    PricingSettingsValidationFactory getPricingSettingsValidationFactory();
}
