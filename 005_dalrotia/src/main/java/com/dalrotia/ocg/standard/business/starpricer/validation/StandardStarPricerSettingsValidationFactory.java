/*
 * Gives StarPricer settings validation its own availability and pricing sub-factories on top of
 * the fare-driven settings factory.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenAvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

public class StandardStarPricerSettingsValidationFactory extends FareDrivenSettingsValidationFactory {

    public AvailabilitySettingsValidationFactory getAvailabilitySettingsValidationFactory() {
        // Each call creates an anonymous fare-driven availability factory whose only change is to
        // return the StarPricer global transportation validator, which fails any preference with
        // the fully-provider-supported-only flag set.
        return new FareDrivenAvailabilitySettingsValidationFactory(){
            public EntityValidatorInterface getGlobalTransportationAvailabilityPreferenceValidator() {
                return StarPricerGlobalTransportationAvailabilityPreferenceValidator.getStarPricerInstance();
            }
        };
    }
    
    public PricingSettingsValidationFactory getPricingSettingsValidationFactory() {
        // Returns the shared single instance, so no pricing factory is built per call.
        return StarPricerPricingSettingsValidationFactory.getStarPricerInstance();
    }

}
