package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

/**
 * Search criteria passed to IMarkupRuleService.getApplicableRule; each getter gives one trip
 * attribute a markup rule may be matched on, such as cities, countries, airline, cabin or fare
 * type.
 */
public interface IMarkupCriteriaData {
	public String getTripType();
	
	/**
	 * @return the strDepartureCity
	 */
	public String getDepartureCity();

	/**
	 * @return the strArrivalCity
	 */
	public String getArrivalCity();

	/**
	 * @return the strDepartureGeographyCode
	 */
	public String getDepartureCountry();

	/**
	 * @return the strArrivalGeographyCode
	 */
	public String getArrivalCountry();

	/**
	 * @return the strAirline
	 */
	public String getAirline();

	/**
	 * @return the strProductType
	 */
	public String getProductType();
	
	/**
	 * Manage markup rule based on State Code for Departure
	 * @return the strStateProvinceDeparture
	 */
	public String getStateProvinceDeparture();

	/**
	 * Manage markup rule based on State Code for Arrival
	 * @return the strStateProvinceArrival
	 */
	public String getStateProvinceArrival();

	public String getCabin();	
	
	public String getRBD();

	/**
     * @return The fareType composed value.
     */
	public String getFareType();
	
}
