/*
 * Runs the pricing factory's requested ticket group validator on every entity the group iterator
 * yields, and tags each one with its index in the entity path. It reports whether all of them
 * passed. One shared instance serves every call and holds no state. The context's current factory
 * must be a PricingValidationFactory, or the cast fails.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Validates each requested ticket group of a pricing request.
 */
public class RequestedPNRTicketGroupGroupValidator implements EntityGroupValidatorInterface
{
    private static final RequestedPNRTicketGroupGroupValidator s_instance = new RequestedPNRTicketGroupGroupValidator();

    /** @return the shared instance */
    public static RequestedPNRTicketGroupGroupValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        PricingValidationFactory factory = (PricingValidationFactory) validationContext.getValidationFactory();
        boolean success = true;
        // The loop stops when the iterator runs out, so an empty group returns true.
        for (int index = 0; iterator.hasNext(); index++)
        {
            Entity group = (Entity) iterator.next();
            validationContext.appendToEntityPath(groupTag, index);
            // The non-short-circuit &= keeps validating the later groups after a failure, so each
            // group reports its own errors; results true, false, true give false. The append and
            // the back step must stay paired so that the next index starts from the group's path.
            success &= factory.getRequestedPNRTicketGroupValidator().validate(group, validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
