/*
 * Validates FareConsolidator inputs for the middleware pre-process step. Every availability check,
 * first or subsequent, returns true without looking at its arguments. Purchase-condition
 * validation is handed to a FareConsolidatorPurchaseConditionValidator, which checks each element
 * of the input. As a result, only purchase-condition requests can be rejected here.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface;

/**
 * This is an inputValidator for FareConsolidator service. <br>
 * There are no specific controls on the availability inputs, <br>
 * so the availability validations always return true.
 */
public class FareConsolidatorInputValidator implements AvailabilityInputValidatorInterface,
		PurchaseConditionInputValidatorInterface {

	/**
	 * Availability input pre-process: always valid.
	 */
	@Override
	public boolean validate(AvailabilityInput input, ErrorList errors, SiteContext commandContext) {
		// The input, error list and site context are not read, so nothing is added to the errors.
		return true;
	}

	/**
	 * @see
	 * com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface#validate(
	 * com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput,
	 * com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
	 * com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	public boolean validate(SubsequentAvailabilityInput input, ErrorList errors, SiteContext commandContext) {
		// Subsequent availability inputs are accepted in the same way, with no checks.
		return true;
	}

	/**
	 * @see
	 * com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface#validate(
	 * com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput,
	 * com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput,
	 * com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
	 * com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	public boolean validate(SubsequentAvailabilityInput subsequentInput, AvailabilityInput precedentInput,
			ErrorList errors, SiteContext commandContext) {
		// The subsequent and precedent inputs are not compared, so a follow-up search is never
		// blocked at this step.
		return true;
	}

	/**
	 * @see
	 * com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface#validate(
	 * com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput,
	 * com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
	 * com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	@Override
	public boolean validate(final PurchaseConditionInput purchaseConditionInput, final ErrorList errorList,
			final SiteContext commandContext) {
		// A new validator is built on each call; it has no fields, so no state carries over
		// between requests.
		FareConsolidatorPurchaseConditionValidator purchaseConditionInputValidator = new FareConsolidatorPurchaseConditionValidator();
		// Returns false if any element lacks context info, a recommendation group backend id or a
		// source. Every element is still visited, because results are combined with &=. For
		// example, with three elements where the second has no source, the result is false. An
		// input with no elements gives true.
		return purchaseConditionInputValidator.validate(purchaseConditionInput, errorList, commandContext);
	}
}
