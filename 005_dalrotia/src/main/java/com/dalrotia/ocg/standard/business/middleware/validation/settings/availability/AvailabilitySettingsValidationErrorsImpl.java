/*
 * Holds the availability error ids as one shared object built when the class loads. This class
 * adds no ids itself, so every id comes from AbstractAvailabilitySettingsValidationErrors, and the
 * protected constructor lets flows subclass it to give their own ids.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

/**
 * The default error ids of the availability preference validation.
 */
public class AvailabilitySettingsValidationErrorsImpl extends AbstractAvailabilitySettingsValidationErrors
{
    private static final AvailabilitySettingsValidationErrorsImpl s_instance =
        new AvailabilitySettingsValidationErrorsImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected AvailabilitySettingsValidationErrorsImpl()
    {
    }

    /** @return the shared instance */
    public static AvailabilitySettingsValidationErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }
}
