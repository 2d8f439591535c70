/*
 * Gives the availability flow its error ids by handing out the journey and traveller error sets.
 * The core availability validator pushes each set when it validates that part. One shared instance
 * is kept, and the protected constructor lets subclasses supply other sets by overriding the
 * getters.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrorsImpl;

/**
 * The errors of an availability input: those of its journey and those of its travellers.
 */
public class AvailabilityValidationErrorsImpl implements ValidationErrorsInterface
{
    private static final AvailabilityValidationErrorsImpl s_instance = new AvailabilityValidationErrorsImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected AvailabilityValidationErrorsImpl()
    {
    }

    /** @return the shared instance */
    public static AvailabilityValidationErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** @return the errors of the journey */
    public JourneyValidationErrors getJourneyErrors()
    {
        // Returns the shared journey instance on every call; the set is not a field of this
        // object.
        return JourneyValidationErrorsImpl.getDefaultInstance();
    }

    /** @return the errors of the travellers */
    public TravellerValidationErrors getTravellerErrors()
    {
        return TravellerValidationErrorsImpl.getDefaultInstance();
    }
}
