package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

/**
 * Contains service information for the lag of flight segment.
 * Contains the business rules for service class availability in the lag of
 * the flight segment.
 * 
 */
public interface ServiceInformationResponse {

	/**
	 * Returns the cabin.
	 * 
	 * @return String
	 */
	public String getCabin();
	
	/**
	 * Returns the class of service.
	 * 
	 * @return String
	 */
	public String getClassOfService();
	
	/**
	 * Returns the meal type.
	 * 
	 * @return String
	 */
	public String getMealType();
	
	/**
	 * Returns the number of seats.
	 * 
	 * @return Integer
	 */
	public Integer getNumberOfSeats();
}
