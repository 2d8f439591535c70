package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

/**
 * Airline fees (ticketing and on request) included or exempted one by one.
 */
public interface AirlineFeeOptionRequestElement extends AirlineTicketingFeeOptionRequestElement {
	/**
	 * Returns the number of included airline on request fees.
	 */
	public int getNumberOfIncludedAirlineOnRequestFees();

	/**
	 * Returns the sub type of the included airline on request fee.
	 */
	public String getIncludedAirlineOnRequestFeeSubType(int feeIndex);

	/**
	 * Returns the number of exempted airline on request fees.
	 */
	public int getNumberOfExemptedAirlineOnRequestFees();

	/**
	 * Returns the sub type of the exempted airline on request fee.
	 */
	public String getExemptedAirlineOnRequestFeeSubType(int feeIndex);
}
