package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of the fare selections of a pricing option.
 */
public interface FareSelectionValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the fare selections taken together */
    EntityGroupValidatorInterface getFareSelectionGroupValidator();

    /** @return the validator of one fare selection */
    EntityValidatorInterface getFareSelectionValidator();

    /** @return the validator of a fare selection grouping preference */
    EntityValidatorInterface getFareSelectionGroupingPreferenceValidator();

    /** @return the validator of one fare selection grouping */
    EntityValidatorInterface getFareSelectionGroupingValidator();

    /** @return the validator of the corporate rates taken together */
    EntityGroupValidatorInterface getCorporateRatesGroupValidator();

    /** @return the validator of one corporate rate */
    EntityValidatorInterface getCorporateRatesValidator();
}
