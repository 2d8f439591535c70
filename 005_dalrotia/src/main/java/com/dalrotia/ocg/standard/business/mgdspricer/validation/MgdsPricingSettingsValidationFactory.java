package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * 
 * The MgdsPricingSettingsValidationFactory provides validator entities for the
 * Availability.Settings.PricingSettings section of the request
 */
public class MgdsPricingSettingsValidationFactory
        extends
            FareDrivenPricingSettingsValidationFactory implements
        PricingSettingsValidationFactory {

    /** constructor */
    protected MgdsPricingSettingsValidationFactory() {
        //do nothing
    }

    /** singleton instance */
    private static MgdsPricingSettingsValidationFactory s_instance = null;

    /**
     * Singleton getter
     * 
     * @return the single instance
     */
    public synchronized static MgdsPricingSettingsValidationFactory getMgdsPricerInstance() {
        // Created on first use under the class lock, so concurrent first calls share one instance.
        return (s_instance != null) ? s_instance
                : (s_instance = new MgdsPricingSettingsValidationFactory());
    }

    /**
     * Retrieves the validator entity for {@link FareSelection}
     * 
     * @return the constructed validator entity.
     */
    public FareSelectionValidationFactory getFareSelectionValidationFactory() {
        // A new fare selection factory on every call; the single view subclass overrides this to
        // supply its own rate-code rules.
        return new MgdsPricerFareSelectionValidationFactory();
    }
}
