/*
 * Supplies a fixed table of data-map conversion rules for carrying a request's fields from one
 * data map to another, and installs it on each new instance through the inherited
 * m_conversionRules field. Applying the rules is left to the AbstractDMConverter base class.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

public class TStoLFSInPolicyInputConverter extends AbstractDMConverter {

	/**
	 * Each row holds a source path and a target path, then null, null and "true"; the base class
	 * decides what those last three columns mean. Most rows keep the same name on both sides. The
	 * USER_PREFERENCES[0] and COMMUNITY_SETTINGS[0] rows lift a field out of the first element of
	 * a nested list to a top-level key. For example, USER_PREFERENCES[0]/CABIN becomes CABIN.
	 */
	public static final String[][] TStoLFSInPolicyConversionRules = { 
		// DataMap path from , dataMap path To
		{ "PAGE_TICKET",								 "PAGE_TICKET",													null, null, "true" }, 
		{ "SITE",										 "SITE",														null, null, "true" },
		{ "LANGUAGE",									 "LANGUAGE",													null, null, "true" },
		{ "LIST_DESTINATION[]",							 "LIST_DESTINATION[]",											null, null, "true" },
		{ "TRIP_TYPE",									 "TRIP_TYPE", 													null, null, "true" },
		{ "FORCE_CABIN",								 "FORCE_CABIN", 												null, null, "true" },
		{ "PRICE_TO_BEAT",								 "PRICE_TO_BEAT",												null, null, "true" },
		{ "DISTANCE_UNIT", 							 	 "DISTANCE_UNIT", 												null, null, "true" },
		{ "LIST_TRAVELLER[]", 							 "LIST_TRAVELLER[]", 											null, null, "true" },
		{ "USER_PREFERENCES[0]/B_TIME_WINDOW", 		 	 "B_TIME_WINDOW", 												null, null, "true" },
		{ "USER_PREFERENCES[0]/CABIN", 		 	 		 "CABIN", 														null, null, "true" },
		{ "USER_PREFERENCES[0]/LIST_FAVORITE_AIRLINE[]", "LIST_FAVORITE_AIRLINE[]", 									null, null, "true" },
		{ "USER_PREFERENCES[0]/LIST_INCLUDED_AIRLINE[]", "LIST_INCLUDED_AIRLINE[]", 									null, null, "true" },
		{ "USER_PREFERENCES[0]/NUM_RECOMM_REQ", 		 "NUM_RECOMM_REQ", 												null, null, "true" },
		{ "USER_PREFERENCES[0]/AIRLINE_FILTER", 		 "AIRLINE_FILTER", 												null, null, "true" },
		{ "USER_PREFERENCES[0]/STOPS_FILTER", 		 	 "STOPS_FILTER", 												null, null, "true" },
		{ "USER_PREFERENCES[0]/TIME_WIN_FILTER", 		 "TIME_WIN_FILTER", 											null, null, "true" },
		{ "USER_PREFERENCES[0]/FLIGHT_DURATION_FILTER",	 "FLIGHT_DURATION_FILTER", 										null, null, "true" },
		{ "COMMUNITY_SETTINGS[0]/LIST_EXCLUDED_AIRLINE[]", "LIST_EXCLUDED_AIRLINE[]",									null, null, "true" },
		{ "MAX_CONNECTIONS",							 "MAX_CONNECTIONS", 											null, null, "true" },
		{ "GROUPING_CRITERIA",							 "GROUPING_CRITERIA", 											null, null, "true" },
		{ "PIPELINE_NAME",								 "PIPELINE_NAME", 												null, null, "true" },
		{ "NEXT_AVAIL_REQUEST", 						 "NEXT_AVAIL_REQUEST",											null, null, "true" },
		{ "USE_ONE_WAY_FARE_DISPLAY",					 "USE_ONE_WAY_FARE_DISPLAY", 									null, null, "true" },
	}; 

	public TStoLFSInPolicyInputConverter() {
		super();

		// This runs after super(), so the table assigned here is the one left in the field. Every
		// instance points at the same static array.
		m_conversionRules = TStoLFSInPolicyConversionRules;
	}

}
