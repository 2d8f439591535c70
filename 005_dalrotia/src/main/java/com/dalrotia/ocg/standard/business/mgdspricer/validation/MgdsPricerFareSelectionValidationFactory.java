package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactoryImpl;

/**
 * The MgdsPricerFareSelectionValidationFactory is used to provide validator
 * entities for the {@link FareSelection} payload object
 */
public class MgdsPricerFareSelectionValidationFactory extends
        FareSelectionValidationFactoryImpl implements
        FareSelectionValidationFactory {
    /** constructor */
    protected MgdsPricerFareSelectionValidationFactory() {
        //do nothing
    }

    /** singleton instance */
    private static MgdsPricerFareSelectionValidationFactory s_instance = null;

    /**
     * Singleton getter
     * 
     * @return the single instance
     */
    public synchronized static MgdsPricerFareSelectionValidationFactory getMgdsPricerInstance() {
        // Created on first use under the class lock, so concurrent first calls still get one
        // shared instance. The protected constructor also lets subclasses and same-package code
        // create further instances.
        return s_instance != null ? s_instance
                : (s_instance = new MgdsPricerFareSelectionValidationFactory());
    }

    /**
     * Retrieves the validator entity for {@link RequestedTransportationElement}
     * 
     * @return constructed validator entity
     */
    public EntityValidatorInterface getRequestedTransportationElementValidator() {
        return MgdsPricerTransportationElementValidator.getMgdsPricerInstance();
    }

    /**
     * Retrieves the validator entity for {@link FareSelection}
     * 
     * @return constructed validator entity
     */
    public EntityValidatorInterface getFareSelectionValidator() {
        // A new validator on every call, unlike the shared transportation element validator above.
        // Subclasses override this to change the rate-code rules.
        return new MgdsPricerFareSelectionValidator();
    }
}
