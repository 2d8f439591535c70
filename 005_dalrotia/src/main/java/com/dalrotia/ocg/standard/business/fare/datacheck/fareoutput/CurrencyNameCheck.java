/*
 * Checks only the presence of NAME in a currency map.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class CurrencyNameCheck extends FareDataFieldCheck {
	public CurrencyNameCheck(boolean is_mandatory) {
		super("NAME", is_mandatory);
	}
}
