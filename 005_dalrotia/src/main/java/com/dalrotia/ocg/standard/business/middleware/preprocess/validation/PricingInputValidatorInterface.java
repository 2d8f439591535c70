package com.dalrotia.ocg.standard.business.middleware.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 * The validator that validates input. If some data are invalid, this one should be corrected if possible or flagged
 * The preprocess does not need to know about the implementation of this contract.
 * 
 *
 */
public interface PricingInputValidatorInterface extends InputValidatorInterface {

	/**
	 * Validates the pricing input. This validator may remove or add
	 * entries in the errorList.
	 * 
	 * @param input the request
	 * @param errorList the list of observations about the request
	 * @param siteContext 
	 * @return true if the request is ok
	 */
	public boolean validate(PricingInput input, ErrorList errorList, SiteContext siteContext);
}
