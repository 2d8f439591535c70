package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementValidator;

/**
 * This class is validator entity for {@link RequestedTransportationElement}.
 * This class provides additional validation for this entity in addition to
 * {@link RequestedTransportationElementValidator}
 * 
 * Some restrictions:
 * 
 * - ExcludedRoute
 * 
 * @see RequestedTransportationElement
 */
public class MgdsPricerTransportationElementValidator extends
        RequestedTransportationElementValidator {

    /** constructor */
    protected MgdsPricerTransportationElementValidator() {
        //do nothing
    }

    /** singleton instance */
    private static MgdsPricerTransportationElementValidator s_instance = null;

    /**
     * Singleton getter
     * 
     * @return the single instance
     */
    public synchronized static MgdsPricerTransportationElementValidator getMgdsPricerInstance() {
        // Created on first use under the class lock; both journey and fare selection factories
        // return this one shared instance.
        return ((s_instance != null) ? s_instance
                : (s_instance = new MgdsPricerTransportationElementValidator()));
    }

    /**
     * get III specific feature objects
     * 
     * @param ctx
     *            validation context
     * @return mgds pricer feature objects in context
     */
    protected MgdsPricerJourneyValidationFeatures getMgdsPricerFeatures(
            ValidationContext ctx) {
        // The cast throws ClassCastException if the context holds any other features type.
        return (MgdsPricerJourneyValidationFeatures) ctx
                .getValidationFeatures();
    }

    /**
     * Override the method to check if the itinerary requested in the
     * excluded route list
     *  
     */
    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        RequestedTransportationElement destination = (RequestedTransportationElement) entity;

        // The base result is kept even when it fails, and &= does not short-circuit, so the
        // excluded-route check runs every time.
        boolean success = super.validate(entity, validationContext);

        // isExcludedRoute adds no error to the context; a matching route only turns the result
        // false.
        success &= !getMgdsPricerFeatures(validationContext)
                .isExcludedRoute(destination);

        return success;
    }
}
