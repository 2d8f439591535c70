/*
 * Dispatches one customer discount on its type, in a fixed order: no type, Spanish resident, any
 * type other than PTC, then PTC. Spanish resident discounts are turned into a map of credentials
 * and run through four fare data checks, and their errors are copied into the validation context.
 * The fare driven customer option factory hands out the single shared instance.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.LocalMarketCredentials;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.AreaCodeCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.DiscountCodeCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.IdentityCardNumberCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.PaxCategoryCheck;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.CustomerDiscountValidator;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Validates one customer discount of a fare driven request: a passenger type (PTC) discount code
 * is three letters; a Spanish resident discount passes the discount data checks of the fare flows
 * on its code and credentials; a discount of another type has the format of its type, and one
 * without type is left to the reservation system.
 */
public class FareDrivenCustomerDiscountValidator extends CustomerDiscountValidator
{
    /**
     * Whole-string match of exactly three upper case ASCII letters: ADT passes, while adt, AD or
     * ADTX fail.
     */
    private static final Pattern PTC_CODE = Pattern.compile("[A-Z]{3}");

    private static final FareDrivenCustomerDiscountValidator s_instance = new FareDrivenCustomerDiscountValidator();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenCustomerDiscountValidator()
    {
    }

    /** @return the shared instance */
    public static FareDrivenCustomerDiscountValidator getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        CustomerDiscount discount = (CustomerDiscount) entity;
        // A null discount also passes, so nothing below needs to guard against null.
        if (discount == null || discount.getType() == null)
        {
            return true;
        }
        // Spanish resident is tested before the common validator, which never sees these
        // discounts.
        if (CustomerDiscountTypeEnum.SpanishResident.equals(discount.getType()))
        {
            return validateSpanishResident(discount, validationContext);
        }
        if (!CustomerDiscountTypeEnum.PTC.equals(discount.getType()))
        {
            return super.validate(entity, validationContext);
        }
        // A missing code object and a null code string both count as invalid below.
        String code = discount.getCode() != null ? discount.getCode().getCode() : null;
        if (code != null && PTC_CODE.matcher(code).matches())
        {
            return true;
        }
        // The path moves to the code field before the error is added and moves back after, so the
        // error points at the code and the caller's path is left as it was.
        validationContext.appendToEntityPath(Tags.middleware.request.settings.CustomerDiscount.code);
        validationContext.addErrorFromSubErrorId(FareMessages.ERROR_INVALID_DISCOUNT_PTC);
        validationContext.backToParentEntityPath();
        return false;
    }

    /**
     * Runs the checks of the discount code, passenger category, area code (a zip code of a territory
     * of the code) and ID card number on the discount, with the site of the current features; each
     * error they find is reported on the discount.
     */
    private boolean validateSpanishResident(CustomerDiscount discount, ValidationContext validationContext)
    {
        // Gathers the discount's fields under fixed keys for the four checks; the code is put as
        // null when it is missing.
        DataMap credentials = new DataMap();
        credentials.put("DISCOUNT_NAME", "SPANISH_RESIDENT");
        credentials.put("DISCOUNT_CODE", discount.getCode() != null ? discount.getCode().getCode() : null);
        // With other kinds of additional data, or none, the category, area code and card number
        // are left out of the map, and the checks run without them.
        if (discount.getAdditionalData() instanceof LocalMarketCredentials)
        {
            LocalMarketCredentials additionalData = (LocalMarketCredentials) discount.getAdditionalData();
            credentials.put("PAX_CATEGORY", additionalData.getPaxCategory());
            credentials.put("AREA_CODE", additionalData.getAreaCode());
            credentials.put("ID_CARD_NUM", additionalData.getIdCardNumber());
        }
        // The site is taken from the current features, so they must extend
        // AbstractValidationFeatures, or the cast throws ClassCastException.
        SiteContext siteContext = ((AbstractValidationFeatures) validationContext.getValidationFeatures()).getSiteContext();
        DataFieldCheck[] checks = {new DiscountCodeCheck(true), new PaxCategoryCheck(true), new AreaCodeCheck(true),
            new IdentityCardNumberCheck(true)};
        ErrorList errors = new ErrorList();
        boolean success = true;
        for (int i = 0; i < checks.length; i++)
        {
            // The non-short-circuit &= runs all four checks even after one fails, so every problem
            // is collected; for example, a bad code and a bad card number give two errors and a
            // false result.
            success &= checks[i].doCheck(credentials, errors, siteContext, null);
        }
        for (Iterator it = errors.iterator(); it.hasNext();)
        {
            // Each collected error is re-added by its sub error number, on the discount's own
            // path, since the path is not moved here.
            validationContext.addErrorFromSubErrorId(Integer.valueOf(((Error) it.next()).getSubError().getNumber()));
        }
        return success;
    }
}
