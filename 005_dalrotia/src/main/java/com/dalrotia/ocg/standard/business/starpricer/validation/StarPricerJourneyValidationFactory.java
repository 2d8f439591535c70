/*
 * Reuses fare-driven journey validation for StarPricer, changing only the validator for requested
 * transportation elements.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenJourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

public class StarPricerJourneyValidationFactory extends FareDrivenJourneyValidationFactoryImpl{

    @Override
    public EntityValidatorInterface getRequestedTransportationElementValidator()
    {
        // Hands back the validator's shared instance instead of building one per call.
        return StarPricerRequestedTransportationElementValidator.getInstance();
    }
}
