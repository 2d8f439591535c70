/*
 * Holds the one shared traveller validator of the fare driven flows, built when the class loads
 * and handed out by the fare driven traveller factory; it adds no rule of its own.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidator;

/**
 * Validates one traveller of a fare driven request, as the common traveller validator does.
 */
public class FareDrivenTravellerValidator extends TravellerValidator
{
    private static final FareDrivenTravellerValidator s_instance = new FareDrivenTravellerValidator();

    /** @return the shared instance */
    public static FareDrivenTravellerValidator getFareDrivenInstance()
    {
        return s_instance;
    }
}
