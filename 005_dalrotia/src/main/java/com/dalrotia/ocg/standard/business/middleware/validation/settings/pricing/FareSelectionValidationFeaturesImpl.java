/*
 * Answers the fare selection checks from fixed rules rather than from site parameters. A fare
 * class and a prime booking code are checked against whole-string patterns, an override of the
 * global direction indicator is always refused, and the corporate rate features are built on
 * demand over the same site context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

/**
 * The default fare selection limits: fare classes of 1 to 8 letters and digits, prime booking
 * codes of one letter, no override of the global direction indicator.
 */
public class FareSelectionValidationFeaturesImpl extends AbstractValidationFeatures
        implements FareSelectionValidationFeatures
{
    /** @param siteContext the site */
    public FareSelectionValidationFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public boolean isValidFareClass(String fareClass)
    {
        // matches needs the whole string to fit, so "Y" or "M1" pass while an empty string or a
        // nine-character class fails; null fails before any matching.
        return fareClass != null && fareClass.matches("[A-Za-z0-9]{1,8}");
    }

    /** {@inheritDoc} */
    public boolean isValidPrimeBookingCode(String primeBookingCode)
    {
        return primeBookingCode != null && primeBookingCode.matches("[A-Za-z]");
    }

    /** {@inheritDoc} */
    public boolean isGlobalDirectionIndicatorOverrideAllowed(GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride)
    {
        // Every indicator, null included, is refused.
        return false;
    }

    /** {@inheritDoc} */
    public CorporateRateValidationFeatures getCorporateRateValidationFeatures()
    {
        // A new instance on each call, sharing this object's site context.
        return new CorporateRateValidationFeaturesImpl(m_siteContext);
    }
}
