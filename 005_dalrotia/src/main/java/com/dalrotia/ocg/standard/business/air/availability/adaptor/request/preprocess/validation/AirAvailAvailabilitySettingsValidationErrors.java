package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;

/**
 * This class derives from the AvailabilitySettingsValidationErrorsImpl implementation, and completes it with Air Availability error specificities if any 
 * 
 */
public class AirAvailAvailabilitySettingsValidationErrors extends AvailabilitySettingsValidationErrorsImpl
{
    /** The singleton instance */
    private static AirAvailAvailabilitySettingsValidationErrors s_instance = new AirAvailAvailabilitySettingsValidationErrors();

    /**
     * Protected constructor
     */
    protected AirAvailAvailabilitySettingsValidationErrors()
    {
        // Intentionally not implemented.
    }

    /**
     * Gets the singleton instance of AirAvailAvailabilitySettingsValidationErrors
     * @return AirAvailAvailabilitySettingsValidationErrors the singleton instance
     */
    public static AirAvailAvailabilitySettingsValidationErrors getAirAvailInstance()
    {
        // Returns the single instance built when the class is loaded. The constructor is protected
        // so that subclasses can still be created.
        return s_instance;
    }

    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl#getTooManyIncludedSuppliers(boolean)
     */
    public int getTooManyIncludedSuppliers(boolean p_multiAviAllowed)
    {
        // The same error code is returned whether or not several availability suppliers are
        // allowed; the flag is not read.
        return 10078;
    }
}
