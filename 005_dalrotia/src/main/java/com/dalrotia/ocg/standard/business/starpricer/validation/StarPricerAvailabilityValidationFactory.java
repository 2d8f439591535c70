/*
 * Plugs StarPricer journey validation into fare-driven availability validation by overriding the
 * journey factory hook.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenAvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;

public class StarPricerAvailabilityValidationFactory extends FareDrivenAvailabilityValidationFactory {
    
    /**
     * Returns the StarPricer JourneyValidationFactory implementation.
     * 
     * @return the StarPricer JourneyValidationFactory implementation.
     */
    public JourneyValidationFactory getJourneyFactory() {
        // A new journey factory is built on every call; it swaps in the StarPricer
        // requested-transportation-element validator.
        return new StarPricerJourneyValidationFactory();
    }

}
