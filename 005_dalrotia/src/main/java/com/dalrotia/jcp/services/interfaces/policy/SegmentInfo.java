package com.dalrotia.jcp.services.interfaces.policy;

/**
 * One flight segment of a PNR, as a policy check reads it.
 */
public interface SegmentInfo {

	/**
	 * @return the segment id
	 */
	public int getSegmentId();

	/**
	 * @return the string segment id
	 */
	public String getStringSegmentId();

	/**
	 * @return the departure date
	 */
	public String getDepartureDate();

	/**
	 * @return the arrival date
	 */
	public String getArrivalDate();

	/**
	 * @return the departure time
	 */
	public String getDepartureTime();

	/**
	 * @return the arrival time
	 */
	public String getArrivalTime();

	/**
	 * @return the departure location id
	 */
	public String getDepartureLocationId();

	/**
	 * @return the deparature city code
	 */
	public String getDeparatureCityCode();

	/**
	 * @return the departure country code
	 */
	public String getDepartureCountryCode();

	/**
	 * @return the arrival location id
	 */
	public String getArrivalLocationId();

	/**
	 * @return the arrival city code
	 */
	public String getArrivalCityCode();

	/**
	 * @return the arrival country code
	 */
	public String getArrivalCountryCode();

	/**
	 * @return the marketing company
	 */
	public String getMarketingCompany();

	/**
	 * @return the operating company
	 */
	public String getOperatingCompany();

	/**
	 * @return the other company
	 */
	public String getOtherCompany();

	/**
	 * @return the flight number
	 */
	public String getFlightNumber();

	/**
	 * @return the iata aricraft type
	 */
	public String getIataAricraftType();

	/**
	 * @return the class of service
	 */
	public String getClassOfService();

	/**
	 * @return the cabin
	 */
	public String getCabin();

	/**
	 * @return the connection indicator
	 */
	public String getConnectionIndicator();
}
