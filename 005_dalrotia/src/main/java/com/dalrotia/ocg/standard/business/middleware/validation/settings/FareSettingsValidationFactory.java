package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory;

/**
 * Creates the validators of the distinct requests of a fare shopper input.
 */
public interface FareSettingsValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of one distinct request */
    EntityValidatorInterface getShopperDistinctRequestValidator();

    /** @return the factory of the global preference validators */
    GlobalPreferenceValidationFactory getGlobalSettingsValidationFactory();
}
