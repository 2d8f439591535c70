/*
 * Names the keys of the nested response map as the reader walks it. AirAvailabilityRS holds
 * OriginDestination and InfoGroup. OriginDestination holds a Flight list, each flight holds a
 * Segment list, and each segment holds Departure, Arrival, Carrier, OperatingCarrier, Equipment
 * and Classes maps plus scalar fields. PassAirResponse implements this interface so it can use the
 * names unqualified.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

public interface PassAirResponseXML
{
	/**
	 * Root key looked up in the map passed to setResponse.
	 */
	public static final String AIR_AVAILABILITY_RESPONSE = "AirAvailabilityRS";
	public static final String AIR_AVAILABILITY_REQUEST = "AirAvailabilityRQ";
	/**
	 * InfoGroup carries the ForInfo list, whose entries have Text, and the Error list, whose
	 * entries have Code, Text and an ErrorType attribute.
	 */
	public static final String INFO_GROUP = "InfoGroup";
	public static final String FOR_INFO = "ForInfo";
	public static final String TEXT = "Text";
	public static final String ERROR = "Error";
	public static final String ERROR_TYPE = "ErrorType";
	public static final String CODE = "Code";
	public static final String ORIGIN_DESTINATION = "OriginDestination";
	public static final String DEPARTURE_CODE = "DepartureCode";
	public static final String ARRIVAL_CODE = "ArrivalCode";
	public static final String PREFERENCES = "Preferences";
	public static final String MULTI_AIRPORT = "MultiAirport";
	public static final String FLIGHT = "Flight";
	public static final String JOURNEY_TIME = "JourneyTime";
	public static final String SEGMENT = "Segment";
	public static final String CHANGE_OF_AIRPORT = "ChangeOfAirport";
	public static final String CANCELLED = "Cancelled";
	public static final String DEPARTURE = "Departure";
	/**
	 * Keys shared by the Departure and Arrival maps; only Arrival is read for ChangeOfDay.
	 */
	public static final String AIRPORT_CODE = "AirportCode";
	public static final String AIRPORT_NAME = "AirportName";
	public static final String DATE = "Date";
	public static final String TIME = "Time";
	public static final String TERMINAL = "Terminal";
	public static final String CITY_CODE = "CityCode";
	public static final String ARRIVAL = "Arrival";
	public static final String CHANGE_OF_DAY = "ChangeOfDay";
	public static final String CARRIER = "Carrier";
	/**
	 * AirlineCode, AirlineName and FlightNumber are read from both Carrier and OperatingCarrier,
	 * and Description only from OperatingCarrier.
	 */
	public static final String AIRLINE_CODE = "AirlineCode";
	public static final String AIRLINE_NAME = "AirlineName";
	public static final String FLIGHT_NUMBER = "FlightNumber";
	public static final String SUFFIX = "Suffix";
	public static final String OPERATING_CARRIER = "OperatingCarrier";
	public static final String EQUIPMENT = "Equipment";
	public static final String NAME = "Name";
	public static final String NUMBER_OF_STOPS = "NumberOfStops";
	public static final String MEALS = "Meals";
	public static final String FREQUENCY = "Frequency";
	public static final String FLIGHT_DURATION = "FlightDuration";
	public static final String ON_TIME_INFO = "OnTimeInfo";
	public static final String ELECTRONIC_TICKETING = "ElectronicTicketing";
	public static final String TRAFFIC_RESTRICTIONS = "TrafficRestrictions";
	public static final String CLASSES = "Classes";
	/**
	 * ClassOfService is a list inside Classes, and each entry's Status attribute feeds the status
	 * translation.
	 */
	public static final String CLASS_OF_SERVICE = "ClassOfService";
	public static final String STATUS = "Status";
	/**
	 * Read from the OriginDestination map, not from a flight.
	 */
	public static final String MORE_FLIGHTS_TOKEN = "MoreFlightsToken";
	public static final String DESCRIPTION = "Description";
}
