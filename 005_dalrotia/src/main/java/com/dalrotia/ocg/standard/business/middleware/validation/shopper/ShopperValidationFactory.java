package com.dalrotia.ocg.standard.business.middleware.validation.shopper;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

/**
 * Creates the validators of the trip part of a shopper request.
 */
public interface ShopperValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the trip part of a shopper request */
    EntityValidatorInterface getShopperCoreTripInputValidator();

    /** @return the factory of the journey validators */
    JourneyValidationFactory getJourneyFactory();

    /** @return the factory of the traveller validators */
    TravellerValidationFactory getTravellerFactory();
}
