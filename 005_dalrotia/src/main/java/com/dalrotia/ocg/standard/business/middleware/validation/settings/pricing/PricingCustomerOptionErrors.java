package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.lang.Enum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The errors reported on a pricing customer option.
 */
public interface PricingCustomerOptionErrors extends ValidationErrorsInterface
{
    /**
     * @param discountType a discount type
     * @return the id of "too many discounts of that type"
     */
    int tooManyCustomerDiscounts(CustomerDiscountTypeEnum discountType);

    /**
     * @param traveller a traveller
     * @return the id of "too many discounts for that traveller"
     */
    int tooManyDiscountsPerTraveller(Traveller traveller);

    /**
     * @param discountType a discount type
     * @return the internal id of "discount code of a wrong format"
     */
    Integer getInvalidDiscountFormat(CustomerDiscountTypeEnum discountType);

    /**
     * @param unit the unit of the age
     * @return the id of "invalid age"
     */
    int getInvalidAge(Enum unit);

    /** @return the id of "invalid date of birth" */
    int getInvalidDateOfBirth();

    /** @return the id of "invalid discount country" */
    int getInvalidDiscountCountry();

    /** @return the id of "invalid percentage" */
    int getInvalidPercentage();

    /** @return the id of "parameters not allowed for the discount" */
    int getDiscountParametersNotCorrect();
}
