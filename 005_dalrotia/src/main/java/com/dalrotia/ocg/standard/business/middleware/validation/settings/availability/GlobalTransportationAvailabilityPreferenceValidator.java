/*
 * Applies the inherited availability preference checks unchanged, through one shared instance
 * built when the class loads. The factory returns this instance for the whole request, for one
 * element and for product classes, and flows can subclass it through the protected constructor.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

/**
 * Validates the availability preference of a whole request or of one element.
 */
public class GlobalTransportationAvailabilityPreferenceValidator extends AvailabilityPreferenceValidator
{
    private static final GlobalTransportationAvailabilityPreferenceValidator s_instance =
        new GlobalTransportationAvailabilityPreferenceValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected GlobalTransportationAvailabilityPreferenceValidator()
    {
    }

    /** @return the shared instance */
    public static GlobalTransportationAvailabilityPreferenceValidator getDefaultInstance()
    {
        return s_instance;
    }
}
