/*
 * Groups the data checks for a ticket repricing request by registering five checks in its
 * constructor: traveller list, cabin, trip type, fare command id and booked trip.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.BookedTripCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareCommandIdCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.TripTypeCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air.CabinCheck;

/**
 * DataCheck class to implement all data check for ticket repricing
 *
 */
public class RepriceTicketCheck extends DataMapCheck {

	//====================================
	// Constructors
	//====================================
	
	public RepriceTicketCheck() {
		super();
		// This is the ticket changer ListTravellerCheck from this package, not the standard fare
		// class with the same simple name.
		addCheck(new ListTravellerCheck());
		addCheck(new CabinCheck());
		addCheck(new TripTypeCheck(true));
		addCheck(new FareCommandIdCheck(true, "FARE_COMMAND_ID"));
		addCheck(new BookedTripCheck());
	}
}
