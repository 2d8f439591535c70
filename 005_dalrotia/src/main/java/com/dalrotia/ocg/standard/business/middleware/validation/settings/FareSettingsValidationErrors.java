package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrors;

/**
 * The errors of the distinct requests of a fare shopper input.
 */
public interface FareSettingsValidationErrors extends ValidationErrorsInterface
{
    /** @return the errors of the global preference */
    GlobalPreferenceValidationErrors getGlobalSettingsValidationErrors();
}
