package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import java.util.Date;

/**
 * Contains leg information for the flight.
 * 
 */
public interface LegInformationResponse {

	/**
	 * Return the airport IATA code.
	 * 
	 * @return String Departure or arrival airport IATA code.
	 */
	public String getAirportCode();
	
	/**
	 * Return the scheduled departure date&time of the flight from this airport.
	 * 
	 * @return Date
	 */
	public Date getScheduledDepartureDate();
	
	/**
	 * Return the scheduled departure terminal for this airport.
	 * 
	 * @return String
	 */
	public String getScheduledDepartureTerminal();

	/**
	 * Return the scheduled arrival date&time of the flight to this airport.
	 * 
	 * @return Date
	 */
	public Date getScheduledArrivalDate();
	
	/**
	 * Return the scheduled arrival terminal for this airport.
	 * 
	 * @return String
	 */
	public String getScheduledArrivalTerminal();
	
	/**
	 * Return the flight duration between two adjacent airports (return for departure airport, 0 for arrival airport).
	 * 
	 * @return Integer
	 */
	public Integer getFlightDuration();

	/**
	 * Return the stop-over time on intermediate airports between two adjacent airports (return for departure airport, 0 for arrival airport).
	 * 
	 * @return Integer
	 */
	public Integer getStopDuration();

	/**
	 * Return the service information response.
	 * 
	 * @return ServiceInformationResponse[]
	 */
	public ServiceInformationResponse[] getServiceInformation();
	
	/**
	 * Return the real time information response.
	 * 
	 * @return RealTimeInformationResponse[]
	 */
	public RealTimeInformationResponse[] getRealTimeInformation();
	
	/**
	 * Return the equipment information response
	 * 
	 * @return EquipmentInformationResponse
	 */
	public EquipmentInformationResponse getEquipmentInformationResponse();

	/**
	 * Returns true, if gauge change required or false, if gauge change not
	 * required for this leg.
	 * 
	 * @return boolean
	 */
	public boolean isGaugeChangeRequired();

}
