/*
 * Validates a pricing option part by part and reports each failure to the validation context. It
 * checks the two currency codes when present, the fare family names of the option and its air
 * segment options, and the format of the price scheme reference. For the customer option it pushes
 * the customer option factory, features and errors and extends the entity path before descending.
 * All checks are and-ed without short-circuit, so one request reports every failing part, and the
 * getters assume a pricing settings context is on top.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Validates a pricing option: its currency codes, its fare families and its customer option.
 */
public class PricingOptionValidator implements EntityValidatorInterface
{
    /** The error of a fare family asked on a site that does not price by fare family. */
    public static final int ERROR_FARE_FAMILY_NOT_ALLOWED = 26220;

    /** The error of a fare family name that is not 1 to 10 letters and digits. */
    public static final int ERROR_FARE_FAMILY_NAME_FORMAT = 26221;

    /**
     * Whole-name match: "FLEX" and "ECO2" pass, while "ECONOMYPLUS" (eleven characters) and
     * "ECO-1" fail.
     */
    private static final Pattern FARE_FAMILY_NAME = Pattern.compile("[A-Za-z0-9]{1,10}");

    /** The error of a value in a wrong format. */
    public static final int ERROR_INVALID_FORMAT = 10003;

    /** The sub-error of a price scheme reference that is not 1 to 8 digits. */
    public static final int SUBERROR_INVALID_PRICE_SCHEME = 1700;

    /**
     * Whole-string match: "12345678" passes, while "123456789", "12A" and an empty reference fail.
     */
    private static final Pattern PRICE_SCHEME_REFERENCE = Pattern.compile("[0-9]{1,8}");

    /**
     * The class keeps no per-request state, so this instance is shared.
     */
    private static final PricingOptionValidator s_instance = new PricingOptionValidator();

    /** @return the shared instance */
    public static PricingOptionValidator getDefaultInstance()
    {
        return s_instance;
    }

    /**
     * @param ctx the validation context
     * @return the pricing settings validator factory of the current flow
     */
    protected PricingSettingsValidationFactory getFactory(ValidationContext ctx)
    {
        return (PricingSettingsValidationFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the pricing settings features of the current flow
     */
    protected PricingSettingsValidationFeatures getFeatures(ValidationContext ctx)
    {
        return (PricingSettingsValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the pricing settings errors of the current flow
     */
    protected PricingSettingsValidationErrors getErrors(ValidationContext ctx)
    {
        return (PricingSettingsValidationErrors) ctx.getValidationErrors();
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        PricingOption option = (PricingOption) entity;
        boolean success = true;
        // An absent currency code is not an error; only a code that is given is checked against
        // the site.
        if (option.getFareConversionCurrencyCode() != null)
        {
            success &= validateCurrencyCode(option.getFareConversionCurrencyCode(), validationContext,
                Tags.middleware.request.settings.PricingOption.fareConversionCurrencyCode);
        }
        if (option.getFareSelectionCurrencyCode() != null)
        {
            success &= validateCurrencyCode(option.getFareSelectionCurrencyCode(), validationContext,
                Tags.middleware.request.settings.PricingOption.fareSelectionCurrencyCode);
        }
        // The fare family checks run only when at least one name is present, on the option or on
        // an air segment option. Both checks run, so a site that disallows fare families and a bad
        // name are reported together.
        if (!getFareFamilyNames(option).isEmpty())
        {
            success &= validatePricingByFareFamily(validationContext);
            success &= validateFareFamilyNameFormat(option, validationContext);
        }
        if (option.getPriceSchemeReference() != null
            && !PRICE_SCHEME_REFERENCE.matcher(option.getPriceSchemeReference()).matches())
        {
            // The error field is the option's own path, since no tag is appended for the price
            // scheme reference.
            Error error = new Error(ERROR_INVALID_FORMAT, new SubError(SUBERROR_INVALID_PRICE_SCHEME, SubError.INTERNAL_SUBERROR));
            error.addErrorField(validationContext.getEntityPath());
            validationContext.addError(error);
            success = false;
        }
        if (option.getPricingCustomerOption() != null)
        {
            // Factory, features and errors are read before pushContext, while the context still
            // holds the pricing settings entries; after the push the getters would read the
            // child's entries.
            PricingCustomerOptionFactory factory = getFactory(validationContext).getPricingCustomerOptionFactory();
            validationContext.pushContext(factory, getFeatures(validationContext).getPricingCustomerOptionFeatures(),
                getErrors(validationContext).getPricingCustomerOptionErrors());
            validationContext.appendToEntityPath(Tags.middleware.request.settings.PricingOption.pricingCustomerOption);
            success &= factory.getPricingCustomerOptionValidator().validate(option.getPricingCustomerOption(),
                validationContext);
            // Path and context are restored in reverse order, so the parent's remaining validation
            // sees its own context.
            validationContext.backToParentEntityPath();
            validationContext.popContext();
        }
        return success;
    }

    /**
     * @param currencyCode a currency code of the option
     * @param validationContext the context
     * @param tag the tag of the code in the entity path
     * @return whether the site accepts the code
     */
    public boolean validateCurrencyCode(String currencyCode, ValidationContext validationContext, String tag)
    {
        if (getFeatures(validationContext).isValidCurrencyCode(currencyCode))
        {
            return true;
        }
        // The tag is appended only for the error, so the error field points at the code itself,
        // and is then removed so the caller's path is unchanged.
        validationContext.appendToEntityPath(tag);
        validationContext.addError(getErrors(validationContext).getInvalidCurrencyCode(), validationContext.getEntityPath(),
            true);
        validationContext.backToParentEntityPath();
        return false;
    }

    /**
     * @param validationContext the context
     * @return whether the site prices by fare family
     */
    public boolean validatePricingByFareFamily(ValidationContext validationContext)
    {
        if (getFeatures(validationContext).isPricingByFareFamilyAllowed())
        {
            return true;
        }
        // Reported without an entity path field, unlike the currency code error.
        validationContext.addError(ERROR_FARE_FAMILY_NOT_ALLOWED);
        return false;
    }

    /**
     * @param option the pricing option
     * @param validationContext the context
     * @return whether each fare family name, on the option and on its segment options, is 1 to
     * 10 letters and digits
     */
    public boolean validateFareFamilyNameFormat(PricingOption option, ValidationContext validationContext)
    {
        for (String name : getFareFamilyNames(option))
        {
            // Stops at the first bad name, so one option reports at most one name format error
            // however many names fail.
            if (!FARE_FAMILY_NAME.matcher(name).matches())
            {
                validationContext.addError(ERROR_FARE_FAMILY_NAME_FORMAT);
                return false;
            }
        }
        return true;
    }

    private static List<String> getFareFamilyNames(PricingOption option)
    {
        List<String> names = new ArrayList<String>();
        addName(option.getFareFamily(), names);
        // Segment options of other kinds are skipped, so their fare families are never checked.
        for (Iterator it = option.getPricingSegmentOptionsIterator(); it.hasNext();)
        {
            Object segmentOption = it.next();
            if (segmentOption instanceof PricingSegmentAirOption)
            {
                addName(((PricingSegmentAirOption) segmentOption).getFareFamily(), names);
            }
        }
        return names;
    }

    private static void addName(FareDivision fareFamily, List<String> names)
    {
        // A fare family without an identifier or code adds nothing, so an option whose families
        // all lack codes skips the fare family checks.
        if (fareFamily != null && fareFamily.getIdentifier() != null && fareFamily.getIdentifier().getCode() != null)
        {
            names.add(fareFamily.getIdentifier().getCode());
        }
    }
}
