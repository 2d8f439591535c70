/*
 * Specializes the shared group-of-flights handler by supplying a FlightDetailHandler for nested
 * flight details and by writing the collected groups into the parent's FlightIndex.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractGroupOfFlightHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightDetailHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.GroupOfFlights;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

public class GroupOfFlightHandler extends AbstractGroupOfFlightHandler {
	public GroupOfFlightHandler() {
		super();
	}
	
    /** {@inheritDoc} */
    @Override
    protected ElementHandler getFlightDetailHandler() {
        return new FlightDetailHandler();
    }

	/** {@inheritDoc} */
	public void complete() {
		int size = m_list.size();
		FlightIndex flightIndex = (FlightIndex) m_father.responseElement();
		flightIndex.numberOfGroupOfFlights = size;
		// The count and the array come from the same size. For example, three parsed groups give
		// numberOfGroupOfFlights 3 and a three-element array, and none gives 0 and an empty array.
		flightIndex.groupOfFlights = (GroupOfFlights[]) m_list.toArray(new GroupOfFlights[size]);
	}
}
