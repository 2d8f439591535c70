package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This is a composite check that validates the airline, the RBD and the flight number of a flight
 * preference.
 */
public class FlightPreferencesCheck extends DataMapCheck {
	public FlightPreferencesCheck() {
		this(null);
	}

	public FlightPreferencesCheck(DataMap request) {
		addCheck(new RestrictedAirlineCheck(request, "AIRLINE")); //$NON-NLS-1$
		addCheck(new RbdCheck());
		addCheck(new FlightNumberCheck());
	}

	/**
	 * customized constructor to handle the flow VP/SD
	 * 
	 * @param request
	 *            current request
	 * @param isSDFlowElseVP
	 *            boolean, true for SD flow, false for VP flow
	 */
	public FlightPreferencesCheck(DataMap request, boolean isSDFlowElseVP) {
		// Only the airline check differs between flows. It is activated by
		// SITE_SD_AIRL_FILTER_ACTIV or SITE_VP_AIRL_FILTER_ACTIV, while the RBD and flight number
		// checks are the same in both flows.
		if (isSDFlowElseVP) {
			addCheck(new IncludedExcludedAirlineCheck(request, "AIRLINE",
					"SITE_SD_AIRL_FILTER_ACTIV")); //$NON-NLS-1$
			addCheck(new RbdCheck());
			addCheck(new FlightNumberCheck());
		} else {
			// add included excluded airlines check
			addCheck(new IncludedExcludedAirlineCheck(request, "AIRLINE",
					"SITE_VP_AIRL_FILTER_ACTIV")); //$NON-NLS-1$
			addCheck(new RbdCheck());
			addCheck(new FlightNumberCheck());
		}
	}

}
