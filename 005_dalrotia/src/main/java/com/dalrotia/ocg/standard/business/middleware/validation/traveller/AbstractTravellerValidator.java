/*
 * Gives traveller validators typed access to the factory, features and errors held in the context.
 * These helpers work only while a traveller context is pushed, as the trip input validator does
 * before it checks travellers.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Gives the traveller validators the factory, features and errors of the current flow.
 */
public abstract class AbstractTravellerValidator
{
    /**
     * @param ctx the validation context
     * @return the traveller validator factory of the current flow
     */
    protected TravellerValidationFactory getFactory(ValidationContext ctx)
    {
        // Throws ClassCastException if the context holds another kind of factory; the features and
        // errors getters behave the same way.
        return (TravellerValidationFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the traveller features of the current flow
     */
    protected TravellerValidationFeatures getFeatures(ValidationContext ctx)
    {
        return (TravellerValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the traveller errors of the current flow
     */
    protected TravellerValidationErrors getErrors(ValidationContext ctx)
    {
        return (TravellerValidationErrors) ctx.getValidationErrors();
    }

    /**
     * @param traveller a traveller
     * @return its type code, null if none
     */
    protected static String getTypeCode(Traveller traveller)
    {
        // A traveller without a type yields null, which the group validator counts as one type of
        // its own. The traveller itself must not be null.
        return traveller.getType() != null ? traveller.getType().getCode() : null;
    }
}
