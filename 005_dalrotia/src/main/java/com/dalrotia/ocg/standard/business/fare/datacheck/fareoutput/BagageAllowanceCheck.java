/*
 * Reports BAGGAGE_ALLOWANCE only when mandatory and absent; its value is not examined.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class BagageAllowanceCheck extends FareDataFieldCheck {

	public BagageAllowanceCheck(boolean is_mandatory) {
		super("BAGGAGE_ALLOWANCE", is_mandatory);
	}

}
