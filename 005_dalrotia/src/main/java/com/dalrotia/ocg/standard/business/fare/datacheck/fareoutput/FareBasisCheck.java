/*
 * Checks only that FARE_BASIS is present when mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class FareBasisCheck extends FareDataFieldCheck {

	public FareBasisCheck(boolean is_mandatory) {
		super("FARE_BASIS", is_mandatory);
	}

}
