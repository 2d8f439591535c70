package com.dalrotia.ocg.standard.access.standard.fare;

/**
 * Passenger type decoding.
 */
public interface PassengerTypeDecoder
{
	/**
	 * Decodes a passenger type code to a standard passenger type code
	 * @return	The standard passenger type code.
	 */
	public String getStandardPaxTypeCode(String paxTypeCode);
}
