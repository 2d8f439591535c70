/*
 * Exposes passenger type decoding to the access layer as a static call that forwards the
 * reservation system code unchanged to ApiPassengerTypeResolver and returns its answer.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

/**
 * Standard passenger type decoding: maps a passenger type code of the reservation system to the
 * standard passenger type code of the booking engine (for example CNN to CHD).
 */
public final class StandardPassengerTypeDecoder
{
	/** Not instantiable */
	private StandardPassengerTypeDecoder()
	{
	}

	/**
	 * Decodes a passenger type code to a standard passenger type code.
	 * @param paxTypeCode the passenger type code
	 * @return the standard passenger type code, or null when the code has none
	 */
	public static String getStandardPaxTypeCode(String paxTypeCode)
	{
		// No checking or caching here; null and unknown codes are handled wholly by the resolver.
		return ApiPassengerTypeResolver.getStandardPaxTypeCode(paxTypeCode);
	}
}
