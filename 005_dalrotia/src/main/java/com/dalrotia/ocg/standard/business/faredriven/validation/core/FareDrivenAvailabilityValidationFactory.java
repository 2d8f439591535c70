/*
 * Supplies the availability validators of a fare driven input. It replaces only the traveller
 * factory, with the shared fare driven one, and inherits everything else from the common
 * availability factory. Because the constructor is protected, only subclasses can create
 * instances.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

/**
 * The validators of the common part of a fare driven availability input; the flows give their
 * journey factory.
 */
public class FareDrivenAvailabilityValidationFactory extends AvailabilityValidationFactoryImpl
{
    /** Instances are the flows' subclasses. */
    protected FareDrivenAvailabilityValidationFactory()
    {
    }

    /** {@inheritDoc} */
    public TravellerValidationFactory getTravellerFactory()
    {
        return FareDrivenTravellerValidationFactory.getFareDrivenInstance();
    }
}
