package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of a pricing customer option.
 */
public interface PricingCustomerOptionFactory extends ValidationFactoryInterface
{
    /** @return the validator of a pricing customer option */
    EntityValidatorInterface getPricingCustomerOptionValidator();

    /** @return the validator of the customer discounts taken together */
    EntityGroupValidatorInterface getCustomerDiscountGroupValidator();

    /** @return the validator of one customer discount */
    EntityValidatorInterface getCustomerDiscountValidator();
}
