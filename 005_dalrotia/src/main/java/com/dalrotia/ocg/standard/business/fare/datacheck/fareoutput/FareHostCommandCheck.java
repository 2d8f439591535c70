/*
 * Reports FARE_HOST_COMMAND only when mandatory and absent; its value is not examined.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class FareHostCommandCheck extends FareDataFieldCheck {

	public FareHostCommandCheck(boolean is_mandatory) {
		super("FARE_HOST_COMMAND", is_mandatory);
	}

}
