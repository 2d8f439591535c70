/*
 * Builds a Ticket's per-segment fare data from the fare request. When fare classes are present,
 * every segment of the requested itinerary is first indexed by segment id, together with the
 * element that contains it. Each fare-class entry is then turned into a TicketSegmentData through
 * TicketSegmentDataInitImpl, which receives both lookup maps, and is added to the ticket.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;
import java.util.HashMap;

public class TicketInitImpl implements InitInterface<Ticket> {

	private static Logger s_logger = LoggerFactory.getLogger(TicketInitImpl.class);

	DataMap m_fareRequest;
	TripList m_tripList;

	public TicketInitImpl(DataMap fareRequest, TripList tripList) {
		m_fareRequest = fareRequest;
		m_tripList = tripList;
	}

	@Override
    public void init(FareContext fareContext, Ticket ticket) throws FareBaseException {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("init()");
		}
		// The two checks cover a top-level LIST_FARE_CLASS and one nested under the pricing
		// options; if neither holds, the ticket gets no segment data store at all.
		if (m_fareRequest.isThere("LIST_FARE_CLASS") || m_fareRequest.containsKey("/LIST_PRICING_OPTIONS/LIST_FARE_CLASS")) {

			// Both maps use the segment id as key, one giving the Segment and one its Element. For
			// example, an element E with segments 1 and 2 gives allElements {1: E, 2: E}; a
			// repeated id keeps the last one seen.
			HashMap<Integer, Segment> allSegments = new HashMap<Integer, Segment>();
			HashMap<Integer, Element> allElements = new HashMap<Integer, Element>();

			Itinerary itinerary = m_tripList.getRequestedItinerary();
			for (int elementIndex = 0; elementIndex < itinerary.size(); elementIndex++) {
				Element element = itinerary.getElement(elementIndex);
				for (int segmentIndex = 0; segmentIndex < element.getNumberOfSegments(); segmentIndex++) {
					Segment segment = element.getSegment(segmentIndex);
					allSegments.put(segment.getId(), segment);
					allElements.put(segment.getId(), element);
				}
			}
			DataMap segmentFare;

			InitInterface<TicketSegmentData> ticketSegmentDataInitImpl;
			TicketSegmentData ticketSegmentData;
			
			// A top-level list takes precedence; only when it is absent is the first pricing
			// option's list used.
			DataList listFareClass = m_fareRequest.getDataList("LIST_FARE_CLASS");
			if (listFareClass == null) {
				// Maybe we have the LIST_FARE_CLASS on the first pricing option
				DataList listPricingOptions = m_fareRequest.getDataList("LIST_PRICING_OPTIONS");
				if (listPricingOptions != null) {
					DataMap pricingOptions = listPricingOptions.getFirstDataMap();
					if (pricingOptions != null) {
						listFareClass = pricingOptions.getDataList("LIST_FARE_CLASS");
					}
				}
			}
			
			if (listFareClass != null) {
				// The store is sized to the number of fare entries before they are added one by
				// one below.
				ticket.createTicketSegmentDatas(listFareClass.size());

				for (Enumeration e = listFareClass.elements(); e.hasMoreElements();) {
					segmentFare = (DataMap) e.nextElement();
					ticketSegmentDataInitImpl = new TicketSegmentDataInitImpl(segmentFare, allSegments, allElements);
					// Created empty and filled by its init from the fare entry and the two lookup
					// maps.
					ticketSegmentData = new TicketSegmentData(null); 	
					ticketSegmentData.init(ticketSegmentDataInitImpl, fareContext);
					ticket.addTicketSegmentData(ticketSegmentData); 
				}
			}
			else {
				// Reached when the presence check passed but no list could be fetched; the ticket
				// then gets an empty store.
				ticket.createTicketSegmentDatas(0);
			}
		}
	}
}
