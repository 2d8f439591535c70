package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;

public abstract class TicketSegmentInfoFiller
{
	/**
	 * Create a segmentInfo holding the given segment
	 * @param segment - the segment
	 * @return segmentInfo object with segment filled, or null if the segment is null
	 */
	public static TicketSegmentInfo fillSegment(Segment segment)
	{
		// Stays null for a null segment, so callers get null rather than an empty segment info.
		TicketSegmentInfo ticketSegmentInfo = null;
		
		// Create the segment Info
		if (segment != null)
		{
			ticketSegmentInfo = new TicketSegmentInfo();
			ticketSegmentInfo.setSegment(segment);
		}
		
		return ticketSegmentInfo;
	}
}
