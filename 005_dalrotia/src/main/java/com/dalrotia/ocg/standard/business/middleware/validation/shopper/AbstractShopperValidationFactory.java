/*
 * Supplies the shared trip input validator for every shopper flow. Subclasses must still provide
 * the journey and traveller factories, which that validator takes from the context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.shopper;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * Base of the shopper validator factories: the trip validator is the middleware's, the journey
 * and traveller factories are the flow's.
 */
public abstract class AbstractShopperValidationFactory implements ShopperValidationFactory
{
    /** {@inheritDoc} */
    public EntityValidatorInterface getShopperCoreTripInputValidator()
    {
        return ShopperCoreTripInputValidator.getDefaultInstance();
    }
}
