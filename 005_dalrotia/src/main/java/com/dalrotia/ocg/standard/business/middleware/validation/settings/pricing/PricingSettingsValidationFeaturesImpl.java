/*
 * Answers the pricing validators' questions about site limits. The fare family switches are read
 * from the fare database parameters of the site context given to the constructor, while the
 * currency and carrier checks are plain format tests. The customer option and fare selection
 * features are built anew on each call around the same site context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

/**
 * The pricing option limits read from the site settings.
 */
public class PricingSettingsValidationFeaturesImpl extends AbstractValidationFeatures
        implements PricingSettingsValidationFeatures
{
    /** @param siteContext the site */
    public PricingSettingsValidationFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} A code of three letters. */
    public boolean isValidCurrencyCode(String currencyCode)
    {
        // Letters only, in either case, exactly three, since matches tests the whole string: "eur"
        // passes, while "EU1" and null fail.
        return currencyCode != null && currencyCode.matches("[A-Za-z]{3}");
    }

    /** {@inheritDoc} */
    public boolean isPricingByFareFamilyAllowed()
    {
        // Boolean.TRUE.equals makes a missing or null parameter count as not allowed.
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ACTIVATE_FARE_FAMILY"));
    }

    /** {@inheritDoc} */
    public boolean isUpsellPricingByFareFamilyAllowed()
    {
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ACTIVATE_FF_UPSELL"));
    }

    /** {@inheritDoc} Any number by default. */
    public int getRequiredNumberOfCorporateCodes(PricingOption pricingOption)
    {
        return -1;
    }

    /** {@inheritDoc} */
    public boolean isAwardPublishingCarrierValid(String carrierCode)
    {
        // Only the length is checked: any two characters pass, and null fails.
        return carrierCode != null && carrierCode.length() == 2;
    }

    /** {@inheritDoc} */
    public PricingCustomerOptionFeatures getPricingCustomerOptionFeatures()
    {
        return new PricingCustomerOptionFeaturesImpl(m_siteContext);
    }

    /** {@inheritDoc} */
    public FareSelectionValidationFeatures getFareSelectionValidationFeatures()
    {
        return new FareSelectionValidationFeaturesImpl(m_siteContext);
    }
}
