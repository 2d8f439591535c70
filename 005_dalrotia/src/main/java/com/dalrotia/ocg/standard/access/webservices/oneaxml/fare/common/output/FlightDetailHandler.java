/*
 * Turns every "flightDetails" element into a FlightDetail in m_list. On completion it replaces the
 * parent group's legs with the whole list, in read order.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads each "flightDetails" of a group of flights and sets them all on the parent
 * {@link GroupOfFlights}.
 */
public class FlightDetailHandler extends DataMapElementHandler {

	public FlightDetailHandler() {
		super("flightDetails");
	}

	protected void elementRead(DataMap map) {
		// Document order is kept, so index 0 is the first leg read.
		m_list.add(new FlightDetail(map));
	}

	/** Sets the flight details read on the parent group of flights. */
	public void complete() {
		((GroupOfFlights) m_father.responseElement()).setFlightDetails((FlightDetail[]) m_list.toArray(new FlightDetail[m_list.size()]));
	}
}
