/*
 * Reads one "flightInformation" element into a FlightInformation and, on completion, sets it on
 * the parent flight detail.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads "flightInformation", every leaf of it (the carrier and number of a calendar flight too:
 * the calendar reads them there, see README), and sets it on the parent {@link FlightDetail}.
 */
public class FlightInformationHandler extends DataMapElementHandler {

	private FlightInformation m_flightInformation = null;

	public FlightInformationHandler() {
		super("flightInformation");
	}

	protected void elementRead(DataMap map) {
		// Each element replaces the previous value, so with several elements only the last is
		// kept; with none, complete sets null.
		m_flightInformation = new FlightInformation(map);
	}

	/** Sets the flight information read on the parent flight detail. */
	public void complete() {
		((FlightDetail) m_father.responseElement()).setFlightInformation(m_flightInformation);
	}
}
