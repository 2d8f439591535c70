/*
 * Holds string constants for a flight-information exchange: the element names used in its request
 * and response, two error-type labels, and the error codes listed under each label. Interface
 * fields are implicitly public, static and final. Because these are compile-time constants, their
 * values are copied into every class that reads them, so a changed value reaches such a class only
 * after that class is rebuilt.
 */
package com.dalrotia.ocg.standard.access.mgds.flightinfo;

public interface Tags 
{
	public static final String FLIGHT_INFO_RQ = "FlightInformationRQ";
	public static final String AIRLINE_CODE = "AirlineCode";
	public static final String AIRLINE_NAME = "AirlineName";
	public static final String DEPARTURE = "Departure";
	public static final String CITY_CODE = "CityCode";
	public static final String DATE = "Date";
	public static final String ARRIVAL = "Arrival";	
	public static final String FLIGHT_NUMBER = "FlightNumber";	
	/**
	 * FlightNumberSuffix is an element name in its own right, not text appended to the
	 * FlightNumber value.
	 */
	public static final String FLIGHT_NUMBER_SUFFIX = "FlightNumberSuffix";	
	public static final String FLIGHT_INFO_RS = "FlightInformationRS";	
	public static final String FLIGHT = "Flight";
	public static final String NUMBER_OF_STOPS = "NumberOfStops";
	public static final String CITY_GROUP = "CityGroup";
	public static final String AIRPORT_CODE = "AirportCode";
	public static final String TYPE = "Type";
	public static final String AIRPORT_NAME = "AirportName";
	public static final String EQUIPMENT_CODE = "EquipmentCode";
	public static final String EQUIPMENT_NAME = "EquipmentName";
	public static final String MEALS = "Meals";
	public static final String CLASS_OF_SERVICE = "ClassOfService";
	public static final String CABIN = "Cabin";
	public static final String SCHEDULED_DEPARTURE = "ScheduledDeparture";
	public static final String SCHEDULED_ARRIVAL = "ScheduledArrival";
	public static final String TIME = "Time";
	public static final String FLIGHT_DURATION = "FlightDuration";
	public static final String TERMINAL = "Terminal";
	public static final String TEXT = "Text";
	/**
	 * The value spells "RealTimeInfo" with a capital T, unlike the constant name. String matching
	 * is case-sensitive, so the value must be kept exactly as written.
	 */
	public static final String REALTIME_INFO = "RealTimeInfo";
	public static final String TIME_VARIANCE = "TimeVariance";
	public static final String INDICATOR = "Indicator";
	public static final String QUALIFIER = "Qualifier";
	public static final String CITY_INFO = "CityInfo";
	public static final String FROM_CITY = "FromCity";
	public static final String TO_CITY = "ToCity";
	public static final String CODE_SHARING = "CodeSharing";
	public static final String SMOKING = "Smoking";	
	public static final String MESSAGE_TEXT = "MessageText";
	public static final String ELECTRONIC_TICKETING = "ElectronicTicketing";
	/**
	 * ERROR_TYPE_FSERV here and ERROR_TYPE_FLIFO further down are the two error-type labels. Which
	 * label a code belongs to is shown only by its FSERV_ or FLIFO_ name prefix, not by its value.
	 */
	public static final String ERROR_TYPE_FSERV = "Fserv";
	
	/**
	 * The Fserv codes mix two-digit numeric strings with upper-case texts, and all of them are
	 * compared as strings. So "01" keeps its leading zero and would not equal "1". Each text sits
	 * next to the numeric code of the same kind, e.g. FSERV_FLIGHT_INVALID after
	 * FSERV_FLIGHT_NOT_FOUND.
	 */
	public static final String FSERV_INVALID_INPUT_DATA = "01";
	public static final String FSERV_FLIGHT_NOT_FOUND = "02";
	public static final String FSERV_FLIGHT_INVALID = "INVALID FLT";
	public static final String FSERV_FLIGHT_NOOP = "FLT NOOP";
	public static final String FSERV_BOARDING_POINT_NOT_FOUND = "05";
	public static final String FSERV_BOARDING_POINT_INVALID = "INVALID BOARDPOINT";
	public static final String FSERV_DISEMBARK_POINT_NOT_FOUND = "06";
	public static final String FSERV_DISEMBARK_POINT_INVALID = "INVALID OFFPOINT";
	public static final String FSERV_INVALID_DATE = "08";
	public static final String FSERV_SYSTEM_ERROR = "03";
	public static final String FSERV_FATAL = "95";	
	public static final String ERROR_TYPE_FLIFO = "Flifo";	
	/**
	 * Every Flifo code is a three-digit string and every numeric Fserv code has two digits, so a
	 * numeric value from one list never equals one from the other.
	 */
	public static final String FLIFO_BOARDING_POINT_NOT_FOUND = "100";
	public static final String FLIFO_DISEMBARK_POINT_NOT_FOUND = "101";
	public static final String FLIFO_INVALID_DATE = "102";
	public static final String FLIFO_FLIGHT_NOT_FOUND = "114";
	public static final String FLIFO_SCHEDULE_CHANGE_IN_PROGRESS = "117";
	public static final String FLIFO_SYSTEM_UNABLE_TO_PROCESS = "118";
	public static final String FLIFO_MESSAGE_NOT_SUPPORTED = "155";
	public static final String FLIFO_FLIGHT_CANCELLED = "303";
	public static final String FLIFO_FLIGHT_DIVERSION = "410";
	public static final String FLIFO_FLIGHT_DOES_NOT_OPERATE_ON_DATE_REQUESTED = "411";
	public static final String FLIFO_FLIGHT_DOES_NOT_OPERATE_BETWEEN_CITIES = "412";
	public static final String FLIFO_REQUESTED_FLIGHT_NOT_ACTIVE = "413";
}
