/*
 * String keys for air leg data (board and off points, dates, times, equipment, meal) and for the
 * technical stop stored under PRECEDING_TECHNICAL_STOP.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface AirLegTags {
	String LEG_DURATION = "DURATION";
	String BOARD_POINT = "BOARD_POINT";
	String OFF_POINT = "OFF_POINT";
	String EQUIPMENT = "EQUIPMENT";
	String CITY_NAME = "CITY_NAME";
	String MEAL = "MEAL";
	String LOCATION_NAME = "LOCATION_NAME";
	
	String DEPARTURE_DATE = "DEPARTURE_DATE";
	String ARRIVAL_DATE = "ARRIVAL_DATE";
	String DEPARTURE_TIME = "DEPARTURE_TIME";
	String ARRIVAL_TIME = "ARRIVAL_TIME";
	String LEG_ID = "LEG_ID";
	
	// Technical stop related tags
	String TECHNICAL_STOP = "PRECEDING_TECHNICAL_STOP";
	/**
	 * Same key string as LEG_DURATION, so the two constants are interchangeable wherever the key
	 * is used.
	 */
	String STOP_DURATION = "DURATION";
	String LOCATION = "LOCATION";
}
