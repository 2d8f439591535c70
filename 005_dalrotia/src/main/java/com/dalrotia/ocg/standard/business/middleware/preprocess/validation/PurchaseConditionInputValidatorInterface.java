/*
 * Contract for checking a purchase-condition request. It adds one validate overload, taking the
 * site context, on top of InputValidatorInterface.
 */
package com.dalrotia.ocg.standard.business.middleware.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public interface PurchaseConditionInputValidatorInterface extends InputValidatorInterface {
	public boolean validate(PurchaseConditionInput input, ErrorList errorList, SiteContext siteContext);
}
