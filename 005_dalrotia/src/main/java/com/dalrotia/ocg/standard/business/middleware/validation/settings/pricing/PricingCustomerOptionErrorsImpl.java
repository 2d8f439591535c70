/*
 * Maps each pricing customer option failure to a fixed message id and ignores the discount type,
 * traveller or unit passed in. Every failure except a wrong discount format gets the same id,
 * 10003, so only the format error can be told apart by its id; that id comes from FareMessages and
 * is returned as an Integer.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.lang.Enum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.fare.FareMessages;

/**
 * The error ids of the pricing customer option validation.
 */
public class PricingCustomerOptionErrorsImpl implements PricingCustomerOptionErrors
{
    /**
     * No fields, so this shared instance can serve every validation.
     */
    private static final PricingCustomerOptionErrorsImpl s_instance = new PricingCustomerOptionErrorsImpl();

    /** @return the shared instance */
    public static PricingCustomerOptionErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public int tooManyCustomerDiscounts(CustomerDiscountTypeEnum discountType)
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int tooManyDiscountsPerTraveller(Traveller traveller)
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public Integer getInvalidDiscountFormat(CustomerDiscountTypeEnum discountType)
    {
        return FareMessages.ERROR_INVALID_DISCOUNT_PTC;
    }

    /** {@inheritDoc} */
    public int getInvalidAge(Enum unit)
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getInvalidDateOfBirth()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getInvalidDiscountCountry()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getInvalidPercentage()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getDiscountParametersNotCorrect()
    {
        return 10003;
    }
}
