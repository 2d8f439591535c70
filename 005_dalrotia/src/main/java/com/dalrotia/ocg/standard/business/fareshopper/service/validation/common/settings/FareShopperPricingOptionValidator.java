package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingOptionValidator;

/**
 * FareShopperPricingOptionValidator.java<br>
 * Pricing options checks for fareshopper , accepting also "NUC" for currency code
 * 
 */
public class FareShopperPricingOptionValidator extends PricingOptionValidator {
	/********************* Constant *******************/

	/** currency code "NUC" */
	private static final String GENERIC_CURRENCY = "NUC";

	// ------------------------------
	// CONSTRUCTOR-RELATED METHODS
	// ------------------------------

	protected FareShopperPricingOptionValidator() {
	}

	// --------------------------- DATA AND SINGLETON INSTANCE

	private static volatile FareShopperPricingOptionValidator s_instance = null;

	/** Singleton instance */
	public static FareShopperPricingOptionValidator getFareShopperInstance() {
		return s_instance != null ? s_instance : (s_instance = new FareShopperPricingOptionValidator());
	}

	/**
	 * validateCurrencyCode<br>
	 * currency code "NUC" accepted<br>
	 *
	 * @param currencyCode
	 * @param validationContext
	 * @param tag
	 * @return true if ok false otherwise
	 */
	public boolean validateCurrencyCode(String currencyCode, ValidationContext validationContext, String tag) {
		// A code fails only when the features reject it and it is not NUC in any letter case. So
		// "nuc" passes, and a code the features accept passes without the NUC test.
		boolean success = true;

		// first case : not valid currency code in CF
		if (!getFeatures(validationContext).isValidCurrencyCode(currencyCode)) {
			// still accepted when it is the generic currency, case ignored
			if (!GENERIC_CURRENCY.equalsIgnoreCase(currencyCode)) {
				// The error is recorded under the given tag, then the path is restored so the
				// caller's path is unchanged.
				validationContext.appendToEntityPath(tag);
				validationContext.addError(getErrors(validationContext).getInvalidCurrencyCode(), validationContext.getEntityPath(), true);
				validationContext.backToParentEntityPath();
				success = false;
			}
		}

		return success;
	}

}
