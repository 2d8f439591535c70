/*
 * Hands out the default requested location validator from a singleton factory; a flow that needs
 * another validator subclasses this factory and overrides the getter.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * The requested location validators of the middleware.
 */
public class LocationValidationFactoryImpl implements LocationValidationFactory
{
    private static final LocationValidationFactoryImpl s_instance = new LocationValidationFactoryImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected LocationValidationFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static LocationValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getRequestedLocationValidator()
    {
        // Always returns the shared RequestedLocationValidator, so no validator is built per call.
        return RequestedLocationValidator.getDefaultInstance();
    }
}
