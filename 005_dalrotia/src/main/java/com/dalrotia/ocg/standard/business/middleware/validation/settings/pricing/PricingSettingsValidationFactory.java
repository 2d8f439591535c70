package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validators of a pricing option.
 */
public interface PricingSettingsValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of a pricing option */
    EntityValidatorInterface getPricingOptionValidator();

    /** @return the factory of the pricing customer option validators */
    PricingCustomerOptionFactory getPricingCustomerOptionFactory();

    /** @return the factory of the fare selection validators */
    FareSelectionValidationFactory getFareSelectionValidationFactory();
}
