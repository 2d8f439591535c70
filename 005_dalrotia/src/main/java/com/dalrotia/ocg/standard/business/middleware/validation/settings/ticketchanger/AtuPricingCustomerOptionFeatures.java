package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures;

/**
 * The pricing customer option features of an automatic ticket update.
 */
public interface AtuPricingCustomerOptionFeatures extends PricingCustomerOptionFeatures
{
    /** @return the maximum number of customer documents */
    int getMaxNumberOfCustomerDocuments();
}
