/*
 * Mutable bean for the elements of a requested itinerary. setRequestedElements stores the array by
 * reference, and getElements returns that same array, or null if it was never set.
 */
package com.dalrotia.ocg.standard.business.fare.request.informativepricing;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;

/**
 * OTA Requested Itinerary.
 */
public class RequestedItineraryImpl implements RequestedItinerary {
	
	private RequestedElement[] m_requestedElements;

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary#getElements()
	 */
	public RequestedElement[] getElements() {
		return m_requestedElements;
	}

	/**
	 * @param requestedElements
	 */
	public void setRequestedElements(RequestedElement[] requestedElements) {
		m_requestedElements = requestedElements;
	}
}
