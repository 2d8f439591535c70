/*
 * Base for the fare selection validators: it gives them the current flow's factory and features
 * from the validation context. Both are looked up and downcast on each call, so a validator never
 * stores them and one shared instance serves every flow. The context must hold fare selection
 * types or the casts fail.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Gives the fare selection validators the factory and features of the current flow.
 */
public abstract class AbstractFareSelectionValidator
{
    /**
     * @param ctx the validation context
     * @return the fare selection validator factory of the current flow
     */
    protected FareSelectionValidationFactory getFactory(ValidationContext ctx)
    {
        return (FareSelectionValidationFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the fare selection features of the current flow
     */
    protected FareSelectionValidationFeatures getFeatures(ValidationContext ctx)
    {
        return (FareSelectionValidationFeatures) ctx.getValidationFeatures();
    }
}
