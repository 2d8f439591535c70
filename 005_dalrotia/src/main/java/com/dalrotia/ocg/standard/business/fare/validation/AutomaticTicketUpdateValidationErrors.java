/*
 * Maps the ATU validator's two sub-context error sets onto inherited faring error sets:
 * sector-group errors reuse the journey errors, and customer-option errors reuse the pricing
 * settings errors.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * This is class AutomaticTicketUpdateValidationErrors
 */
@SuppressWarnings("checkstyle:DesignForExtension")
public class AutomaticTicketUpdateValidationErrors extends FaringValidationErrors {

    public ValidationErrorsInterface getSectorGroupErrors() {
        return super.getJourneyValidationErrors();
    }

    public ValidationErrorsInterface getPricingCustomerOptionErrors() {
        return super.getPricingSettingsValidationErrors();
    }
}
