/*
 * Extends the PNR price-by-input check with two more list checks: each entry of
 * LIST_FORM_OF_PAYMENT_FEE_CONDITION and of LIST_FARE_PROGRAM is validated by its own checker,
 * registered after the parent's checks.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.standard.business.pnrpricing.datacheck.PricePnrByInputCheck;

public class PricingOptionsCheck extends PricePnrByInputCheck {

	public PricingOptionsCheck() {
		this(null);
	}

	
	public PricingOptionsCheck(ListTravellerCheck listTravellersType) {
		super(listTravellersType);
		addCheck(new DataListCheck("LIST_FORM_OF_PAYMENT_FEE_CONDITION", new FormOfPaymentFeeConditionCheck()));
		addCheck(new DataListCheck("LIST_FARE_PROGRAM", new FareProgramCheck()));
	}

}
