/*
 * Validates one requested element preference for the from-PNR flow. It runs the base checks first,
 * then adds two checks of its own, and reports every failure instead of stopping at the first.
 * Each failure adds an Error 10003 on the current entity path, with its own SubError, and sets the
 * result to false.
 */
package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.RequestedElementPreferenceValidator;

/**
 * The class implements the validation of an entity.
 *
 */
public class StarPricerFromPNRRequestedElementPreferenceValidator extends RequestedElementPreferenceValidator  {

	/**
	 * Validate the requestedElementPreferences entity and its children.
	 *
	 * @see RequestedElementPreferenceValidator#validate(Entity, ValidationContext)
	 */
	public boolean validate(Entity entity, ValidationContext validationContext) {

		boolean result = true;
		// The cast fails with ClassCastException if the entity is not a
		// RequestedElementPreference.
		RequestedElementPreference requestedElementPreference = (RequestedElementPreference)entity;

		// The base result is kept, and the checks below can only turn it to false.
		result = super.validate(entity, validationContext);

		// The id must be exactly "ALL", so null, "all" or "1" fail with sub error 1078.
		if (!isBookedElementIdValid(requestedElementPreference.getBookedElementId())) {
			Error nonEmptyElementValidationError = new Error(10003);
			nonEmptyElementValidationError.addErrorField(validationContext.getEntityPath());
			SubError subError = new SubError(1078, 0);
			nonEmptyElementValidationError.setSubError(subError);
			validationContext.addError(nonEmptyElementValidationError);
			result = false;
		}

		// No element may be given explicitly
		if (requestedElementPreference.getElement() != null) {
			Error nonEmptyElementValidationError = new Error(10003);
			nonEmptyElementValidationError.addErrorField(validationContext.getEntityPath());
			SubError subError = new SubError(1077, 0);
			nonEmptyElementValidationError.setSubError(subError);
			validationContext.addError(nonEmptyElementValidationError);
			result = false;
		}

		return result;
	}


	private static boolean isBookedElementIdValid(String bookedElementId) {
        // Calling equals on the literal makes a null id return false instead of throwing.
        if ("ALL".equals(bookedElementId)) {
            return true;
        } else {
            return false;
        }
    }

}
