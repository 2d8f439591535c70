package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;

/**
 * The journey validators of the fare driven flows, which the flows specialise.
 */
public class FareDrivenJourneyValidationFactoryImpl extends JourneyValidationFactoryImpl
{
    /** Instances are the flows' subclasses. */
    protected FareDrivenJourneyValidationFactoryImpl()
    {
    }
}
