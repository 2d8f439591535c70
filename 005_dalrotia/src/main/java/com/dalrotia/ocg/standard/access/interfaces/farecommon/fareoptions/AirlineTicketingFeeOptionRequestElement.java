package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

/**
 * Airline ticketing fees included or exempted one by one.
 */
public interface AirlineTicketingFeeOptionRequestElement extends FeeOptionRequestElement {
	/**
	 * Returns the number of included airline ticketing fees.
	 */
	public int getNumberOfIncludedAirlineTicketingFees();

	/**
	 * Returns the sub type of the included airline ticketing fee.
	 */
	public String getIncludedAirlineTicketingFeeSubType(int feeIndex);

	/**
	 * Returns the number of exempted airline ticketing fees.
	 */
	public int getNumberOfExemptedAirlineTicketingFees();

	/**
	 * Returns the sub type of the exempted airline ticketing fee.
	 */
	public String getExemptedAirlineTicketingFeeSubType(int feeIndex);
}
