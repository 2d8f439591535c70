package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenSettingsValidationFeatures;

/**
 * This class is the validation feature for MGDS Pricer requests.
 */
public class MgdsPricerSettingsValidationFeatures extends
        FareDrivenSettingsValidationFeatures {

    /**
     * @param siteContext
     *            the site context
     */
    public MgdsPricerSettingsValidationFeatures(SiteContext siteContext) {
        // The availability settings features are created here and handed to the parent, so they
        // are not supplied separately by the input validator.
        super(siteContext, new MgdsPricerAvailabilitySettingsValidationFeatures(siteContext));
    }

    /**
     * {@inheritDoc} Overriden from super class. Returns <code>true</code>,
     * since all pricing modes are supported by MGDS Pricer.
     * 
     * @return <code>true</code>
     */
    public boolean isAllPricingModesSupported() {
        return true;
    }

    /**
     * {@inheritDoc} Overriden from super class. Returns <code>false</code>,
     * since MGDS Pricer does not support the one-way combinable pricing mode.
     * 
     * @return <code>false</code> by default.
     */
    public boolean isOneWayCombinablePricingModeSupported() {
        // This answer is given separately from isAllPricingModesSupported, which stays true.
        return false;
    }

}
