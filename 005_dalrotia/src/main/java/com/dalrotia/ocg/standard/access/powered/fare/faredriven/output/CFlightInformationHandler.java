/*
 * Flight information handler for calendar replies that treats the four departure and arrival date
 * and time tags as contained leaf tags.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightInformationHandler;

class CFlightInformationHandler extends FlightInformationHandler
{

	protected boolean isContainedLeafTag(String localName)
	{
		return "dateOfDeparture".equals(localName) ||
		   "timeOfDeparture".equals(localName) ||
		   "dateOfArrival".equals(localName) ||
		   "timeOfArrival".equals(localName);
	}
}
