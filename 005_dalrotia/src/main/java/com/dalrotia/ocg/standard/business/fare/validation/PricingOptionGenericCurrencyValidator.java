package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingOptionValidator;

/**
 * Pricing Option Validator that also accepts the generic currency.
 */
public class PricingOptionGenericCurrencyValidator extends PricingOptionValidator
{

    /** Generic currency. */
    private static final String GENERIC_CURRENCY = "NUC";

    /**
     * Default Constructor.
     */
    protected PricingOptionGenericCurrencyValidator()
    {
    }

    private static volatile PricingOptionGenericCurrencyValidator s_instance = null;

    /**
     * Singleton.
     *
     * @return the instance
     */
    public static PricingOptionGenericCurrencyValidator getInstance()
    {
        // Lazily creates the shared instance on first call; the class keeps no per-request fields.
        return ( s_instance != null ) ? s_instance : ( s_instance = new PricingOptionGenericCurrencyValidator() );
    }

    /**
     * Validates a CurrencyCode, allowing "NUC" as a valid value.
     *
     * @param currencyCode
     *            The currency code value
     * @param validationContext
     *            The validation context
     * @param tag
     *            The XML tag, to add to the entity path in case of error
     * @return True it the currency code is valid, false otherwise
     */
    public boolean validateCurrencyCode(final String currencyCode, final ValidationContext validationContext, final String tag)
    {
        boolean success = true;
        // Check that the requested currency code exits in the list of valid currency codes
        if ( !getFeatures( validationContext ).isValidCurrencyCode( currencyCode ) )
        {
            // Unless the currency code is NUC
            if ( !GENERIC_CURRENCY.equalsIgnoreCase( currencyCode ) )
            {
                // The tag is appended only around the error, so the error points at the offending
                // field and the path is then restored.
                validationContext.appendToEntityPath( tag );
                validationContext.addError( getErrors( validationContext ).getInvalidCurrencyCode(), validationContext.getEntityPath(), true );
                validationContext.backToParentEntityPath();
                success = false;
            }
        }
        return success;
    }

}
