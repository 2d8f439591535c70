/*
 * Checks that a customer discount's code matches the format its type requires; the current flow's
 * features make that decision. A null discount passes. On a mismatch, the error is filed under the
 * discount's code field with an id chosen by the discount type and added through
 * addErrorFromSubErrorId. Features and errors are read through the context on each call, so one
 * shared instance serves every flow.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates one customer discount: its code must have the format of its type.
 */
public class CustomerDiscountValidator extends AbstractPricingCustomerOptionValidator implements EntityValidatorInterface
{
    private static final CustomerDiscountValidator s_instance = new CustomerDiscountValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected CustomerDiscountValidator()
    {
    }

    /** @return the shared instance */
    public static CustomerDiscountValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The cast comes before the null check; a null entity casts to null and is then accepted.
        CustomerDiscount discount = (CustomerDiscount) entity;
        if (discount == null)
        {
            return true;
        }
        // A missing code descriptor is passed on as a null code, which leaves the features to
        // decide whether that counts as well formed.
        String code = discount.getCode() != null ? discount.getCode().getCode() : null;
        if (getFeatures(validationContext).isDiscountFormatCorrect(discount.getType(), code))
        {
            return true;
        }
        validationContext.appendToEntityPath(Tags.middleware.request.settings.CustomerDiscount.code);
        // The id depends on the discount type, so each type can report its own format error.
        validationContext.addErrorFromSubErrorId(getErrors(validationContext).getInvalidDiscountFormat(discount.getType()));
        validationContext.backToParentEntityPath();
        return false;
    }
}
