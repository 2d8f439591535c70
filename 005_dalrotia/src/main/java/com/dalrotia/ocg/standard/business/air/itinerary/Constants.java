package com.dalrotia.ocg.standard.business.air.itinerary;

/**
 * Constants used by the air itinerary.
 */
public interface Constants {
	/** surface element type. */
	public static final String SURFACE_ELEMENT = "S";

	/** flight element type. */
	public static final String FLIGHT_ELEMENT = "F";

	/** maximum number of flights. */
	public static final Integer MAXIMUM_NUMBER_OF_FLIGHTS = 6;

	/** maximum number of segments. */
	public static final Integer MAXIMUM_NUMBER_OF_SEGMENTS = 12;

	/** maximum number of different cities. */
	public static final Integer MAXIMUM_NUMBER_OF_DIFFERENT_CITIES = 4;

	/** maximum number of city pairs on the same date. */
	public static final Integer MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS = 2;

	/** maximum number of surface segments. */
	public static final Integer MAXIMUM_NUMBER_OF_SURFACE_SEGMENTS = 2;

	/** multiple trip type. */
	public static final String TRIP_TYPE_MULTIPLE = "M";

	/** complex trip type. */
	public static final String TRIP_TYPE_COMPLEX = "C";
}
