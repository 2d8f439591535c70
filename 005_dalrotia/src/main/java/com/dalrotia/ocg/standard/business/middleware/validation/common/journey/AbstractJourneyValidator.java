/*
 * Base for the journey validators: it reads the current flow's factory, features and errors from
 * the validation context on each call and casts them to their journey types.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Gives the journey validators the factory, features and errors of the current flow.
 */
public abstract class AbstractJourneyValidator
{
    /**
     * @param ctx the validation context
     * @return the journey validator factory of the current flow
     */
    protected JourneyValidationFactory getFactory(ValidationContext ctx)
    {
        // The cast throws ClassCastException if the context carries a factory of another kind, so
        // the context must have been set up for journey validation.
        return (JourneyValidationFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the journey features of the current flow
     */
    protected JourneyValidationFeatures getFeatures(ValidationContext ctx)
    {
        return (JourneyValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the journey errors of the current flow
     */
    protected JourneyValidationErrors getErrors(ValidationContext ctx)
    {
        return (JourneyValidationErrors) ctx.getValidationErrors();
    }
}
