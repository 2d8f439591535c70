package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

/**
 * The limits of the corporate rates of a fare selection.
 */
public interface CorporateRateValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the maximum number of corporate rates, -1 for no limit */
    int getMaxCorporateRates();
}
