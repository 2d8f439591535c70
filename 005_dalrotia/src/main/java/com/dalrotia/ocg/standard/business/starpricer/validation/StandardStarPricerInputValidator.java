/*
 * Configures the fare-driven input validator for standard StarPricer requests by returning
 * StarPricer-specific features and factories from four hooks, each call building a fresh object.
 * The availability and journey features receive the site context passed in, while the settings and
 * availability factories take no arguments.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenAvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;

public class StandardStarPricerInputValidator extends AbstractFareDrivenInputValidator {

    protected AbstractFareDrivenAvailabilitySettingsValidationFeatures getAvailabilitySettingsFeatures(SiteContext siteContext) {
        return new StarPricerAvailabilitySettingsValidationFeatures(siteContext);
    }

    protected SettingsValidationFactory getSettingsFactory() {
        return new StandardStarPricerSettingsValidationFactory();
    }

    protected AbstractFareDrivenJourneyValidationFeatures getJourneyFeatures(SiteContext siteContext) {
        return new StarPricerJourneyValidationFeatures(siteContext);
    }

    protected FareDrivenAvailabilityValidationFactory getAvailabilityFactory() {
        return new StarPricerAvailabilityValidationFactory();
    }

    
    /**
     * Throws on every call, so callers must route only initial availability inputs here;
     * StarPricerInputValidator refuses subsequent inputs the same way.
     */
    public boolean validate(SubsequentAvailabilityInput input, ErrorList errorList, SiteContext siteContext){
        throw new UnsupportedOperationException("subsequent StarPricer requests are not supported");
    }

}
