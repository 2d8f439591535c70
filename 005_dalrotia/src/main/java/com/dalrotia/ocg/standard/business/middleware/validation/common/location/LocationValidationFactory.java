package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of the requested locations.
 */
public interface LocationValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of a requested location */
    EntityValidatorInterface getRequestedLocationValidator();
}
