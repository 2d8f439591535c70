package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Class {@code PrimeBookingCodeResolver} is designed to resolve which booking
 * code is the first the booking code for an itinerary 
 *
 */
public class PrimeBookingCodeResolver {

	/**
	 * Gets the PRBD for the given segment (i.e the first booking code of the segment).
	 *
	 * @param dmSegment the itinerary segment from which the booking code is required
	 * @return the prime booking code of the segment
	 */
	public static String getPRBD(DataMap dmSegment){
		
		// A fare basis, when present, wins over the segment RBD and is expected to be non-empty.
		String fareBasis = dmSegment.getString("FARE_BASIS");
		if (fareBasis != null) {
			/* If we have a fare basis, prbd is its first letter */
			return fareBasis.substring(0,1);
		} else {
			/* Default case, just take segment's RBD */
			return dmSegment.getString("RBD");
		}
		
	}
}
