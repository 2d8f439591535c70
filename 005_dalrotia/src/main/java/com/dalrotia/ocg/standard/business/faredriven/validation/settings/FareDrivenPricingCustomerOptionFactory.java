/*
 * Supplies the pricing customer option validators of the fare driven flows through one shared
 * instance, returned by the fare driven pricing settings factory. Only the customer discount
 * validator differs from the common factory: it is the shared fare driven one, which dispatches on
 * the discount type.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactoryImpl;

/**
 * The pricing customer option validators of the fare driven flows.
 */
public class FareDrivenPricingCustomerOptionFactory extends PricingCustomerOptionFactoryImpl
{
    private static final FareDrivenPricingCustomerOptionFactory s_instance = new FareDrivenPricingCustomerOptionFactory();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenPricingCustomerOptionFactory()
    {
    }

    /** @return the shared instance */
    public static FareDrivenPricingCustomerOptionFactory getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getCustomerDiscountValidator()
    {
        return FareDrivenCustomerDiscountValidator.getFareDrivenInstance();
    }
}
