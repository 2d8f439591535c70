/*
 * Builds a common Ticket from either an access-layer TicketInterface or a fare-entity ticket. Each
 * overload first lets TravellerPricingSolutionFiller fill the shared pricing-solution part
 * (travellers and per-traveller price). Every later step writes onto the object that call returns.
 * Next it attaches a TicketInfo if TicketInfoFiller produced one. Then it appends fare segment
 * infos that combine segment data from TransportationTicketSegmentInfoFiller with pricing from
 * AirFareSegmentPricingInfoFiller. The entity overload can fall back to itinerary segments, and it
 * sets the ticket's provider context from the first fare tattoo it finds.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareInfo;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.pricing.AirFareSegmentPricingInfoFiller;

/**
 * fill the common Ticket objectmodel.
 * this filler has 2 methods
 * - fill, used when the source exposes a {@link TicketInterface}.
 * - fill, used when the source is a fare entity ticket (with an optional old ticket for repricing info).
 */
public class TicketFiller {

	public static Ticket fill(Ticket targetTicket,
			TicketInterface sourceTicket, FillContext ctx) {
		// Ticket.class is passed as the class to instantiate and the result is cast back, so
		// targetTicket may be a different object from the one passed in.
		targetTicket = (Ticket) TravellerPricingSolutionFiller.fill(targetTicket,
				sourceTicket, Ticket.class, ctx);
		TicketInfo info = TicketInfoFiller.fill(null, sourceTicket, ctx);
		// TicketInfoFiller returns null when the source has nothing to record; the pricing
		// proposal info is then left as it was.
		if (info != null) {
			targetTicket.setPricingProposalInfo(info);
		}
		for (int i = 0; i < sourceTicket.getNumberOfSegments(); i++) {
			// A null segment or one without a reference is skipped, because the reference is the
			// key used to look up the segment. For example, 3 source segments with one
			// unreferenced yield 2 fare segment infos.
			if (sourceTicket.getSegment(i) != null
					&& sourceTicket.getSegment(i).getReference() != null) {
				TicketFareSegmentInfo targetSegment = new TicketFareSegmentInfo();
				// The segment is added before it is filled; the setters below still reach it
				// because the ticket holds the same object.
				targetTicket.addFareSegmentInfo(targetSegment);
				TransportationTicketSegmentInfo transportationTicketSegmentInfo = new TransportationTicketSegmentInfo();
				targetSegment.setSegmentInfo(TransportationTicketSegmentInfoFiller
						.fill(transportationTicketSegmentInfo, sourceTicket
								.getSegment(i), ctx));
				targetSegment.setPricingInfo(AirFareSegmentPricingInfoFiller
						.fill(null, sourceTicket.getSegment(i)
								.getPricingInfo(), ctx));
			}
		}
		return targetTicket;
	}

	public static Ticket fill(Ticket targetTicket,
			com.dalrotia.ocg.standard.business.farecommon.entity.Ticket sourceTicket, 
			com.dalrotia.ocg.standard.business.farecommon.entity.Ticket sourceOldTicket, 
			FillContext ctx) {
		targetTicket = (Ticket) TravellerPricingSolutionFiller.fill(targetTicket,
				sourceTicket, sourceOldTicket,Ticket.class, ctx);
		TicketInfo info = TicketInfoFiller.fill(null, sourceTicket, ctx);
		if (info != null) {
			targetTicket.setPricingProposalInfo(info);
		}

		// Ticket segment data carries its own pricing, so each entry gets segment and pricing
		// info. The itinerary fallback below only gives segment info and leaves pricing unset.
		if (sourceTicket.hasTicketSegmentData()) {
			for (int i = 0; i < sourceTicket.getNumberOfTicketSegmentData(); i++) {
				TicketFareSegmentInfo targetSegment = new TicketFareSegmentInfo();
				targetTicket.addFareSegmentInfo(targetSegment);
				targetSegment
						.setSegmentInfo(TransportationTicketSegmentInfoFiller
								.fill(null, sourceTicket
										.getTicketSegmentDataAt(i), ctx));
				targetSegment.setPricingInfo(AirFareSegmentPricingInfoFiller
						.fill(null, sourceTicket.getTicketSegmentDataAt(i),
								ctx));
			}
		} else {
			// With no segment data and no itinerary, the ticket gets no fare segment infos at all.
			if (sourceTicket.getItinerary() != null) {
				for (int elementIndex = 0; elementIndex < sourceTicket
						.getItinerary().getNumberOfElements(); elementIndex++) {
					Element element = sourceTicket.getItinerary().getElement(
							elementIndex);
					if (element != null) {
						for (int segmentIndex = 0; segmentIndex < element
								.getNumberOfSegments();segmentIndex++) {
							TicketFareSegmentInfo targetSegment = new TicketFareSegmentInfo();
							targetTicket.addFareSegmentInfo(targetSegment);
							// A segment is created for every segment of every non-null itinerary
							// element, in itinerary order.
							targetSegment.setSegmentInfo(TransportationTicketSegmentInfoFiller.fill(
											null, element.getSegment(segmentIndex),ctx));
						}
					}
				}
			}
		}
		
		// Only the first fare info with a non-null tattoo sets the provider context; if none has
		// one, any context set earlier is kept.
		if(sourceTicket.hasFareInfo()){
			com.dalrotia.ocg.standard.business.farecommon.entity.Ticket.FareInfoIterator fareInfoIterator = sourceTicket.fareInfoIterator();
			if(fareInfoIterator != null){
				while (fareInfoIterator.hasNext()) {
					FareInfo fareInfo = fareInfoIterator.next();
					String fareTattoo = fareInfo.getFareTattoo();
					if(fareTattoo != null){
						//return WS fare tattoo:
						ProviderContext providerContext = new ProviderContext();
						providerContext.setBackendId(fareTattoo);
						targetTicket.setProviderContext(providerContext);
						break; //only use the first fareTattoo
					}
				}
			}
		}
		
		return targetTicket;
	}

}
