/*
 * Validates requested air transportation elements through one shared instance. It keeps the
 * inherited origin and destination checks and adds a check that origin and destination are not the
 * same location. The two results are combined with &=, which does not short-circuit, so both
 * checks always run and a request can report errors from both.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementValidator;

public class AirAvailTransportationElementValidator extends RequestedTransportationElementValidator {
    private static AirAvailTransportationElementValidator s_instance = new AirAvailTransportationElementValidator();

    protected AirAvailTransportationElementValidator() {
    }

    public static AirAvailTransportationElementValidator getAirAvailInstance() {
        return s_instance;
    }

    /**
     * Validate from-to.
     *
     * @param destination the destination
     * @param validationContext the validation context
     *
     * @return true, if validate from-to
     */
    @Override
    protected boolean validateFromTo(RequestedTransportationElement destination, ValidationContext validationContext) {
        boolean success = super.validateFromTo(destination, validationContext);
        success &= validateNotSameFromToLocation(destination, validationContext);
        return success;
    }
}
