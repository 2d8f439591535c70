/*
 * Walks the customer discounts of a group and hands each one to the customer discount validator
 * that the current factory supplies, so a flow can swap that validator. Each discount is checked
 * with the group tag and its index pushed onto the entity path. Every discount is checked even
 * after a failure, and the result is true only if all of them pass.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Validates each customer discount of a pricing customer option.
 */
public class CustomerDiscountGroupValidator extends AbstractPricingCustomerOptionValidator
        implements EntityGroupValidatorInterface
{
    private static final CustomerDiscountGroupValidator s_instance = new CustomerDiscountGroupValidator();

    /** @return the shared instance */
    public static CustomerDiscountGroupValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        boolean success = true;
        // Runs until the iterator is exhausted, so an empty group returns true.
        for (int index = 0; iterator.hasNext(); index++)
        {
            Entity discount = (Entity) iterator.next();
            validationContext.appendToEntityPath(groupTag, index);
            // &= keeps later discounts checked after a failure, and the pop below restores the
            // path before the next index is pushed.
            success &= getFactory(validationContext).getCustomerDiscountValidator().validate(discount, validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
