/*
 * Describes one flight segment to price, with its dates, times and codes as strings, and its
 * position in the request tree.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries;

/**
 * A flight segment to price: its flight, class of service, cabin and its departure and arrival.
 */
public interface RequestedSegment {

	public int getId();

	public String getDepartureLocationCode();

	public String getDepartureDate();

	public String getDepartureTime();

	public String getArrivalLocationCode();

	public String getArrivalDate();

	public String getArrivalTime();

	public String getMarketingCarrierCode();

	public Integer getFlightNumber();

	public String getClassOfService();

	public String getCabin();

	public String getDesignatorForStatus();

	public String getFlightIndicator();

	/**
	 * With getSegmentNumberInElement, this places the segment among its itinerary's elements,
	 * apart from getId.
	 */
	public int getElementNumber();

	public int getSegmentNumberInElement();
}
