package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validator of the full preference of a requested element.
 */
public interface RequestedElementFullPreferenceFactory extends ValidationFactoryInterface
{
    /** @return the validator of the full preference of a requested element */
    EntityValidatorInterface getRequestedElementFullPreferenceValidator();
}
