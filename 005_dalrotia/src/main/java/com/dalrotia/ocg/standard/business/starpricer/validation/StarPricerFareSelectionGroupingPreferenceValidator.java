/*
 * Fails any fare selection grouping preference in a StarPricer request: validating it records
 * error 10003 and returns false. One shared instance is handed out through a static accessor.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

public class StarPricerFareSelectionGroupingPreferenceValidator implements
        EntityValidatorInterface {

    /**
     * Protected constructor steers callers to getStarPricerInstance; the class has no fields
     * besides that instance, so one object serves every caller.
     */
    protected StarPricerFareSelectionGroupingPreferenceValidator(){}

    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        //no FareSelectionGroup are allowed in StarPricer
        validationContext.addError(10003);
        // False regardless of content, since the entity is never inspected.
        return false;
    }
    
    
    /**
     * Single instance.
     */
    private static StarPricerFareSelectionGroupingPreferenceValidator s_instance = new StarPricerFareSelectionGroupingPreferenceValidator();
    
    /**
     * @return instance.
     */
    public static StarPricerFareSelectionGroupingPreferenceValidator getStarPricerInstance(){
        return s_instance;
    }
}
