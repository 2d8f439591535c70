/*
 * Gives the pricing customer option validators of the default flow, each the shared instance of
 * its class. PricingOptionValidator pushes this factory before validating the customer option, and
 * PricingCustomerOptionValidator then asks it for the group validator of the customer discounts.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * The pricing customer option validators of the middleware.
 */
public class PricingCustomerOptionFactoryImpl implements PricingCustomerOptionFactory
{
    /**
     * The protected constructor lets a flow subclass override single getters and keep the rest,
     * while this instance serves the default flow.
     */
    private static final PricingCustomerOptionFactoryImpl s_instance = new PricingCustomerOptionFactoryImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected PricingCustomerOptionFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static PricingCustomerOptionFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getPricingCustomerOptionValidator()
    {
        return PricingCustomerOptionValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getCustomerDiscountGroupValidator()
    {
        return CustomerDiscountGroupValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getCustomerDiscountValidator()
    {
        return CustomerDiscountValidator.getDefaultInstance();
    }
}
