/*
 * Journey validation factory for fare display that keeps everything from the default journey
 * factory except the requested transportation element validator.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementValidator;

/**
 * Implementation of the JourneyValidationFactory Used for FareDisplay
 * 
 */
public class FareDisplayJourneyValidationFactory extends JourneyValidationFactoryImpl
{

    /**
     * Hands out the default RequestedTransportationElementValidator instance in place of the one
     * the parent factory supplies.
     */
    @Override
    public EntityValidatorInterface getRequestedTransportationElementValidator()
    {
        return RequestedTransportationElementValidator.getDefaultInstance();
    }

}
