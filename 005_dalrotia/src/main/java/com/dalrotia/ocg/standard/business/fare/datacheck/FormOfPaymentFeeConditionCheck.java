/*
 * Validates a fee condition map through one mandatory FormOfPaymentTypeCheck on its
 * FORM_OF_PAYMENT_TYPE map.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

public class FormOfPaymentFeeConditionCheck extends DataMapCheck {

	public FormOfPaymentFeeConditionCheck() {
		addCheck(new FormOfPaymentTypeCheck("FORM_OF_PAYMENT_TYPE", true));
	}
}
