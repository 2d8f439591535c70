/*
 * Holds ticket change data: ticket document numbers by index, and requested segments. Each
 * requested segment has an action request code, a fare family, product details (flight number,
 * booking class, operational suffix, modifiers) and connect point locations. Modifiers and
 * locations are nested lists, read with a count getter taking the segment index and an item getter
 * taking the segment and item indexes.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;

public interface TicketChangeInfoRequestElement extends RequestElement
{
	boolean hasTicketChangeInfo();

	int getNumberOfTicketNumberDetailsDocNumber();

	String getTicketNumberDetailsDocNumber(int ticketnumberdetailsIndex);

	int getNumberOfTicketRequestedSegments();
	
	String getTicketRequestedSegmentActionRequestCode(int requestsegmentIndex);
	
	/**
	 * Returns FareFamilyCS from the business entity package, so this access interface depends on
	 * that package.
	 */
	FareFamilyCS getTicketRequestedSegmentFareFamily(int requestsegmentIndex);
	
	String getTicketRequestedSegmentActionProductDetailsFlightNumber(int requestsegmentIndex);
	
	String getTicketRequestedSegmentActionProductDetailsBookingClass(int ticketrequestsegmentIndex);
	
	String getTicketRequestedSegmentActionProductDetailsOperationalSuffix(int requestsegmentIndex);
	
	int getNumberOfTicketRequestedSegmentActionProductDetailsModifier(int requestsegmentIndex);
	
	String getTicketRequestedSegmentActionProductDetailsModifier(int requestsegmentIndex, int modifierIndex);
	
	int getNumberOfTicketRequestedSegmentConnectPointDetailsLocation(int requestsegmentIndex);
	
	String getTicketRequestedSegmentConnectPointDetailsLocation (int requestsegmentIndex, int locationIndex);
		
}
