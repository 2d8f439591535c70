package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

import java.util.List;
import java.util.Map;

/**
 * The limits (from the site settings) a pricing customer option is validated against.
 */
public interface PricingCustomerOptionFeatures extends ValidationFeaturesInterface
{
    /**
     * @param discountType a discount type
     * @return the maximum number of discounts of that type
     */
    int getMaxNumDiscounts(CustomerDiscountTypeEnum discountType);

    /**
     * @param discountType a discount type
     * @return the values of the "too many discounts" error text
     */
    Map getCustomStringMaxDiscounts(CustomerDiscountTypeEnum discountType);

    /**
     * @param traveller a traveller
     * @return the maximum number of discounts of that traveller
     */
    int getMaxNumDiscountsPerTraveller(Traveller traveller);

    /**
     * @param traveller a traveller
     * @return the values of the "too many discounts per traveller" error text
     */
    Map getCustomStringMaxDiscountsPerTraveller(Traveller traveller);

    /** @return the maximum age in years */
    int getMaxNumYears();

    /** @return the maximum age in months */
    int getMaxNumMonths();

    /**
     * @param discountType a discount type
     * @param code a discount code
     * @return whether the code has the format of that type
     */
    boolean isDiscountFormatCorrect(CustomerDiscountTypeEnum discountType, String code);

    /**
     * @param discountType a discount type
     * @return the values of the "discount format" error text
     */
    Map getCustomStringAllowedDiscountFormat(CustomerDiscountTypeEnum discountType);

    /**
     * @param discountCode a discount code
     * @return the parameters it may carry
     */
    List getAllowedDiscountParameters(String discountCode);

    /**
     * @param discountCode a traveller type discount code
     * @return the parameters it may carry
     */
    List getAllowedPTCDiscountParameters(String discountCode);

    /**
     * @param discountCode a discount code
     * @param discountType its type
     * @param allowedParameters the parameters it may carry
     * @return the values of the "parameters not allowed" error text
     */
    Map getCustomStringAllowedDiscountParameters(String discountCode, CustomerDiscountTypeEnum discountType,
            List allowedParameters);

    /**
     * @param countryCode a country code
     * @return whether a discount may be asked for it
     */
    boolean isValidDiscountCountry(String countryCode);
}
