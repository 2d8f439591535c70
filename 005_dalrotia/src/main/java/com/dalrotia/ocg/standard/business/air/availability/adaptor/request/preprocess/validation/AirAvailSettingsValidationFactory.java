package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

/**
 * Factory for settings validators. Provides AirAvail subtypes of the validators for the MCL.
 */
public class AirAvailSettingsValidationFactory extends SettingsValidationFactoryImpl {

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactoryImpl#getAvailabilitySettingsValidationFactory()
     */
    public AvailabilitySettingsValidationFactory getAvailabilitySettingsValidationFactory() {
        // Hands out the shared instance of the AirAvail availability factory, not a new one per
        // call.
        return AirAvailAvailabilitySettingsValidationFactory.getAirAvailInstance();
    }

    /**
     * Provides the AirAvail subtype of the ProductPreferenceValidator.
     * 
     * @return AirAvail subtype of the ProductPreferenceValidator.
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactoryImpl#getProductPreferenceValidator()
     */
    public EntityValidatorInterface getProductPreferenceValidator() {
        // A new instance each call, because this validator keeps the sorting order between checks
        // in instance fields that start out null.
        return new AirAvailProductPreferenceValidator();
    }

}
