/*
 * Copies the AIRLINE, FLIGHT_NUMBER and RBD strings from a flight preference map into a
 * FlightPreference; the fare context is not read.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightPreference;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class FlightPreferenceInitImpl implements InitInterface<FlightPreference> {
	private DataMap m_input;

	/**
	 * Instantiates a new flight preference init impl.
	 * 
	 * @param flightPreferenceInput the flight preference input
	 */
	public FlightPreferenceInitImpl(DataMap flightPreferenceInput) {
		m_input = flightPreferenceInput;
	}

	@Override
	public void init(FareContext fareContext, FlightPreference flightPreference) {
		Log.info(this, "init(FareContext fareContext, Entity flightPreferenceEntity)");
		// Each setter receives whatever getString returns, so a missing key is passed on rather
		// than skipped.
		flightPreference.setAirline(m_input.getString("AIRLINE"));
		flightPreference.setFlightNumber(m_input.getString("FLIGHT_NUMBER"));
		flightPreference.setRbd(m_input.getString("RBD"));
	}

}
