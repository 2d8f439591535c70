package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;

/**
 * This class provides the factory for the various journey elements validation
 * 
 */
public class MgdsPricerJourneyValidationFactory extends
        JourneyValidationFactoryImpl {

    /** Constructor. */
    protected MgdsPricerJourneyValidationFactory() {
        super();
    }

    /** Holder for singleton instance. */
    private static MgdsPricerJourneyValidationFactory s_instance = null;

    /**
     * Singleton accessor.
     * 
     * @return Single instance.
     */
    public synchronized static MgdsPricerJourneyValidationFactory getMgdsPricerInstance() {
        // Created on first use under the class lock, so concurrent first calls share one instance.
        return ((s_instance != null) ? s_instance
                : (s_instance = new MgdsPricerJourneyValidationFactory()));
    }

    /**
     * Override the method to provide MgdsPricerTransportationElementValidator
     */
    @Override
    public EntityValidatorInterface getRequestedTransportationElementValidator() {
        // The returned validator casts the context features to
        // MgdsPricerJourneyValidationFeatures, so this factory must be used with those features.
        return MgdsPricerTransportationElementValidator.getMgdsPricerInstance();
    }
}
