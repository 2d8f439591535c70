package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of the availability preferences.
 */
public interface AvailabilitySettingsValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the availability preference of the whole request */
    EntityValidatorInterface getGlobalTransportationAvailabilityPreferenceValidator();

    /** @return the validator of the availability preference of one element */
    EntityValidatorInterface getElementTransportationAvailabilityPreferenceValidator();

    /**
     * @param requestedProductClass the product class asked
     * @return its validator
     */
    EntityValidatorInterface getProductClassValidator(RequestedProductClass requestedProductClass);
}
