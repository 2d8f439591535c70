package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * The travellers of the request, by index.
 */
public interface TravellerRequestElement extends RequestElement {
	/**
	 * Returns the number of travellers.
	 */
	public int getNumberOfTravellers();

	/**
	 * Returns the type (PTC) of the traveller.
	 */
	public String getTravellerType(int paxIndex);

	/**
	 * Returns the reference number of the traveller.
	 */
	public int getTravellerRef(int paxIndex);
}
