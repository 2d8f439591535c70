package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrors;

/**
 * The errors reported on the product preferences.
 */
public interface SettingsValidationErrors extends ValidationErrorsInterface
{
    /** @return the errors of the availability preferences */
    AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors();

    /** @return the errors of the pricing options */
    PricingSettingsValidationErrors getPricingSettingsValidationErrors();
}
