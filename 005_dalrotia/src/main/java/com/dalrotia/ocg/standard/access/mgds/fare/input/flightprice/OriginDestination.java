package com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * The OriginDestination element contains information on flights for the trip
 * types supported by the operation.
 * 
 * 
 */
public class OriginDestination extends RequestDataMap {

	/**
	 * Constructor of OriginDestination entity with default Attribute
	 */
	public OriginDestination() {
		super("OriginDestination");
	}

	/**
	 * Constructor of OriginDestination entity with a first Flight
	 * 
	 * @param flight
	 *            Flight
	 */
	public OriginDestination(Flight flight) {
		super("OriginDestination");
		if (flight != null) {
			// Flights are appended, so their order follows the constructor and then the addFlight
			// calls. A null flight adds nothing.
			m_query.add("Flight", flight.getDataMap());
		}
	}

	/**
	 * Add Flight
	 * 
	 * @param flight
	 *            Flight
	 */
	public void addFlight(Flight flight) {
		if (flight != null) {
			m_query.add("Flight", flight.getDataMap());
		}
	}
}
