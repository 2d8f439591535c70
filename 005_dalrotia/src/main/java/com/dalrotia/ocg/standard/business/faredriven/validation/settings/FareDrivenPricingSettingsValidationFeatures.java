/*
 * Serves as both the pricing settings features and the fare selection features of the fare driven
 * flows. Currency codes are checked with java.util.Currency, and supplier codes are checked
 * directly with SupplierValidateUtil. The fare class, prime booking code, override and corporate
 * rate limits are forwarded to a middleware fare selection features object built for the same
 * site.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.CorporateRateValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeaturesImpl;

import java.util.Currency;

/**
 * The pricing option limits of the fare driven flows: currencies of money only. They are also
 * the limits of the fare selections of the option (those of the middleware), with the suppliers
 * checked against the airline table.
 */
public class FareDrivenPricingSettingsValidationFeatures extends PricingSettingsValidationFeaturesImpl
        implements FareSelectionValidationFeatures
{
    /**
     * Built once in the constructor for the same site and never replaced; all four forwarding
     * methods below use it.
     */
    private final FareSelectionValidationFeatures m_fareSelectionFeatures;

    /** @param siteContext the site */
    public FareDrivenPricingSettingsValidationFeatures(SiteContext siteContext)
    {
        super(siteContext);
        m_fareSelectionFeatures = new FareSelectionValidationFeaturesImpl(siteContext);
    }

    /** {@inheritDoc} An ISO 4217 code of a currency of money (one with minor units, so not XXX or XAU). */
    public boolean isValidCurrencyCode(String currencyCode)
    {
        try
        {
            // Currency.getInstance accepts only ISO 4217 codes, and the null guard keeps null away
            // from it. A pseudo-currency reports minus one fraction digits and fails, while EUR
            // reports 2 and passes.
            return currencyCode != null && Currency.getInstance(currencyCode).getDefaultFractionDigits() >= 0;
        }
        catch (IllegalArgumentException e)
        {
            // An unknown or malformed code, such as lowercase eur, makes getInstance throw, and
            // the result is false rather than an exception.
            return false;
        }
    }

    /**
     * @param supplierCode an airline code
     * @return whether the airline table knows it
     */
    public boolean isValidSupplier(String supplierCode)
    {
        // Uses the same lookup as the fare driven fare selection validator's supplier pass, so
        // both accept the same airline codes.
        return SupplierValidateUtil.isValidSupplier(supplierCode);
    }

    /** {@inheritDoc} These features. */
    public FareSelectionValidationFeatures getFareSelectionValidationFeatures()
    {
        // Returns this object rather than the wrapped one, so callers asking for fare selection
        // features get this class's isValidSupplier together with the forwarded checks.
        return this;
    }

    /** {@inheritDoc} */
    public boolean isValidFareClass(String fareClass)
    {
        return m_fareSelectionFeatures.isValidFareClass(fareClass);
    }

    /** {@inheritDoc} */
    public boolean isValidPrimeBookingCode(String primeBookingCode)
    {
        return m_fareSelectionFeatures.isValidPrimeBookingCode(primeBookingCode);
    }

    /** {@inheritDoc} */
    public boolean isGlobalDirectionIndicatorOverrideAllowed(GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride)
    {
        return m_fareSelectionFeatures.isGlobalDirectionIndicatorOverrideAllowed(globalDirectionIndicatorOverride);
    }

    /** {@inheritDoc} */
    public CorporateRateValidationFeatures getCorporateRateValidationFeatures()
    {
        return m_fareSelectionFeatures.getCorporateRateValidationFeatures();
    }
}
