/*
 * Fare-driven variant of the shared group-of-flights handler. It supplies the common
 * FlightDetailHandler for flight details and, on completion, stores the collected groups in the
 * parent's FlightIndex.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractGroupOfFlightHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightDetailHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.GroupOfFlights;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

class GroupOfFlightHandler extends AbstractGroupOfFlightHandler {
	
	protected ElementHandler getFlightDetailHandler() {
		return new FlightDetailHandler();	
	}
	
	/**
	 * Copies the inherited list into an array of the same size and sets numberOfGroupOfFlights to
	 * that count. The parent's current element must be a FlightIndex, or the cast fails.
	 */
	public void complete() {

		int size = m_list.size();
		FlightIndex fi = (FlightIndex)m_father.responseElement();
		fi.numberOfGroupOfFlights = size;		
		fi.groupOfFlights = (GroupOfFlights[])m_list.toArray(new GroupOfFlights[size]);

	}
}
