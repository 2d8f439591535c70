/*
 * Registers, at construction, a DataListCheck on LIST_FLIGHT that uses FlightDecodeCheck; the
 * startCheck and endCheck hooks are left empty.
 */
package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

public class AvailabilityDecodeCheck extends DataMapCheck {

	public AvailabilityDecodeCheck() {

		this.addCheck(new DataListCheck("LIST_FLIGHT", new FlightDecodeCheck()));
	}

	@Override
	public void startCheck() {

	}

	@Override
	public void endCheck() {

	}
}
