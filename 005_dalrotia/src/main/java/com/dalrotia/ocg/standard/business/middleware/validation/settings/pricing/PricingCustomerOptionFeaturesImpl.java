package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default pricing customer option limits: one discount of each type, one per traveller, and
 * codes of letters and digits of the lengths the flow gives.
 */
public class PricingCustomerOptionFeaturesImpl extends AbstractValidationFeatures implements PricingCustomerOptionFeatures
{
    /** @param siteContext the site */
    public PricingCustomerOptionFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public int getMaxNumDiscounts(CustomerDiscountTypeEnum discountType)
    {
        return 1;
    }

    /** {@inheritDoc} */
    public Map getCustomStringMaxDiscounts(CustomerDiscountTypeEnum discountType)
    {
        return customString("max", String.valueOf(getMaxNumDiscounts(discountType)));
    }

    /** {@inheritDoc} */
    public int getMaxNumDiscountsPerTraveller(Traveller traveller)
    {
        return 1;
    }

    /** {@inheritDoc} */
    public Map getCustomStringMaxDiscountsPerTraveller(Traveller traveller)
    {
        return customString("max", String.valueOf(getMaxNumDiscountsPerTraveller(traveller)));
    }

    /** {@inheritDoc} */
    public int getMaxNumYears()
    {
        return 99;
    }

    /** {@inheritDoc} */
    public int getMaxNumMonths()
    {
        return 24;
    }

    /** {@inheritDoc} */
    public boolean isDiscountFormatCorrect(CustomerDiscountTypeEnum discountType, String code)
    {
        return code != null && code.length() >= getDiscountMinLength() && code.length() <= getDiscountMaxLength()
            && code.matches(getDiscountFormatRegExp());
    }

    /** {@inheritDoc} */
    public Map getCustomStringAllowedDiscountFormat(CustomerDiscountTypeEnum discountType)
    {
        return customString("format", getDiscountFormatRegExp());
    }

    /** {@inheritDoc} No parameter by default. */
    public List getAllowedDiscountParameters(String discountCode)
    {
        return Collections.EMPTY_LIST;
    }

    /** {@inheritDoc} No parameter by default. */
    public List getAllowedPTCDiscountParameters(String discountCode)
    {
        return Collections.EMPTY_LIST;
    }

    /** {@inheritDoc} */
    public Map getCustomStringAllowedDiscountParameters(String discountCode, CustomerDiscountTypeEnum discountType,
            List allowedParameters)
    {
        return customString("code", discountCode);
    }

    /** {@inheritDoc} A code of two letters. */
    public boolean isValidDiscountCountry(String countryCode)
    {
        return countryCode != null && countryCode.matches("[A-Za-z]{2}");
    }

    /** @return the pattern of a discount code */
    protected String getDiscountFormatRegExp()
    {
        return "[A-Za-z0-9]+";
    }

    /** @return the minimum length of a discount code */
    protected int getDiscountMinLength()
    {
        return 1;
    }

    /** @return the maximum length of a discount code */
    protected int getDiscountMaxLength()
    {
        return 5;
    }

    private static Map customString(String key, String value)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }
}
