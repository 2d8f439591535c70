/*
 * Test panel that starts with one flight group holding a single flight element with an empty
 * segment and an Arrival, so that setArrivalDate has a last flight to update before any other data
 * is added.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;

 public class MockPanel extends Panel {

	public MockPanel ()
	{
		Segment segment = new Segment();
		Element flightElement = new Element();
		flightElement.addSegment(segment);
		Arrival arrival = new Arrival();
		
		flightElement.setArrival(arrival);
		FlightGroup flightGroup = new FlightGroup();
		flightGroup.createFlightList();
		flightGroup.addFlight(flightElement);
		createFlightGroups();
		addFlightGroup(flightGroup);
		
		
	}
	
	/**
	 * Sets the arrival date of the last flight of the first flight group.
	 */
	public void setArrivalDate(Date arrivalDate)
	{
		getFlightGroupAt(0).getLastFlight().setArrivalDate(arrivalDate);
	}
}
