package com.dalrotia.ocg.standard.business.middleware.validation.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

/**
 * Creates the validators of the common part of an availability input.
 */
public interface AvailabilityValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the common part of an availability input */
    EntityValidatorInterface getCoreAvailabilityInputValidator();

    /** @return the factory of the journey validators */
    JourneyValidationFactory getJourneyFactory();

    /** @return the factory of the traveller validators */
    TravellerValidationFactory getTravellerFactory();
}
