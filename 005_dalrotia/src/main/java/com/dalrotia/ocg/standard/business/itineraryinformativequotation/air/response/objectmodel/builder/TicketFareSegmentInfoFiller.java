package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse;

/**
 * Fills the pricing part and the segment part of a ticket fare segment info. The output builder
 * calls the two methods in that order on the same object.
 */
public class TicketFareSegmentInfoFiller
{
	/** Private Constructor since this is a fill-in-class object */
	private TicketFareSegmentInfoFiller()
	{
		super();
	}
	
	/**
	 *
	 * Fill in a ticketFareSegmentInfo with information extracted from an
	 * accessItineraryInformativeQuotationResponse
	 * @param ticketFareSegmentInfo - TicketFareSegmentInfo to be filled-in, a new one is created if null
	 * @param accessItineraryInformativeQuotationResponse - access object containing the pricing response
	 * @param pricingSolutionIndex - the pricing solution index in the access response
	 * @param segmentIndex - fareSegmentIndex the segmentIndex from the respond access (consequently from the input request)
	 * @return TicketFareSegmentInfo to be filled in of the current ticket segment 
	 */
	public static TicketFareSegmentInfo fillTicketFareSegmentInfo(
		TicketFareSegmentInfo ticketFareSegmentInfo,
		ItineraryInformativeQuotationResponse accessItineraryInformativeQuotationResponse,
		int pricingSolutionIndex,
		int segmentIndex)
	{
		// Always gives a non-null object, creating one when none is given.
		TicketFareSegmentInfo ticketFareSegmentInfoTarget = (ticketFareSegmentInfo != null) ? ticketFareSegmentInfo : new TicketFareSegmentInfo();
		
		// The SegmentPricingInfo must be filled
		// SegmentPricingInfo filler
		ticketFareSegmentInfoTarget.setPricingInfo(AirFareInfoFiller.fillAirFareSegmentPricingInfo(
			ticketFareSegmentInfoTarget.getPricingInfo(),
			accessItineraryInformativeQuotationResponse,
			pricingSolutionIndex,
			segmentIndex));
		
		// The pricing info may now be null. An existing pricing info of another type is replaced
		// by the null that the segment filler returns for it.
		return ticketFareSegmentInfoTarget;
	}
	
	
	/**
	 * Fill in the segmentInfo
	 * @param ticketFareSegmentInfo - the ticketFareSegmentInfo object to be filled-in,
	 *              a new one is created if null and the segment is not null
	 * @param segment - the segment
	 * @return ticketFareSegmentInfo object with segInfo filled
	 */
	public static TicketFareSegmentInfo fillTicketSegmentInfo(
		TicketFareSegmentInfo ticketFareSegmentInfo,
		Segment segment)
	{
		// If there is no segment info, the fareSegmentInfo is returned as is
		// TODO be sure new object are instantiated at a upper level in case of different filling address
		if (segment != null)
		{
			// Fill the existing segment Info
			if (ticketFareSegmentInfo != null)
			{
				// Any segment info already present is replaced.
				ticketFareSegmentInfo.setSegmentInfo(TicketSegmentInfoFiller.fillSegment(segment));
			}
			else
			// By desgin, a ticketFareSegmentinfo must always have a segment info
			// Forced because the segment is not null
			{
				// An object is created only for a non-null segment. With both arguments null, null
				// is returned.
				ticketFareSegmentInfo = new TicketFareSegmentInfo();
				ticketFareSegmentInfo.setSegmentInfo(TicketSegmentInfoFiller.fillSegment(segment));
			}
		}
		
		// For a null segment the given object is returned unchanged, which may be null.
		return ticketFareSegmentInfo;
	}
}
