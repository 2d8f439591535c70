/*
 * Collects the string keys of an air segment's data map: identity, location, cabin, availability,
 * fare-family, seat-fee and upgrade keys. It also holds fixed two-letter segment status codes and
 * one-letter upgrade status codes. Most constants hold their own name as the value, but several do
 * not, and string lookups match on the value. Search by value, not by constant name, when tracing
 * where a key is read or written.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface AirSegmentTags {

    String AIRLINE = "AIRLINE"; // dont get confuse with Company from the Product Generation who is at the
                                // itinerary level and express the validate / issued airline
    String OTHER_AIRLINE = "OTHER_AIRLINE"; // link to non validate / issued airline, for TI / E-ticket
    String CODE = "CODE";
    String NAME = "NAME";

    @Deprecated
    String ADDITIONAL_AIRLINE = "ADDITIONAL_AIRLINE";
    String B_LOCATION = "B_LOCATION";
    @Deprecated
    String FLAT_ADDITIONAL_AIRLINE_CODE = "ADDITIONAL_AIRLINECODE";
    @Deprecated
    String FLAT_ADDITIONAL_AIRLINE_NAME = "ADDITIONAL_AIRLINENAME";
    String E_LOCATION = "E_LOCATION";
    String FLIGHT_NUMBER = "FLIGHT_NUMBER";

    // The corresponding value to set no travel date for flights
    String OPEN_SEGMENT = "OPEN";
    String ARNK_SEGMENT = "ARNK";
    
    String EQUIPMENT = "EQUIPMENT";
    String CHANGE_OF_GAUGE_LINES = "CHANGE_OF_GAUGE_LINES";
    String NUMBER_OF_STOPS = "NUMBER_OF_STOPS";
    String CODE_SHARE_INDICATOR = "CODE_SHARE_INDICATOR";
    
    String E_DAY_INDICATOR = "E_DAY_INDICATOR";
    String B_DAY_INDICATOR = "B_DAY_INDICATOR";

    String LIST_CABIN = "LIST_CABIN";
    /**
     * Differs from LIST_CABIN only by the trailing underscore, so the two are distinct key
     * strings.
     */
    String FLAT_LIST_CABIN = "LIST_CABIN_";
    String CABIN = "CABIN";
    
    String SEGMENT_ID = "SEGMENT_ID";
    String REC_LOC = "REC_LOC";
    
    String IS_DIRECT_ACCESS = "IS_DIRECT_ACCESS";
    String LIST_REQUESTED_CABIN = "LIST_REQUESTED_CABIN";
    /**
     * The value is "ACCESS_LEVEL", without the AIR_ prefix in the constant's name.
     */
    String AIR_ACCESS_LEVEL = "ACCESS_LEVEL";
    
    String FLIGHT_TIME = "FLIGHT_TIME";
    
    String SEGMENT_FLIGHT_DURATION = "SEGMENT_FLIGHT_DURATION";
    
    String B_TERMINAL = "B_TERMINAL";
    String E_TERMINAL = "E_TERMINAL";
    String TIME_MISMATCH = "TIME_MISMATCH";
    
    String IS_SEATMAP_AVAILABLE = "IS_SEATMAP_AVAILABLE";
    
    String COUNTRY_CODE = "COUNTRY_CODE";
    String STATUS = "STATUS";
    String FARE_FAMILY = "FARE_FAMILY";
    String SEGMENT_FLOWN = "SEGMENT_FLOWN";

    /**
     * FARE_FAMILY_NAME and FARE_FAMILY_CODE carry the same values as NAME and CODE, so each pair
     * yields an identical key string.
     */
    String FARE_FAMILY_NAME = "NAME";
    String FARE_FAMILY_CODE = "CODE";
    String FARE_FAMILY_HIERARCHY = "HIERARCHY";
    /**
     * BOOL_FLOWN, SEGMENT_FLOWN and FLOWN_INDICATOR have different values, so they are three
     * separate keys, not aliases.
     */
    String BOOL_FLOWN = "BOOL_FLOWN";
    String E_TICKETING = "E_TICKETING";
	String IS_TICKETLESSACCESS = "IS_TICKETLESSACCESS";
	String OP_FLAG = "OP_FLAG";
    String AVAILABLE_CABIN = "AVAILABLE_CABIN";
	String TRAFFIC_RESTRICTION = "TRAFFIC_RESTRICTION";
	String ON_TIME_PERFORMANCE = "ON_TIME_PERFORMANCE";
	
	String IRREGULARITY = "IRREGULARITY";
	String MEAL = "MEAL";
	String LIST_MEAL = "LIST_MEAL";
	String ENTERTAINMENT = "ENTERTAINMENT";
	
	String EQUIPMENT_CHANGE = "EQUIPMENT_CHANGE";
	String TIME_CHANGE = "TIME_CHANGE";
	String LAST_SEAT_AVAILABILITY = "LAST_SEAT_AVAILABILITY";
	String SHUTTLE = "SHUTTLE";
	String SHOW_ECONOMY_RESTRICTED = "SHOW_ECONOMY_RESTRICTED";
	String AVAILABILITY_FIRST = "AVAILABILITY_FIRST";
	String AVAILABILITY_BUSINESS = "AVAILABILITY_BUSINESS";
	String AVAILABILITY_ECONOMY = "AVAILABILITY_ECONOMY";
	String AVAILABILITY_ECONOMY_RESTRICTED = "AVAILABILITY_ECONOMY_RESTRICTED";
	String SERVICES = "SERVICES";
	String IS_CTPC_COMPLIANT = "IS_CTPC_COMPLIANT";
	String CHECK_IN_TIME = "CHECK_IN_TIME";
	String NB_SEATS = "NB_SEATS";
	
	String LIST_INITIAL_SEGMENTS_TIME_MISMATCH = "LIST_INITIAL_SEGMENTS_TIME_MISMATCH"; // only GDS
	String LIST_INITIAL_SEGMENTS_NO_MATCH = "LIST_INITIAL_SEGMENTS_NO_MATCH"; // only GDS
	
	/**
	 * The value "UI_AIR_ID" does not match the constant name.
	 */
	String ORDERED_UI_AIR_ID = "UI_AIR_ID";
	
	String SEAT_ASSIGNMENT_FEE = "SEAT_ASSIGNMENT_FEE";
	/**
	 * The seat fee keys under SEAT_ASSIGNMENT_FEE use short values ("CURRENCY", "IS_FEE_APPLIED",
	 * "AMOUNT") without the SEAT_ prefix of their names.
	 */
	String SEAT_FEE_CURRENCY = "CURRENCY";
	String IS_SEAT_FEE_APPLIED = "IS_FEE_APPLIED";
	String SEAT_FEE_AMOUNT = "AMOUNT";
	
	/**
	 * Two-letter strings, unlike the full-word key strings declared above them.
	 */
	String COUNTRY_CODE_CANADA = "CA";
	String COUNTRY_CODE_US = "US";
    
	/**
	 * STATUS_KL is named unlike its neighbours, so a search for names ending in _STATUS_CODE
	 * misses it.
	 */
	String HK_STATUS_CODE = "HK"; // confirmed
	String STATUS_KL = "KL";
	String GK_STATUS_CODE = "GK";
	String HL_STATUS_CODE = "HL";
	String LL_STATUS_CODE = "LL";
	String UU_STATUS_CODE = "UU";
	String TL_STATUS_CODE = "TL";
	String TK_STATUS_CODE = "TK";
	
	String TN_STATUS_CODE = "TN";
	String PL_STATUS_CODE = "PL";
	String GL_STATUS_CODE = "GL";
	
	String RQ_STATUS_CODE = "RQ";
	String PC_STATUS_CODE = "PC";
	String PD_STATUS_CODE = "PD";
	String PE_STATUS_CODE = "PE";
	String PA_STATUS_CODE = "PA";
	String PB_STATUS_CODE = "PB";
	String NO_STATUS_CODE = "NO";
	
	String HX_STATUS_CODE = "HX";
	String UN_STATUS_CODE = "UN"; // unable
	String UC_STATUS_CODE = "UC"; // unable confirmed
	String HN_STATUS_CODE = "HN";
	
	
	
	String ELIGIBILITY_INFORMATION = "ELIGIBILITY_INFORMATION";
	String WAITLISTED = "WAITLISTED";
	
	String UPGRADE_CONF_STATUS = "UPGRADE_CONF_STATUS";
	/**
	 * The CONF, NOT_CONF, NOT_REQ and NOT_UPG values form one group, with
	 * SELECTION_INFO_FOR_UPGRADE declared between them.
	 */
	String UPGRADE_CONF_STATUS_CONFIRMED = "CONF";
	String UPGRADE_CONF_STATUS_NOT_CONFIRMED = "NOT_CONF";
	String SELECTION_INFO_FOR_UPGRADE = "SELECTION_INFO_FOR_UPGRADE";
	
	String UPGRADE_CONF_STATUS_NOT_REQUEST_UPGRADE = "NOT_REQ";
	String UPGRADE_CONF_STATUS_NOT_UPGRADE = "NOT_UPG";
	
	String UPGRADE_STATUS_REQUESTED = "R";
    String UPGRADE_STATUS_CONFIRMED = "G";
    String UPGRADE_STATUS_CANCELED = "C";
    String UPGRADE_STATUS_WAITLIST = "W";
    String UPGRADE_STATUS_DECLINED = "D";
    String UPGRADE_STATUS_INITIAL_NO_UPGRADE = "N";
    String UPGRADE_STATUS_INITIAL_UPGRADED = "I";
    String UPGRADE_STATUS_INITIAL_UPGRADED_DELETED = "X";
	String DONE = "DONE";
	
	String PREFERRED_FARE = "PREFERRED_FARE";
	
	String PASSENGER_COUNT_EXCEEDS_LIMIT = "PASSENGER_COUNT_EXCEEDS_LIMIT";
	String PASSENGER_TICKETED_STATUS = "PASSENGER_TICKETED_STATUS";
	
	String MARRIED_INFO = "MARRIED_INFO";
	String IS_MARRIED = "IS_MARRIED";
	String FARE_RULE = "FARE_RULE";
	String INFORMATIVE_PRICE = "INFORMATIVE_PRICE";
	String LIST_ASSOCIATED_PAX = "LIST_ASSOCIATED_PAX";
	String PT_NUMBER = "PT_NUMBER";
	
    String BOOKING_ACTION_CODE = "BOOKING_ACTION_CODE";
    
    String IS_INFORMATIONAL = "IS_INFORMATIONAL";
    
    String IS_GHOST = "IS_GHOST";
    
    /**
     * Node storing upgrade additional information like UPGRADE_STATUS and UPGRADE_FEE_APPLIED
     */
    String UPGRADE_STATE = "UPGRADE_STATE";

    /**
     * Node storing information related to the operating airline
     */
    String OPERATING_AIRLINE_INFO = "OPERATING_AIRLINE_INFO";
    
    String TECHNICAL_IDS = "TECHNICAL_IDS";
    
    String LIST_FREE_TEXT = "LIST_FREE_TEXT";
    
    String ACTIVE_GDS = "ACTIVE_GDS";
    
    String FLOWN_INDICATOR = "FLOWN_INDICATOR";
    
    String LIST_LEG = "LIST_LEG";
    
    String LEG = "LEG";
    
    String DAY_OF_WEEK = "DAY_OF_WEEK";

    /**
     * Node holding the disruption-association list associated to a flight element
     */
    String DISRUPTION_ASSOCIATION_LIST_TAG = "LIST_DISRUPTION_ASSOCIATION_SEGMENT_ID";
}
