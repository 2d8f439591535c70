package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validator of a fare addition preference.
 */
public interface FareAdditionPreferenceFactory extends ValidationFactoryInterface
{
    /** @return the validator of a fare addition preference */
    EntityValidatorInterface getFareAdditionPreferenceValidator();
}
