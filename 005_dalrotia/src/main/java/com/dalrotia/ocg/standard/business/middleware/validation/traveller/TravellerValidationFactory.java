package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of the travellers of a request.
 */
public interface TravellerValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of one traveller */
    EntityValidatorInterface getTravellerValidator();

    /** @return the validator of the travellers taken together */
    EntityGroupValidatorInterface getTravellerGroupValidator();
}
