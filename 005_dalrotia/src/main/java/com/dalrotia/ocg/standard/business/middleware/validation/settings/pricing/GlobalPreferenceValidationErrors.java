package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors;

/**
 * The errors of a global preference.
 */
public interface GlobalPreferenceValidationErrors extends ValidationErrorsInterface
{
    /** @return the errors of the availability preference */
    AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors();

    /** @return the errors of the pricing option */
    PricingSettingsValidationErrors getPricingSettingsValidationErrors();
}
