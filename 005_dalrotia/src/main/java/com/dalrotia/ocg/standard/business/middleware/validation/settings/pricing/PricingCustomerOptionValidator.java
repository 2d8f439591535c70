/*
 * Validates a pricing customer option by handing all its customer discounts at once to the group
 * validator of the current factory, along with their count and the tag that names them in the
 * entity path. It runs after PricingOptionValidator has pushed the customer option factory,
 * features and errors, which the inherited getFactory relies on.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates a pricing customer option: its customer discounts.
 */
public class PricingCustomerOptionValidator extends AbstractPricingCustomerOptionValidator
        implements EntityValidatorInterface
{
    /**
     * Holds no per-request state, so one instance is shared.
     */
    private static final PricingCustomerOptionValidator s_instance = new PricingCustomerOptionValidator();

    /** @return the shared instance */
    public static PricingCustomerOptionValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        PricingCustomerOption option = (PricingCustomerOption) entity;
        return getFactory(validationContext).getCustomerDiscountGroupValidator().validate(
            option.getCustomerDiscountsIterator(), option.getCustomerDiscountsSize(),
            Tags.middleware.request.settings.PricingCustomerOption.customerDiscounts, validationContext);
    }
}
