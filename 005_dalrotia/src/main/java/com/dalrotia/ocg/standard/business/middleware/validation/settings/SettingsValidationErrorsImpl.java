/*
 * Default product preference errors. They delegate to the shared availability and pricing settings
 * error objects, which the validators push together with the matching factories. Holds no state.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrorsImpl;

/**
 * The default errors of the product preferences.
 */
public class SettingsValidationErrorsImpl implements SettingsValidationErrors
{
    /** {@inheritDoc} */
    public AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors()
    {
        // Paired with the availability factory and features in validateAvailability and in
        // ProductPreferenceValidator.
        return AvailabilitySettingsValidationErrorsImpl.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public PricingSettingsValidationErrors getPricingSettingsValidationErrors()
    {
        return PricingSettingsValidationErrorsImpl.getDefaultInstance();
    }
}
