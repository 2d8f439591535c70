/*
 * Supplies the single-view pricing settings validation factory on top of the behaviour inherited
 * from MgdsPricerSettingFactory.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * {@link SettingsValidationFactory} for MGDS Single view
 * 
 * 
 */
public class MgdsSingleViewSettingFactory extends MgdsPricerSettingFactory implements SettingsValidationFactory {

    /**
     * Protected, so only same-package code or subclasses can create instances.
     */
    protected MgdsSingleViewSettingFactory() {
        super();
    }

    /**
     * Builds a new factory on every call rather than caching one.
     */
    public PricingSettingsValidationFactory getPricingSettingsValidationFactory() {
        return new MgdsSingleViewPricingSettingsValidationFactory();
    }
}
