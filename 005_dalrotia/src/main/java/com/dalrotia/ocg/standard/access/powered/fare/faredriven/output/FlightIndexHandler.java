package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class FlightIndexHandler extends BaseElementHandler {

	/** Used to store list of "flightIndex". */
	private List m_list = null;

	/** The flight index currently analyzed. */
	private FlightIndex m_currentFlightIndex = null;

	/** Construct object. */
	public FlightIndexHandler() {
		m_list = new LinkedList();
		m_elementTag = "flightIndex";
	}

	/**
	 * Called when a FlightIndex open tag is encountered.
	 * 
	 * @param element
	 *            the FlightIndex open tag
	 */
	protected void openElement(String element) {
		super.openElement(element);
		m_currentFlightIndex = new FlightIndex();
	}

	/**
	 * Handle the dispatch of inner sub elements (RequestedSegmentRef,
	 * GroupOfFlights, ...).
	 * 
	 * @param element
	 *            the subelement tag currently parsed
	 */
	protected void dispatchInnerElements(String element) {
		// The base dispatch runs first for every tag, then the two tags below are handled here.
		super.dispatchInnerElements(element);
		if ("requestedSegmentRef".equals(element))
			dispatchInnerNextElement(new RequestedSegmentRefHandler(), element);
		else if ("groupOfFlights".equals(element))
			dispatchGroupOfFlights(element);
	}

	/**
	 * Register a handler for the tag "GroupOfFlights"
	 */
	protected void dispatchGroupOfFlights(String element) {
		dispatchInnerNextElement(new GroupOfFlightHandler(), element);
	}

	/**
	 * Handle the closing tag of element.
	 * 
	 * @param element
	 *            the close tag analyzed
	 */
	protected void closeElement(String element) {
		// Stores whatever currentResponseElement returns, so an override decides what is kept. It
		// must run before the field is cleared.
		m_list.add(currentResponseElement());
		m_currentFlightIndex = null;
		super.closeElement(element);
	}

	/**
	 * Sets the analyzed FlightIndex elements on the father response.
	 */
	public void complete() {
		// The father must be a FunctionalResponse. It receives every flight index at once; with
		// none the array is empty.
		int size = m_list.size();
		FunctionalResponse response = (FunctionalResponse) m_father
				.responseElement();
		response
				.setFlightIndex((FlightIndex[]) m_list
						.toArray(new FlightIndex[size]));
	}

	/**
	 * Identifies the current response element
	 * 
	 * @return current response element
	 */
	public Object currentResponseElement() {
		return m_currentFlightIndex;
	}
}
