/*
 * Holds the string keys under which fare static rules data is read from and written to DataMaps:
 * the mini-rules process reads the requested fare family and builds its rule list and message list
 * with these keys, and the mini-rules check validates request fields named by the fare-class
 * group.
 */
package com.dalrotia.ocg.standard.business.fare.farestaticrules;

/**
 * Interface class that contains all tags defined in the FareStaticRules subsystem. 
 */

public interface Tags 
{
	String TAG_LIST_RULES 				= "LIST_RULES";
	String TAG_FARE_FAMILY				= "FARE_FAMILY";
	String TAG_LIST_FARE_FAMILY			= "LIST_FARE_FAMILY";
	String TAG_LIST_FLIGHT_PREFERENCE	= "LIST_FLIGHT_PREFERENCE";
	String TAG_CODE						= "CODE";
	String TAG_NAME						= "NAME";
	String TAG_DESCRIPTION				= "DESCRIPTION";

	/**
	 * Keys of each entry in the LIST_MSG list: TYPE holds "E" or "W", NUMBER the message id and
	 * TEXT the site error text.
	 */
	String TAG_LIST_MSG					= "LIST_MSG";
	String TAG_TYPE						= "TYPE";
	String TAG_NUMBER					= "NUMBER";
	String TAG_MSG_TEXT					= "TEXT";

	// Mini Rules by fare class
	String TAG_POINT_OF_JOURNEY			= "POINT_OF_JOURNEY";
	String TAG_AIRLINE					= "AIRLINE";
	String TAG_LANGUAGE_CODE			= "LANGUAGE";
	String TAG_CARRIER_CODE 			= "CARRIER_CODE";
	String TAG_FARE_BASIS 				= "FARE_BASIS";
	String TAG_RULE_COMMUNITY 			= "RULE_COMMUNITY";
	String TAG_TRAVEL_DATE 				= "TRAVEL_DATE";
	String TAG_BOOKING_DATE 			= "BOOKING_DATE";
	String TAG_B_LOCATION_AIRPORT 		= "B_LOCATION_AIRPORT";
	String TAG_B_LOCATION_CITY 			= "B_LOCATION_CITY";
	String TAG_B_LOCATION_COUNTRY		= "B_LOCATION_COUNTRY";
	String TAG_E_LOCATION_AIRPORT 		= "E_LOCATION_AIRPORT";
	String TAG_E_LOCATION_CITY 			= "E_LOCATION_CITY";
	String TAG_E_LOCATION_COUNTRY		= "E_LOCATION_COUNTRY";
	String TAG_TX_STATUS 				= "TX_STATUS";
	String TAG_RULE_NAME				= "RULE_NAME";
	String TAG_TEXT_DESCRIPTION			= "TEXT_DESCRIPTION";
}
