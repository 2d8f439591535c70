/*
 * Hands out the shared default error sets of the two child settings, so the global preference
 * validator can push each one together with the matching child factory and features; it keeps no
 * state of its own.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;

/**
 * The default errors of a global preference.
 */
public class GlobalPreferenceValidationErrorsImpl implements GlobalPreferenceValidationErrors
{
    /** {@inheritDoc} */
    public AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors()
    {
        return AvailabilitySettingsValidationErrorsImpl.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public PricingSettingsValidationErrors getPricingSettingsValidationErrors()
    {
        return PricingSettingsValidationErrorsImpl.getDefaultInstance();
    }
}
