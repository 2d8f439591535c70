/*
 * Provides fare driven traveller validation through one shared factory built when the class loads.
 * Its traveller validator is the shared fare driven validator, and the fare driven availability
 * factory returns this instance, so every request reuses the same two objects.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactoryImpl;

/**
 * Gives the traveller validators of a fare driven request.
 */
public class FareDrivenTravellerValidationFactory extends TravellerValidationFactoryImpl
{
    private static final FareDrivenTravellerValidationFactory s_instance = new FareDrivenTravellerValidationFactory();

    /** @return the shared instance */
    public static FareDrivenTravellerValidationFactory getFareDrivenInstance()
    {
        return s_instance;
    }

    /** @return the fare driven traveller validator */
    public EntityValidatorInterface getTravellerValidator()
    {
        return FareDrivenTravellerValidator.getFareDrivenInstance();
    }
}
