/*
 * Declares the read-only queries a caller uses to walk an availability response: counts for
 * flights, booking classes and messages, and string getters addressed by origin-destination,
 * flight, segment and class indexes. Each indexed getter takes indexes below the matching count.
 * Error and info messages are indexed on their own, apart from flights. In the implementation
 * shown, most methods return null or 0 on a failed lookup.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

public interface PassAirResponseInterface {
	
	/**
	 * This count bounds flightIndex in the getters below; the interface has no segment count,
	 * which PassAirResponse offers separately as getSegmentDLSizeAtIndex.
	 */
	public int getNoOfFlights(int originDestinationIndex);

	public String getJourneyTime(int originDestinationIndex, int flightIndex);

	public String getChangeOfAirportIndicator(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getCancelledIndicator(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getDepartureAirportCode(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getDepartureAirportName(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getDepartureDate(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getDepartureTime(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getDepartureTerminal(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getArrivalAirportCode(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getArrivalAirportName(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getArrivalChangeOfDay(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getArrivalDate(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getArrivalTime(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getArrivalTerminal(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getCarrierAirlineCode(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getCarrierAirlineName(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getCarrierFlightNumber(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getCarrierSuffix(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getOperatingCarrierAirlineCode(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getOperatingCarrierAirlineName(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getOperatingCarrierFlightNumber(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getOperatingCarrierSuffix(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getEquipmentCode(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getEquipmentName(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getNoOfStops(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getMealsServed(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getFlightDuration(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getOnTimeInfo(int originDestinationIndex, int flightIndex,
			int segmentIndex);

	public String getElectronicTicketingIndicator(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getTrafficRestrictions(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	/**
	 * This count bounds classIndex for getClassOfService and getClassStatus.
	 */
	public int getNoOfClassOfServices(int originDestinationIndex,
			int flightIndex, int segmentIndex);

	public String getClassOfService(int originDestinationIndex,
			int flightIndex, int segmentIndex, int classIndex);

	/**
	 * In PassAirResponse this is the translated status of the class, and null means the class has
	 * no status or is dropped.
	 */
	public String getClassStatus(int originDestinationIndex, int flightIndex,
			int segmentIndex, int classIndex);

	/**
	 * True means no error list was found, not that any flights were returned.
	 */
	public boolean getResponseCode();

	public int getNumberOfInfoMessages();

	public String getInfoMessage(int infoIndex);

	public int getNumberOfErrorMessages();

	/**
	 * errorIndex should stay below getNumberOfErrorMessages; in PassAirResponse getErrorType and
	 * getErrorText throw on a bad index, while getErrorCode returns null.
	 */
	public String getErrorType(int errorIndex);

	public String getErrorCode(int errorIndex);

	public String getErrorText(int errorIndex);

}
