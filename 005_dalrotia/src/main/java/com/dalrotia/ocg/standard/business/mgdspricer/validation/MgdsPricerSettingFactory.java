package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * 
 * The MgdsPricerSettingFactory provides validator entities for the
 * Availability.Settings of the request
 */
public class MgdsPricerSettingFactory extends
        FareDrivenSettingsValidationFactory implements
        SettingsValidationFactory {

    /** constructor */
    protected MgdsPricerSettingFactory() {
        //do nothing
    }

    /** singleton instance */
    private static MgdsPricerSettingFactory s_instance = null;

    /**
     * Singleton getter
     * 
     * @return the single instance
     */
    public synchronized static MgdsPricerSettingFactory getMgdsPricerInstance() {
        // Created on first use under the class lock. The protected constructor still allows direct
        // creation, which MgdsPricerInputValidator uses for each call to getSettingsFactory.
        return ((s_instance != null) ? s_instance
                : (s_instance = new MgdsPricerSettingFactory()));
    }

    /**
     * Retrieves the validator entity for {@link Settings.PricingSettings}
     * 
     * @return constructed validator entity
     */
    public PricingSettingsValidationFactory getPricingSettingsValidationFactory() {
        // A new pricing factory on every call, not the shared singleton.
        return new MgdsPricingSettingsValidationFactory();
    }
}
