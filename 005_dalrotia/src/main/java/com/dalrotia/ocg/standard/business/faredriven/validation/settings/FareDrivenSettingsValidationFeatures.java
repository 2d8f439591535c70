/*
 * Reports which product preference checks the fare driven flows allow. All pricing modes together
 * are refused and the one-way combinable mode is accepted. The availability limits are the ones
 * the flow hands to the constructor. The pricing limits are built from the site on first request
 * and reused after that.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;

/**
 * The product preference limits of the fare driven flows: the availability limits of the flow,
 * the fare driven pricing limits, and the one-way combinable pricing mode.
 */
public class FareDrivenSettingsValidationFeatures extends AbstractValidationFeatures implements SettingsValidationFeatures
{
    private final AvailabilitySettingsValidationFeatures m_availabilitySettingsFeatures;

    /**
     * Not final: it stays null until the first call to getPricingSettingsValidationFeatures fills
     * it.
     */
    private PricingSettingsValidationFeatures m_pricingSettingsFeatures;

    /**
     * @param siteContext the site
     * @param availabilitySettingsFeatures the availability limits of the flow
     */
    public FareDrivenSettingsValidationFeatures(SiteContext siteContext,
            AbstractFareDrivenAvailabilitySettingsValidationFeatures availabilitySettingsFeatures)
    {
        super(siteContext);
        // The parameter is typed as the fare driven abstract class, so only fare driven
        // availability limits can be stored here, though the getter returns them as the general
        // interface.
        m_availabilitySettingsFeatures = availabilitySettingsFeatures;
    }

    /** {@inheritDoc} */
    public boolean isAllPricingModesSupported()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isOneWayCombinablePricingModeSupported()
    {
        return true;
    }

    /** {@inheritDoc} */
    public AvailabilitySettingsValidationFeatures getAvailabilitySettingsValidationFeatures()
    {
        return m_availabilitySettingsFeatures;
    }

    /** {@inheritDoc} */
    public PricingSettingsValidationFeatures getPricingSettingsValidationFeatures()
    {
        // Built on demand from m_siteContext, which is inherited from AbstractValidationFeatures;
        // later calls return the same object.
        if (m_pricingSettingsFeatures == null)
        {
            m_pricingSettingsFeatures = new FareDrivenPricingSettingsValidationFeatures(m_siteContext);
        }
        return m_pricingSettingsFeatures;
    }
}
