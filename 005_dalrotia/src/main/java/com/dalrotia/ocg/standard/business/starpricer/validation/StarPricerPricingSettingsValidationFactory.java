/*
 * Adapts MasterPricer pricing settings validation for StarPricer by routing fare selection checks
 * to the StarPricer fare selection factory, which fails every fare selection grouping.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;

public class StarPricerPricingSettingsValidationFactory extends MasterPricerPricingSettingsValidationFactory {

    protected StarPricerPricingSettingsValidationFactory(){}

    @Override
    public FareSelectionValidationFactory getFareSelectionValidationFactory() {
        // Returns that factory's shared instance, so this factory and its sub-factory are both
        // single objects.
        return StarPricerFareSelectionValidationFactory.getStarPricerInstance();
    }
    
    /**
     * Single instance.
     */
    private static StarPricerPricingSettingsValidationFactory s_instance = new StarPricerPricingSettingsValidationFactory();
    
    /**
     * @return instance.
     */
    public static StarPricerPricingSettingsValidationFactory getStarPricerInstance(){
        // Created when the class loads; with the constructor protected, this accessor is how other
        // packages obtain the factory.
        return s_instance;
    }

}
