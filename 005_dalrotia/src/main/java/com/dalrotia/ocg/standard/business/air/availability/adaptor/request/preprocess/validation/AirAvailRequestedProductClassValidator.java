/*
 * Validates a requested product class for air availability. One shared instance is handed out;
 * validate casts the context's validation features to the AirAvail availability subtype and asks
 * whether the class is allowed. If it is not, error 10040 is recorded at the airCabin path beneath
 * the current entity path.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Checks a RequestedProductClass.
 * 
 * <p>
 * 
 * Note: This class is not an AvailabilityRequestProductClassValidator.
 * 
 */
public class AirAvailRequestedProductClassValidator implements EntityValidatorInterface {
	/** Singleton instance. */
	private static AirAvailRequestedProductClassValidator s_instance = new AirAvailRequestedProductClassValidator();

	/**
	 * Prevent instantiation.
	 */
	protected AirAvailRequestedProductClassValidator() {
	}

	/**
	 * Gets the singleton instance.
	 * 
	 * @return The singleton instance of AirAvailRequestedProductClassValidator.
	 */
	public static AirAvailRequestedProductClassValidator getAirAvailInstance() {
		// Every caller gets the same instance, which is created when the class loads and holds no
		// per-call fields.
		return s_instance;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface#validate(com.dalrotia.ocg.objectmodel.Entity, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
	 */
	@Override
	public boolean validate(Entity entity, ValidationContext validationContext) {
		boolean cabinAllowed = true;

		if (entity instanceof RequestedProductClass) {
			// The cast assumes the context carries AirAvailAvailabilitySettingsValidationFeatures;
			// any other features type throws ClassCastException.
			if (!((AirAvailAvailabilitySettingsValidationFeatures) validationContext.getValidationFeatures())
					.isAllowedRequestedProductClass((RequestedProductClass) entity)) {
				cabinAllowed = false;
				// The path is extended only around addError and restored right after, so the
				// caller's parent path is unchanged.
				validationContext
						.appendToEntityPath(Tags.air.RequestedCabin.airCabin);
				validationContext.addError(10040, validationContext
						.getEntityPath(), true);
				validationContext.backToParentEntityPath();
			}
		} else {
			// Any other entity, null included, fails without recording an error.
			cabinAllowed = false;
		}

		return cabinAllowed;
	}
}
