/*
 * Adds the tattoo numbers of an itinerary's segments to a cancel PNR element request, element by
 * element. In flows that pass the DispatcherTool ticket changer check, an element with any flown
 * segment adds nothing. In the ATC upgrade flow, the original tattoo of each "U" segment is added,
 * and only if the itinerary is flagged valid for the upgrade update. In other flows each non-null
 * current tattoo is added. A null itinerary leaves the request untouched, and nothing is read back
 * from the response.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CancelPnrElementRequestImpl;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

import java.util.Iterator;

/**
 * Implementation of a specific filler for the CancelPnrElementRequest.
 */
public class ItineraryCancelPnrElementRequestFiller extends RequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final ItineraryCancelPnrElementRequestFiller m_instance = new ItineraryCancelPnrElementRequestFiller();

	/**
	 * Protected constructor.
	 */
	protected ItineraryCancelPnrElementRequestFiller() {
		super();
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the only instance of this class.
	 */
	public static ItineraryCancelPnrElementRequestFiller getInstanceOf() {
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillRequest(FareContext fareContext, Request request, Entity entity) {
		Itinerary itineraryToCancel = (Itinerary) entity;
		CancelPnrElementRequestImpl cancelRequest = (CancelPnrElementRequestImpl) request;
		if (itineraryToCancel != null) {
			for (Iterator elementIterator = itineraryToCancel.elementIterator(); elementIterator.hasNext();) {
				Element element = (Element) elementIterator.next();
				if (element != null) {
					boolean elementHasFlownSegment = false;
					// if at least one segment of the element is flown, don't cancel any segment
					FlowSignature flowSignature = fareContext.getFlowSignature();
					// Flown segments are only looked for when a flow signature exists and passes
					// this check; otherwise every element is processed.
					if (flowSignature != null && DispatcherTool.flexPricerTicketChangerFlowCheck(flowSignature)) {
						// The scan stops at the first flown segment, since one is enough to
						// exclude the whole element.
						for (int i = 0; i < element.getSegments().length; i++) {
							if (elementHasFlownSegment)
								break;
							Segment segment = element.getSegment(i);
							// A null flown status counts as not flown.
							if (segment.isFlown() != null && segment.isFlown().booleanValue() == true) {
								elementHasFlownSegment = true;
							}
						}
					}
					// Because the loop condition tests the flag, an element with a flown segment
					// adds no tattoo at all.
					for (Element.SegmentIterator segmentIterator = element.segmentIterator(); segmentIterator.hasNext() && !elementHasFlownSegment;) {
						Segment segment = segmentIterator.next();
						String tattooNumber = null;
						if(fareContext.settings().isATCUpgradeFlow()){
							// The original tattoo is only set where
							// FrequentFlyerUpgradeAndSellRequestFiller remapped a segment, so
							// unmapped segments have null here and are skipped.
							tattooNumber = segment.getOriginalTattooNumber();
							if(tattooNumber!=null && 
									segment.getTicketChangerModifyStatus()!=null &&
									segment.getTicketChangerModifyStatus().compareTo("U")==0 &&
									itineraryToCancel.isValidForUpgradeUpdate()){
								// For example, a "U" segment now tattooed 7 with original tattoo 3
								// adds "3", and only when the itinerary was flagged valid.
								cancelRequest.addTattooNumber(tattooNumber);
							}
						}else{
							// Outside the upgrade flow the current tattoo is used and the modify
							// status plays no part.
							tattooNumber = segment.getTattooNumber();
							if (tattooNumber != null) {
								cancelRequest.addTattooNumber(tattooNumber);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) {
		// Nothing to do
	}
}
