/*
 * Keeps a fixed set of fare error codes and answers whether a code belongs to it, which
 * AbstractPoweredFareResponse.isWarning relies on; the set is sorted once at class load so lookups
 * can use binary search.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common;

import java.util.Arrays;

public abstract class PoweredFareErrorExceptionHelper {
	
	
	public static final int ERROR_NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT = 931;

	public static final int ERROR_NO_AVAILABLE_FLIGHT_FOUND_FOR_THE_REQUESTED_SEGMENT = 977;
	
	public static final int ERROR_NO_FARE_FAMILY_FOUND_FOR_REQUESTED_COMMERCIAL_FARE_FAMILY = 987;
	
	public static final int ERROR_NO_FARE_FOUND_FOR_REQUESTED_FARE_FAMILY = 995;
	
	public static final int ERROR_NO_FARE_FOUND_FOR_REQUESTED_ITINERARY = 981;
	
	public static final int ERROR_NO_JOURNEY_FOUND_FOR_REQUESTED_ITINERARY = 996;
	
	public static final int ERROR_NO_RECOMMENDATION_FOUND_WITH_LOWER_OR_EQUAL_PRICE = 830;
	
	/**
	 * Listed in declaration order, not numeric order: 830 comes last here but first after sorting.
	 */
	public static final int[] ERROR_EXCEPTION_TABLE =
	{
		ERROR_NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT,
		ERROR_NO_AVAILABLE_FLIGHT_FOUND_FOR_THE_REQUESTED_SEGMENT,
		ERROR_NO_FARE_FAMILY_FOUND_FOR_REQUESTED_COMMERCIAL_FARE_FAMILY,
		ERROR_NO_FARE_FOUND_FOR_REQUESTED_FARE_FAMILY,
		ERROR_NO_FARE_FOUND_FOR_REQUESTED_ITINERARY,
		ERROR_NO_JOURNEY_FOUND_FOR_REQUESTED_ITINERARY,
		ERROR_NO_RECOMMENDATION_FOUND_WITH_LOWER_OR_EQUAL_PRICE
	};
	
	// sort the errorExceptions list so we can use the binary search in the method isInErrorExceptions
	static {
		Arrays . sort (ERROR_EXCEPTION_TABLE);
	}
	
	public static boolean isInErrorExceptions (int errorId) {
		// binarySearch gives the index when found and a negative value otherwise, so 977 returns
		// true and 866 returns false.
		return (Arrays.binarySearch(ERROR_EXCEPTION_TABLE, errorId) >= 0);
	}
	
}
