/*
 * Extends the global transportation availability preference check for StarPricer: the inherited
 * validation runs first, then the preference fails when its fully-provider-supported-only flag is
 * set. A single eagerly created instance is shared through a static accessor.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.GlobalTransportationAvailabilityPreferenceValidator;

public class StarPricerGlobalTransportationAvailabilityPreferenceValidator extends
        GlobalTransportationAvailabilityPreferenceValidator {

    protected StarPricerGlobalTransportationAvailabilityPreferenceValidator(){}
    
    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        // The cast assumes the caller passes a TransportationAvailabilityPreference; any other
        // entity type throws ClassCastException.
        TransportationAvailabilityPreference transportationAvailabilityPreference = (TransportationAvailabilityPreference)entity;
        // The base result is kept, so a base failure stays false even when the flag is clear.
        boolean success = super.validate(transportationAvailabilityPreference, validationContext);

        // fullyProviderSupportedOnly is forbidden in StarPricer
        if(transportationAvailabilityPreference.getFullyProviderSupportedOnly()) {
            success = false;
            // Stepping into the flag's path before adding the error attaches error 10003 to that
            // flag rather than to the whole preference.
            validationContext.appendToEntityPath(Tags.middleware.request.settings.TransportationAvailabilityPreference.fullyProviderSupportedOnly);
            validationContext.addError(10003);
            // Must follow addError to restore the context's path; without it, later errors would
            // be recorded under the flag.
            validationContext.backToParentEntityPath();
        }
        return success;
    }
    
    /**
     * Single instance.
     */
    private static StarPricerGlobalTransportationAvailabilityPreferenceValidator s_instance = new StarPricerGlobalTransportationAvailabilityPreferenceValidator();
    
    /**
     * @return instance.
     */
    public static StarPricerGlobalTransportationAvailabilityPreferenceValidator getStarPricerInstance(){
        return s_instance;
    }
    
}
