package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.RequestedElementSetValidator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The class implements the validation of an entity.
 *
 */
public class StarPricerFromPNRRequestedElementSetValidator extends RequestedElementSetValidator  {

	/**
	 * Validate the requestedElementSet entity and its children.
	 *
	 * @see RequestedElementSetValidator#validate(com.dalrotia.ocg.objectmodel.Entity, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
	 */
	public boolean validate(Entity entity, ValidationContext validationContext) {
		boolean result = true;
		final RequestedElementSet requestedElementSet = (RequestedElementSet)entity;

		// The parent result is kept. Duplicate ids can only turn it false.
		result = super.validate(entity, validationContext);

		// If no Elements there are no Errors
		if (requestedElementSet.getElementsSize() > 0) {

			// We need a temporary Set to store the already defined BookedElementIds, to enable the check
			// that all BookedElementIds are different
			Set usedBookedElementIDs = new HashSet();
			String tempBookedElementId = null;

			// Requested Element Preferences
			Iterator requestedElementPreferenceIter = requestedElementSet.getElementsIterator();
			while (requestedElementPreferenceIter.hasNext()) {
				// The cast assumes every element is a RequestedElementPreference; any other type
				// throws ClassCastException.
				tempBookedElementId = ((RequestedElementPreference)requestedElementPreferenceIter.next()).getBookedElementId();
				// A missing BookedElementId is skipped here
				if (tempBookedElementId != null) {
					// Ids are compared with String.equals, so the check is case-sensitive. Each
					// repeat after the first adds one error: ids A, B, A, A give two errors.
					if (usedBookedElementIDs.contains(tempBookedElementId)) {
						Error nonEmptyElementValidationError = new Error(10003);
						nonEmptyElementValidationError.addErrorField(validationContext.getEntityPath());
						SubError subError = new SubError(1079, 0);
						nonEmptyElementValidationError.setSubError(subError);
						validationContext.addError(nonEmptyElementValidationError);
						result = false;
					} else {
						usedBookedElementIDs.add(tempBookedElementId);
					}
				}
			}
		}


		return result;
	}

}
