package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;

/**
 * The MgdsSingleViewPricerFareSelectionValidationFactory is used to provide
 * validator entities for the {@link FareSelection} payload object
 */
public class MgdsSingleViewPricerFareSelectionValidationFactory extends
        MgdsPricerFareSelectionValidationFactory implements
        FareSelectionValidationFactory {

    /**
     * Retrieves the validator entity for {@link FareSelection}
     * 
     * @return constructed validator entity
     */
    @Override
    public EntityValidatorInterface getFareSelectionValidator() {
        // This is the only change from the parent, so the transportation element validator stays
        // the shared MGDS Pricer one.
        return new MgdsSingleViewFareSelectionValidator();
    }
}
