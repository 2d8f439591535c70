/*
 * Pairs one travel Segment with its booking date, as held in a PlanType's itinerary list; both can
 * stay null, as with the no-argument constructor.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.plantype.itinerary;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes information of a travel :
 *
 * <ul>
 * <li> A segment
 * <li> A booking date
 * </ul>
 *
 */
public class ItineraryInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Segment itineraySegment = null;
	
	private Date bookingDate;
	
	public ItineraryInfo() 
	{
	
	}
	
	public ItineraryInfo(Segment itineraySegmentToInstantiate)
	{
		itineraySegment = itineraySegmentToInstantiate;
	}
	
	public void setSegment(Segment itineraySegmentToSet)
	{
		itineraySegment = itineraySegmentToSet;
	}
	
	public Segment getSegment()
	{
		return itineraySegment;
	}
	
	public void setBookingDate(Date bookingDateToSet)
	{
		bookingDate = bookingDateToSet;
	}
	
	public Date getBookingDate()
	{
		Date bookingDateToReturn = null;
		// Without a stored date this returns null; otherwise it returns a clone, so a caller
		// changing the returned Date leaves the stored one unchanged.
		if (bookingDate != null)
		{
			bookingDateToReturn = (Date) bookingDate.clone();
		}
		return bookingDateToReturn;
	}
}
