/*
 * Mutable bean for one requested itinerary element: origin and destination location codes plus an
 * array of segments. Values come in through the setters and go out through the RequestedElement
 * getters. The segment array is stored and returned by reference, so later changes to the caller's
 * array show through getSegments.
 */
package com.dalrotia.ocg.standard.business.fare.request.informativepricing;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

/**
 * OTA Requested Element.
 */
public class RequestedElementImpl implements RequestedElement {
	
	private String m_destinationLocationCode;
	private String m_originLocationCode;
	/**
	 * Null until setSegments is called.
	 */
	private RequestedSegment[] m_segments;

	public String getDestinationLocationCode() {
		return m_destinationLocationCode;
	}

	public String getOriginLocationCode() {
		return m_originLocationCode;
	}

	@Override
	public RequestedSegment[] getSegments() {
		return m_segments;
	}

	/**
	 * @param locationCode
	 */
	public void setDestinationLocationCode(String locationCode) {
		m_destinationLocationCode = locationCode;
	}

	/**
	 * @param locationCode
	 */
	public void setOriginLocationCode(String locationCode) {
		m_originLocationCode = locationCode;
	}

	/**
	 * @param segments
	 */
	public void setSegments(RequestedSegment[] segments) {
		m_segments = segments;
	}

}
