package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFeatures;

/**
 * The features of a global preference.
 */
public interface GlobalPreferenceValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the features of the availability preference */
    AvailabilitySettingsValidationFeatures getAvailabilitySettingsValidationFeatures();

    /** @return the features of the pricing option */
    PricingSettingsValidationFeatures getPricingSettingsValidationFeatures();
}
