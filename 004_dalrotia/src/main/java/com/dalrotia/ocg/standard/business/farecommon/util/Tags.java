/*
 * Shared string keys for fare DataMaps: fields of one user error entry, service output entries,
 * and FareBlock and cache structure. Fields declared in an interface are implicitly public, static
 * and final, so implementers can use these names unqualified.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Tags interface
 */
public interface Tags {

	/**
	 * Tags of a user error entry
	 */
	static final String TAG_USER_ERROR_TYPE = "TYPE";
	static final String TAG_USER_ERROR_NUMBER = "NUMBER";
	static final String TAG_USER_ERROR_TEXT = "TEXT";
	
	/**
	 * Tag for output field - Common tags from Fare applications
	 */
	static final String TAG_TX_STATUS = "TX_STATUS";
	/**
	 * ListMessageHandler puts FAIL under TX_STATUS when the error list holds an E or F level
	 * entry, and SUCCESS otherwise.
	 */
	static final String TAG_USER_LIST_MSG = "LIST_MSG";
	static final String TAG_MAP = "MAP";
	static final String TAG_ACTUAL_MCT = "ACTUAL_MCT";
	static final String TAG_REQUIRED_MCT = "REQUIRED_MCT";

	/**
	 * TAGs used by FareBlock
	 */
	static final String TAG_FARE_CACHE = "FARE_CACHE";
	/**
	 * From here to the end, each value is its constant's name without the TAG_ prefix. The user
	 * tags above instead drop USER_ERROR_ or USER_.
	 */
	static final String TAG_FARE_BLOCK = "FARE_BLOCK";
	static final String TAG_RESPONSE = "RESPONSE";
	static final String TAG_LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";
	static final String TAG_FARE_BOUND = "FARE_BOUND";
	
	static final String TAG_OUTPUT = "OUTPUT";
	
	
	static final String TAG_FARE_BLOCK_TYPE = "FARE_BLOCK_TYPE";
	static final String TAG_FARED_CABIN_INBOUND = "FARED_CABIN_INBOUND";
	static final String TAG_FARED_CABIN_OUTBOUND = "FARED_CABIN_OUTBOUND";
	static final String TAG_ONEWAY_OUTBOUND = "ONEWAY_OUTBOUND";
	static final String TAG_ONEWAY_INBOUND = "ONEWAY_INBOUND";
	static final String TAG_ROUNDTRIP = "ROUNDTRIP";
	static final String TAG_AFS_ROUNDTRIP = "AFS_ROUNDTRIP";
	
	static final String TAG_FARE_CACHE_DEPTH ="FARE_CACHE_DEPTH"; 
	static final String TAG_CACHE_LEVEL = "CACHE_LEVEL";
    static final String TAG_ARRIVAL_LOCS = "ARRIVAL_LOCS";
    static final String TAG_DEPARTURE_LOCS = "DEPARTURE_LOCS";

	
}
