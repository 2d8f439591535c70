/*
 * Base for the pricing customer option validators: it reads the current flow's factory, features
 * and error ids from the validation context on each call and downcasts them. Because nothing is
 * stored, subclasses can be shared singletons, and a flow changes behaviour by putting its own
 * factory, features or errors into the context. The casts need the context to hold the pricing
 * customer option types.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Gives the pricing customer option validators the factory, features and errors of the current
 * flow.
 */
public abstract class AbstractPricingCustomerOptionValidator
{
    /**
     * @param ctx the validation context
     * @return the pricing customer option validator factory of the current flow
     */
    protected PricingCustomerOptionFactory getFactory(ValidationContext ctx)
    {
        return (PricingCustomerOptionFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the pricing customer option features of the current flow
     */
    protected PricingCustomerOptionFeatures getFeatures(ValidationContext ctx)
    {
        return (PricingCustomerOptionFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the pricing customer option errors of the current flow
     */
    protected PricingCustomerOptionErrors getErrors(ValidationContext ctx)
    {
        return (PricingCustomerOptionErrors) ctx.getValidationErrors();
    }
}
