package com.dalrotia.jcp.services.interfaces.policy;

import java.util.List;
import java.util.Map;

/**
 * The fare data of one traveller type of a PNR: its segments, fare type, fare bases and ticket
 * designators, and its travellers.
 */
public interface AirFareData {

	/**
	 * @return the segment ids
	 */
	public Integer[] getSegmentIds();

	/**
	 * @return the fare type
	 */
	public String getFareType();

	/**
	 * @return the fare basis
	 */
	public Map<Integer, String> getFareBasis();

	/**
	 * @return the ticket designator
	 */
	public Map<Integer, String> getTicketDesignator();

	/**
	 * @return the passengers
	 */
	public List<TravellerInfo> getPassengers();
}
