package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;

/**
 * The limits (from the site settings) the product preferences are validated against.
 */
public interface SettingsValidationFeatures extends ValidationFeaturesInterface
{
    /** @return whether every pricing mode is supported */
    boolean isAllPricingModesSupported();

    /** @return whether the one-way combinable pricing mode is supported */
    boolean isOneWayCombinablePricingModeSupported();

    /** @return the features of the availability preferences */
    AvailabilitySettingsValidationFeatures getAvailabilitySettingsValidationFeatures();

    /** @return the features of the pricing options */
    PricingSettingsValidationFeatures getPricingSettingsValidationFeatures();
}
