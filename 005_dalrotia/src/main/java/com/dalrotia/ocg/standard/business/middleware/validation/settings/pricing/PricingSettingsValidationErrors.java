package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The errors reported on a pricing option.
 */
public interface PricingSettingsValidationErrors extends ValidationErrorsInterface
{
    /** @return the id of "invalid currency code" */
    int getInvalidCurrencyCode();

    /** @return the id of "only part of a married segment group is priced" */
    int getMarriedSegmentsSubsetError();

    /** @return the errors of the pricing customer option */
    PricingCustomerOptionErrors getPricingCustomerOptionErrors();
}
