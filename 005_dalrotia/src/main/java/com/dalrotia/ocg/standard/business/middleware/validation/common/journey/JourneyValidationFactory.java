package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of a journey: its requested elements and their dates.
 */
public interface JourneyValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of one requested transportation element */
    EntityValidatorInterface getRequestedTransportationElementValidator();

    /**
     * @param element a requested element
     * @return the validator of that kind of element
     */
    EntityValidatorInterface getRequestedElementValidator(RequestedElement element);

    /** @return the validator of a requested date */
    EntityValidatorInterface getRequestedDateValidator();

    /**
     * @param tripType the trip type of the request
     * @return the validator of the requested elements taken together
     */
    EntityGroupValidatorInterface getRequestedElementGroupValidator(TripTypeEnum tripType);
}
