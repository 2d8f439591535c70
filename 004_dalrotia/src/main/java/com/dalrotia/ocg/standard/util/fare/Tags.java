/*
 * Names, as string constants, the tags used for fare data, from flow and transaction details to
 * cabins, bounds, fare cache levels and trip types. Every value equals its constant's name without
 * the TAG_ prefix, so TAG_FARE_BLOCK holds "FARE_BLOCK". The interface holds no state or methods.
 * Because the values are compile-time constants, they are inlined into callers when those callers
 * are compiled.
 */
package com.dalrotia.ocg.standard.util.fare;

public interface Tags
{
	
	public static final String TAG_FLOW_SIGNATURE="FLOW_SIGNATURE";
	
	public static final String TAG_TRANSACTION="TRANSACTION";
	
	public static final String TAG_TRANSACTION_MODE="TRANSACTION_MODE";

	public static final String TAG_INITIAL_PRODUCT="INITIAL_PRODUCT";
	
	public static final String TAG_BOOKING_TYPE="BOOKING_TYPE";
	
	public static final String TAG_LIST_FEATURE="LIST_FEATURE";
	
	public static final String TAG_CODE="CODE";
	
	public static final String TAG_FARE_CACHE="FARE_CACHE";
	
	public static final String TAG_FARE_BLOCK="FARE_BLOCK";
	
	public static final String TAG_SEARCHED_CABINS_OUTBOUND="SEARCHED_CABINS_OUTBOUND";
	
	public static final String TAG_SEARCHED_CABINS_INBOUND="SEARCHED_CABINS_INBOUND";
	
	public static final String TAG_RESPONSE="RESPONSE";
	
	public static final String TAG_LIST_PRICING_SOLUTION="LIST_PRICING_SOLUTION";
	
	public static final String TAG_LIST_ITINERARY="LIST_ITINERARY";
	
	public static final String TAG_ELEMENT="ELEMENT";
	
	public static final String TAG_LIST_SEGMENT="LIST_SEGMENT";
	
	public static final String TAG_LIST_CABIN="LIST_CABIN";
	
	public static final String TAG_LIST_RULESDRIVEN_CABIN="LIST_RULESDRIVEN_CABIN";
	
	public static final String TAG_SELECTED="SELECTED";
	
	public static final String TAG_CABIN="CABIN";
	
	public static final String TAG_FARE_BY_BOUND="FARE_BY_BOUND";
	
	public static final String TAG_OUTPUT="OUTPUT";
	
	public static final String TAG_FARE_BLOCK_TYPE="FARE_BLOCK_TYPE";
	
	public static final String TAG_FARED_CABINS="FARED_CABINS";
	
	public static final String TAG_FARE_CACHE_DEPTH="FARE_CACHE_DEPTH";
	
	public static final String TAG_CACHE_LEVEL="CACHE_LEVEL";
	
	public static final String TAG_WHOLE_TRIP="WHOLE_TRIP";
	
	public static final String TAG_INBOUND="INBOUND";
	
	public static final String TAG_OUTBOUND="OUTBOUND";
	
	public static final String TAG_AF_SUBSCRIBER="AF_SUBSCRIBER";
		
	/**
	 * Singular CABIN, whereas TAG_SEARCHED_CABINS_OUTBOUND and TAG_FARED_CABINS use CABINS; the
	 * strings differ by that one letter.
	 */
	public static final String TAG_FARED_CABIN_OUTBOUND="FARED_CABIN_OUTBOUND";
	
	public static final String TAG_FARED_CABIN_INBOUND="FARED_CABIN_INBOUND";
	
	public static final String TAG_ONEWAY_OUTBOUND="ONEWAY_OUTBOUND";
	
	public static final String TAG_ONEWAY_INBOUND="ONEWAY_INBOUND";
	
	public static final String TAG_ROUNDTRIP="ROUNDTRIP";
	
	/**
	 * Differs from TAG_ROUNDTRIP only by the AFS_ prefix, so the two are separate strings.
	 */
	public static final String TAG_AFS_ROUNDTRIP="AFS_ROUNDTRIP";
	
	public static final String TAG_SUPPLIER="SUPPLIER";
	
	public static final String TAG_NOT_USED="NOT_USED";
	
	/**
	 * Equal in text to TQETags.FARE_COMMAND_ID; changing only one of the two values makes the keys
	 * stop matching.
	 */
	public static final String TAG_FARE_COMMAND_ID="FARE_COMMAND_ID";
	
	public static final String TAG_TYPE_OF_FARE_LIST="TYPE_OF_FARE_LIST";
	
	public static final String TAG_HAS_INFANT="HAS_INFANT";
	
}
