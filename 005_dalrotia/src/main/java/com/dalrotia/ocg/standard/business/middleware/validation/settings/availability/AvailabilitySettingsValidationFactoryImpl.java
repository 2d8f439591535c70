/*
 * Hands out the availability preference validators of the middleware as shared singletons. All
 * three getters return the same GlobalTransportationAvailabilityPreferenceValidator instance, so
 * the whole request, one element and any product class go through the same checks, and the product
 * class argument is not looked at. A flow wanting other validators subclasses this factory through
 * its protected constructor and overrides the getters.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * The availability preference validators of the middleware: the same checks for the whole
 * request and for one element.
 */
public class AvailabilitySettingsValidationFactoryImpl implements AvailabilitySettingsValidationFactory
{
    private static final AvailabilitySettingsValidationFactoryImpl s_instance =
        new AvailabilitySettingsValidationFactoryImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected AvailabilitySettingsValidationFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static AvailabilitySettingsValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getGlobalTransportationAvailabilityPreferenceValidator()
    {
        return GlobalTransportationAvailabilityPreferenceValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getElementTransportationAvailabilityPreferenceValidator()
    {
        // This is the same object as the global validator; the validator keeps no fields and reads
        // everything through the context, so one instance can serve both uses.
        return GlobalTransportationAvailabilityPreferenceValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getProductClassValidator(RequestedProductClass requestedProductClass)
    {
        return GlobalTransportationAvailabilityPreferenceValidator.getDefaultInstance();
    }
}
