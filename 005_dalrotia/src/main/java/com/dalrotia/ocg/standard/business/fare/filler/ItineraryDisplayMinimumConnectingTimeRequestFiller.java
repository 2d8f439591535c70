/*
 * Fills a minimum connecting time request for one connection of an itinerary and stores the time
 * returned. The connection number n selects element n and element n+1. The last segment of element
 * n becomes bound 0 and the first segment of element n+1 becomes bound 1, and each is handed to
 * SegmentDisplayMinimumConnectingTimeRequestFiller on the same request. A negative time in the
 * response raises a functional error; any other value is saved on the itinerary.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.DisplayMinimumConnectingTimeRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of a specific filler for the DisplayMinimumConnectingTimeRequest.
 */
public class ItineraryDisplayMinimumConnectingTimeRequestFiller extends RequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final ItineraryDisplayMinimumConnectingTimeRequestFiller m_instance = new ItineraryDisplayMinimumConnectingTimeRequestFiller();

	/**
	 * Private constructor.
	 */
	private ItineraryDisplayMinimumConnectingTimeRequestFiller() {
		super();
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the only instance of this class.
	 */
	public static ItineraryDisplayMinimumConnectingTimeRequestFiller getInstanceOf() {
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
		Log.info(this, "fillRequest()");

		Itinerary anItinerary = (Itinerary) entity;
		DisplayMinimumConnectingTimeRequest connectingTimeRequest = (DisplayMinimumConnectingTimeRequest) request;

		// The connection number must be below the element count minus one, so that element n+1
		// exists; for example connection 1 in a three-element itinerary pairs elements 1 and 2.
		Element inElement = anItinerary.getElement(connectingTimeRequest.getConnectionNumber());
		Element outElement = anItinerary.getElement(connectingTimeRequest.getConnectionNumber() + 1);

		// The inbound side is the last segment of the arriving element, so an element with three
		// segments uses its segment at index 2.
		Segment inSegment = inElement.getSegment(inElement.size() - 1);
		Segment outSegment = outElement.getSegment(0);

		// in bound
		connectingTimeRequest.setBound((byte) 0);
		SegmentDisplayMinimumConnectingTimeRequestFiller requestFiller = SegmentDisplayMinimumConnectingTimeRequestFiller.getInstanceOf();
		requestFiller.fillRequest(fareContext, connectingTimeRequest, inSegment);

		// out bound
		connectingTimeRequest.setBound((byte) 1);
		// The same filler instance and request are reused, so this second call adds the outbound
		// side alongside the inbound data.
		requestFiller.fillRequest(fareContext, connectingTimeRequest, outSegment);
	}

	/**
	 * {@inheritDoc}
	 */
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
		Log.info(this, "updateFromResponse()");
		Itinerary anItinerary = (Itinerary) entity;
		DisplayMinimumConnectingTimeResponse connectingTimeResponse = (DisplayMinimumConnectingTimeResponse) response;
		long minConnectingTime = connectingTimeResponse.getMinimumConnectingTime();
		// Zero is accepted as a valid time; only negative values are rejected.
		if (minConnectingTime < 0) {
			throw new FareFunctionalException(CommonMessages.MCT_PARSING_ERROR, "The minimum connecting time returned by the GDS could not be treated (<0)", new EventLogItem(
					7, "MIN CONNECTING TIME CMD"));
		}
		// The time is kept on the itinerary as the long value the response returned.
		anItinerary.setMinConnectingTime(minConnectingTime);
	}
}
