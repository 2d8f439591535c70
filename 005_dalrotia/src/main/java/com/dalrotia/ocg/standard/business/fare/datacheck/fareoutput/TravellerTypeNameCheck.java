package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
 * TravellerTypeName check data check<br>
 */
public class TravellerTypeNameCheck extends FareDataFieldCheck {
	/**
	 * @param is_mandatory
	 */
	public TravellerTypeNameCheck(final boolean is_mandatory) {
		// Checks the NAME field only; unlike the code check, no value is kept.
		super("NAME", is_mandatory);
	}

}
