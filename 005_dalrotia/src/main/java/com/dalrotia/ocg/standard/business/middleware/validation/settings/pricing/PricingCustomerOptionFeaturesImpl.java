/*
 * Derives the pricing customer option limits from site parameters, read through
 * FareDatabaseHandler on every call with nothing cached. getMaxNumDiscounts is the core: the
 * per-traveller limit, the format check and the error texts all call it. As a result, a type with
 * a limit of zero is both left out of the per-traveller count and rejected outright by the format
 * check. Error texts are one-entry maps keyed by a placeholder name.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountParameterEnum;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The pricing customer option limits of a site: as many traveller type discounts as the site takes
 * traveller types (SITE_MAX_PTCS_NUMBER); each of the site's discount codes (its list
 * SITE_DISCOUNT) once; a Spanish resident or large family discount where the site allows it
 * (SITE_ALLOW_SPAN_RES_DISC, SITE_ALLOW_FAMILIA_DISC); one discount of each of those types a
 * traveller. A discount code is one of the site's list; a code of another type has letters and
 * digits, of the lengths the flow gives. A discount carries no parameter.
 */
public class PricingCustomerOptionFeaturesImpl extends AbstractValidationFeatures implements PricingCustomerOptionFeatures
{
    /** The combinations of parameters a discount may carry: none. */
    private static final List NO_PARAMETER = Collections.singletonList(new DiscountParameterEnum[] {DiscountParameterEnum.NONE});

    /** The types of discount a traveller may carry one of each. */
    private static final CustomerDiscountTypeEnum[] TRAVELLER_DISCOUNT_TYPES = {CustomerDiscountTypeEnum.DISCOUNT,
        CustomerDiscountTypeEnum.PTC, CustomerDiscountTypeEnum.FamiliaNumerosa, CustomerDiscountTypeEnum.SpanishResident};

    /** @param siteContext the site */
    public PricingCustomerOptionFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public int getMaxNumDiscounts(CustomerDiscountTypeEnum discountType)
    {
        // Traveller type discounts, cumulative or not, share the SITE_MAX_PTCS_NUMBER limit, and a
        // missing parameter means none are allowed.
        if (CustomerDiscountTypeEnum.PTC.equals(discountType) || CustomerDiscountTypeEnum.PTC_CUMULATIVE.equals(discountType))
        {
            Integer maxPTC = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MAX_PTCS_NUMBER");
            return maxPTC == null ? 0 : maxPTC.intValue();
        }
        if (CustomerDiscountTypeEnum.FamiliaNumerosa.equals(discountType))
        {
            return isAllowed("SITE_ALLOW_FAMILIA_DISC") ? 1 : 0;
        }
        if (CustomerDiscountTypeEnum.SpanishResident.equals(discountType))
        {
            return isAllowed("SITE_ALLOW_SPAN_RES_DISC") ? 1 : 0;
        }
        // Any other type, DISCOUNT included, may use each of the site's discount codes once, so a
        // site with three codes allows three and a site with no codes allows none.
        return FareDatabaseHandler.getDiscountFormats(m_siteContext).size();
    }

    /** {@inheritDoc} */
    public Map getCustomStringMaxDiscounts(CustomerDiscountTypeEnum discountType)
    {
        return customString("max", String.valueOf(getMaxNumDiscounts(discountType)));
    }

    /** {@inheritDoc} One of each type of discount the site takes. */
    public int getMaxNumDiscountsPerTraveller(Traveller traveller)
    {
        // Counts the types in TRAVELLER_DISCOUNT_TYPES whose site limit is above zero, whatever
        // the traveller. For example, with SITE_MAX_PTCS_NUMBER at 4, two discount codes, large
        // family allowed and Spanish resident not, the result is 3.
        int max = 0;
        for (int i = 0; i < TRAVELLER_DISCOUNT_TYPES.length; i++)
        {
            max += getMaxNumDiscounts(TRAVELLER_DISCOUNT_TYPES[i]) > 0 ? 1 : 0;
        }
        return max;
    }

    /** {@inheritDoc} */
    public Map getCustomStringMaxDiscountsPerTraveller(Traveller traveller)
    {
        return customString("max", String.valueOf(getMaxNumDiscountsPerTraveller(traveller)));
    }

    /** {@inheritDoc} No site parameter limits an age: the oldest age in years a discount states. */
    public int getMaxNumYears()
    {
        return 99;
    }

    /** {@inheritDoc} No site parameter limits an age: the oldest age in months a discount states. */
    public int getMaxNumMonths()
    {
        return 24;
    }

    /** {@inheritDoc} */
    public boolean isDiscountFormatCorrect(CustomerDiscountTypeEnum discountType, String code)
    {
        // A type the site allows none of fails every code here, so its discounts are rejected
        // whatever they look like.
        if (code == null || getMaxNumDiscounts(discountType) == 0)
        {
            return false;
        }
        if (CustomerDiscountTypeEnum.DISCOUNT.equals(discountType))
        {
            // A DISCOUNT code must be a key of the site's formats; no pattern or length applies to
            // it.
            return FareDatabaseHandler.getDiscountFormats(m_siteContext).containsKey(code);
        }
        // Other types take a code of 1 to 5 letters and digits by default: "AB12" passes, "AB123C"
        // is too long and "A-1" fails the pattern. Subclasses change these bounds through the
        // three protected getters.
        return code.length() >= getDiscountMinLength() && code.length() <= getDiscountMaxLength()
            && code.matches(getDiscountFormatRegExp());
    }

    /** {@inheritDoc} The site's discount codes for a discount, else the pattern of a code. */
    public Map getCustomStringAllowedDiscountFormat(CustomerDiscountTypeEnum discountType)
    {
        // The TreeSet sorts the site's codes, so the error text lists them in a stable order.
        return customString("format", CustomerDiscountTypeEnum.DISCOUNT.equals(discountType)
            ? String.valueOf(new TreeSet(FareDatabaseHandler.getDiscountFormats(m_siteContext).keySet()))
            : getDiscountFormatRegExp());
    }

    /** {@inheritDoc} */
    public List getAllowedDiscountParameters(String discountCode)
    {
        // A single allowed combination that holds only NONE, the same for every code.
        return NO_PARAMETER;
    }

    /** {@inheritDoc} */
    public List getAllowedPTCDiscountParameters(String discountCode)
    {
        return NO_PARAMETER;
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
        // The pattern already needs one character, so this bound matters only when a subclass
        // loosens the pattern.
        return 1;
    }

    /** @return the maximum length of a discount code */
    protected int getDiscountMaxLength()
    {
        return 5;
    }

    private boolean isAllowed(String parameter)
    {
        // A missing parameter reads as false, so the discount stays off until the site sets it.
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, parameter));
    }

    private static Map customString(String key, String value)
    {
        // A new map on each call, so a caller may add to it without touching other texts.
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }
}
