/*
 * Adapts the MasterPricer fare selection validation factory for StarPricer by replacing only the
 * grouping preference validator with one that fails every grouping. Callers reach it through a
 * single static instance.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerFareSelectionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

public class StarPricerFareSelectionValidationFactory extends MasterPricerFareSelectionValidationFactory {

    /**
     * Protected, so outside the package and subclasses the static accessor is the way to get the
     * factory.
     */
    protected StarPricerFareSelectionValidationFactory(){}

    public EntityValidatorInterface getFareSelectionGroupingPreferenceValidator() {
        //no fareSelectionGroup are allowed in StarPricer
        return StarPricerFareSelectionGroupingPreferenceValidator.getStarPricerInstance();
    }

    /**
     * Single instance.
     */
    private static StarPricerFareSelectionValidationFactory s_instance = new StarPricerFareSelectionValidationFactory();
    
    /**
     * @return instance.
     */
    public static StarPricerFareSelectionValidationFactory getStarPricerInstance(){
        // Created eagerly when the class loads, so every caller gets the same factory.
        return s_instance;
    }
}
