/*
 * Hands out the default journey validators. Each getter returns the shared default instance of a
 * validator class, so every call gives the same object. A flow can subclass this to swap one
 * validator and keep the rest.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * The journey validators of the middleware.
 */
public class JourneyValidationFactoryImpl implements JourneyValidationFactory
{
    private static final JourneyValidationFactoryImpl s_instance = new JourneyValidationFactoryImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected JourneyValidationFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static JourneyValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getRequestedTransportationElementValidator()
    {
        return RequestedTransportationElementValidator.getDefaultInstance();
    }

    /** {@inheritDoc} Every element is checked as a transportation element. */
    public EntityValidatorInterface getRequestedElementValidator(RequestedElement element)
    {
        // Whatever kind the element is, the transportation element validator is chosen. It goes
        // through the overridable getter, so a subclass that replaces that validator changes this
        // result too.
        return getRequestedTransportationElementValidator();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getRequestedDateValidator()
    {
        return RequestedDateValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getRequestedElementGroupValidator(TripTypeEnum tripType)
    {
        // The trip type does not change the choice here: every trip type gets the same group
        // validator.
        return RequestedTransportationElementGroupValidator.getDefaultInstance();
    }
}
