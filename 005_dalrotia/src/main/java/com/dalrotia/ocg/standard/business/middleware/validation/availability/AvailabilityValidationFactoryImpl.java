/*
 * Supplies the validators and sub-factories of the availability flow. It has no state and hands
 * out the shared default instance of each one on every call. CoreAvailabilityInputValidator casts
 * the current flow's factory to AvailabilityValidationFactory and asks it for the journey and
 * traveller factories it pushes.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactoryImpl;

/**
 * The availability validators of the middleware.
 */
public class AvailabilityValidationFactoryImpl implements AvailabilityValidationFactory
{
    /** {@inheritDoc} */
    public EntityValidatorInterface getCoreAvailabilityInputValidator()
    {
        // No new object is made per call, so every input is checked by one validator.
        return CoreAvailabilityInputValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public JourneyValidationFactory getJourneyFactory()
    {
        return JourneyValidationFactoryImpl.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public TravellerValidationFactory getTravellerFactory()
    {
        return TravellerValidationFactoryImpl.getDefaultInstance();
    }
}
