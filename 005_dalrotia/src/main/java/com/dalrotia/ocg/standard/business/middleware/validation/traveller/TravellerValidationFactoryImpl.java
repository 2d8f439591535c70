/*
 * Hands out the two traveller validators, one for a single traveller and one for the travellers
 * taken together, each taken from its class's getDefaultInstance. The factory holds no state of
 * its own, so its one shared instance can serve every request.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * The traveller validators of the middleware.
 */
public class TravellerValidationFactoryImpl implements TravellerValidationFactory
{
    private static final TravellerValidationFactoryImpl s_instance = new TravellerValidationFactoryImpl();

    /** @return the shared instance */
    public static TravellerValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getTravellerValidator()
    {
        return TravellerValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getTravellerGroupValidator()
    {
        return TravellerGroupValidator.getDefaultInstance();
    }
}
