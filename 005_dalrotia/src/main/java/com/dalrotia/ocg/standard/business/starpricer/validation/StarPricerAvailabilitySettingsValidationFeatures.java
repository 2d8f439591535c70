package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;

/**
 * Availability settings limits for StarPricer. Integer.MAX_VALUE stands for no limit.
 */
public class StarPricerAvailabilitySettingsValidationFeatures extends AbstractFareDrivenAvailabilitySettingsValidationFeatures {

    public StarPricerAvailabilitySettingsValidationFeatures(SiteContext siteContext) {
        super(siteContext);
    }

    public int getMaxNumberOfIncludedSuppliers() {
        // Included and excluded suppliers are each limited to 9, as in
        // StarPricerUpdateServiceContext.
        return 9;
    }

    public int getMaxNumberOfPreferredSuppliers() {
        return 0; // no preferred supplier for StarPricer
    }

    public int getMaxNumberOfExcludedSuppliers() {
        return 9;
    }

    public int getMaxNumberOfProductClasses() {
        // for StarPricer, no limit on number of product classes
        return Integer.MAX_VALUE;
    }

    public int getMaxNumberOfServiceLevels() {
        // for StarPricer, no limit on number of service levels
        return Integer.MAX_VALUE;
    }

}
