/*
 * Validates the list of requested elements of a journey: first its size against the site's
 * features, then each element in turn under its own indexed entity path. Transportation elements
 * go through validateElement, a protected hook a subclass can override. Other kinds go to whatever
 * validator the factory picks for them. Errors are added to the context, and all elements are
 * checked even after one fails.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Validates the requested transportation elements of a journey: their number and each of them.
 */
public class RequestedTransportationElementGroupValidator extends AbstractJourneyValidator
        implements EntityGroupValidatorInterface
{
    private static final RequestedTransportationElementGroupValidator s_instance =
        new RequestedTransportationElementGroupValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected RequestedTransportationElementGroupValidator()
    {
    }

    /** @return the shared instance */
    public static RequestedTransportationElementGroupValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        // An empty list is accepted unless the itinerary is mandatory. The size limit and
        // per-element checks never run on it.
        if (size == 0)
        {
            if (!getFeatures(validationContext).isItineraryMandatory())
            {
                return true;
            }
            validationContext.addError(getErrors(validationContext).getItineraryMissing());
            return false;
        }
        // A list over the limit is refused outright, and its elements are not checked. For
        // example, with a maximum of 4, five elements give one too-many-destinations error.
        if (size > getFeatures(validationContext).getMaxNumberOfDestinations())
        {
            validationContext.addError(getErrors(validationContext).getTooManyDestinations());
            return false;
        }
        boolean success = true;
        int index = 0;
        while (iterator.hasNext())
        {
            RequestedElement element = (RequestedElement) iterator.next();
            // The path gets the group tag plus the element index, so each element's errors point
            // at its own place. The path is restored after every element.
            validationContext.appendToEntityPath(groupTag, index);
            success &= element instanceof RequestedTransportationElement
                ? validateElement((RequestedTransportationElement) element, index, validationContext)
                : getFactory(validationContext).getRequestedElementValidator(element).validate(element, validationContext);
            validationContext.backToParentEntityPath();
            index++;
        }
        return success;
    }

    /**
     * @param element an element of the journey
     * @param elementIndex its index
     * @param context the context
     * @return whether the element is valid
     */
    protected boolean validateElement(RequestedTransportationElement element, int elementIndex, ValidationContext context)
    {
        return getFactory(context).getRequestedTransportationElementValidator().validate(element, context);
    }
}
