/*
 * Builds the destination check for a departure leg. The DestinationCheck constructor registers the
 * city checks and the shared location lists. This constructor then adds a date sequence check, a
 * count check over those same lists, and a check applied to the LIST_FLIGHT_PREFERENCE list.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.datecheck.DateSequenceCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.ComplexCountCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.FlightPreferencesCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DepartureDestinationCheck extends DestinationCheck {
	
	/**
	 * Instantiates a new departure destination check.
	 * 
	 * @param input the input
	 * @param dlDiscountCardsUsed the dl discount cards used
	 * @param bAppendAvailability the append availability
	 */
	public DepartureDestinationCheck(
		DataMap input, 
		DataList dlDiscountCardsUsed, 
		boolean bAppendAvailability) {
		super(dlDiscountCardsUsed);
		// The fourth code depends on the flag: 10202 when bAppendAvailability is true, otherwise
		// 10201.
		addCheck(new DateSequenceCheck(10030,10031,10032,bAppendAvailability ? 10202 : 10201,dlDiscountCardsUsed));
		// These are the same list objects the superclass gave to its departure and arrival city
		// checks, so this check works on whatever those checks put in them.
		addCheck(new ComplexCountCheck(m_departureLocations, m_arrivalLocations, input));
		addCheck(new DataListCheck("LIST_FLIGHT_PREFERENCE", new FlightPreferencesCheck(input)));
	}

}
