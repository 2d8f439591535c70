/*
 * Validates one segment of a direct fare element: SEGMENT_ID, departure and arrival cities, a date
 * under B_DATE and the flight number. It then checks each cabin in LIST_CABIN and each booking
 * class in that cabin's LIST_RBD. All of these checks are registered in the constructor on the
 * DataMapCheck list.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.directfare;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.datecheck.ReturnDateCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.ArrivalCityCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.DepartureCityCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.FlightNumberCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.RbdCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.RequiredDataCheck;
import com.dalrotia.ocg.util.dictionary.DataList;

class SegmentCheck extends DataMapCheck
{
	private DataList m_decodedLocations = null;

	public SegmentCheck()
	{
		// The departure and arrival city checks receive this same list instance for the segment
		// check they belong to.
		DataList decodedLocations = new DataList();

		addCheck(new RequiredDataCheck("SEGMENT_ID", 1, 4000));
		addCheck(new DepartureCityCheck(decodedLocations));
		addCheck(new ArrivalCityCheck(decodedLocations));
		// Built with null and retagged so that the date check reads B_DATE.
		ReturnDateCheck returnDateCheck = new ReturnDateCheck(null);
		returnDateCheck.setTag("B_DATE");
		addCheck(returnDateCheck);
		addCheck(new RequiredDataCheck("FLIGHT_NUMBER", 1, 4014));
		addCheck(new FlightNumberCheck());
		addCheck(new DataListCheck("LIST_CABIN", new CabinCheck(), true, true, 4000, 4000));
	}

	/**
	 * Cabin level: STATUS is required with error 4000, and a required LIST_RBD has each entry
	 * checked by CustomRBDCheck.
	 */
	private static class CabinCheck extends DataMapCheck
	{
		private CabinCheck()
		{
			addCheck(new RequiredDataCheck("STATUS", 1, 4000));
			addCheck(new DataListCheck("LIST_RBD", new CustomRBDCheck(), true, true, 4000, 4000));
		}
	}

	/**
	 * Booking class level: STATUS is checked with error 4014 before RbdCheck runs.
	 */
	private static class CustomRBDCheck extends DataMapCheck
	{
		private CustomRBDCheck()
		{
			addCheck(new RequiredDataCheck("STATUS", 1, 4014));
			addCheck(new RbdCheck());
		}
	}

}
