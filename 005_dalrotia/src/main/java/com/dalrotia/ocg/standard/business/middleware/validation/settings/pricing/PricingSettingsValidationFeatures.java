package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

/**
 * The limits (from the site settings) a pricing option is validated against.
 */
public interface PricingSettingsValidationFeatures extends ValidationFeaturesInterface
{
    /**
     * @param currencyCode a currency code
     * @return whether the site accepts it
     */
    boolean isValidCurrencyCode(String currencyCode);

    /** @return whether the site prices by fare family */
    boolean isPricingByFareFamilyAllowed();

    /** @return whether the site prices the upsell by fare family */
    boolean isUpsellPricingByFareFamilyAllowed();

    /**
     * @param pricingOption a pricing option
     * @return the number of corporate codes it must give, -1 for any
     */
    int getRequiredNumberOfCorporateCodes(PricingOption pricingOption);

    /**
     * @param carrierCode the publishing carrier of an award
     * @return whether the site accepts it
     */
    boolean isAwardPublishingCarrierValid(String carrierCode);

    /** @return the features of the pricing customer option */
    PricingCustomerOptionFeatures getPricingCustomerOptionFeatures();

    /** @return the features of the fare selection */
    FareSelectionValidationFeatures getFareSelectionValidationFeatures();
}
