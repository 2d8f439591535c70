package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay;

import org.apache.commons.lang.StringUtils;

/** This is an internal utility to normalize values read from the
 * fare display response (upper case).
 * 
 * This is not a public class.
 */
final class Converter
{
	/*
	 * This method will normalize the Booking class
	 */
	public static String normalizeBookingClass (String bookingClass)
	{
		return upperCase (bookingClass);
	}

	
	/*
	 * This method will normalize the FareBasis Code
	 */
	public static String normalizeFareBasisCode (String fareBasisCode)
	{
		return upperCase (fareBasisCode);
	}
	
	
	/*
	 * This method will normalize the TripType
	 */
	public static String normalizeTripType (String tripType)
	{
		return upperCase (tripType);
	}
	
	
	/*
	 * This method will normalize the AirlineCode
	 */
	public static String normalizeAirlineCode (String airline)
	{ 
		return upperCase (airline);
	}
	
	
	/*
	 * This method will normalize the FareType
	 */
	public static String normalizeFareType (String fareType)
	{
		return upperCase (fareType);
	}


	/*
	 * This method will normalize the TravelerType
	 */
	public static String normalizeTravelerInfoType (String type)
	{
		return upperCase (type);
	} // normalizeTravelerInfoType()
	
	
	/**
	 * Every normalizer goes through here, so a change applies to all six fields. A null value
	 * stays null rather than throwing; other text is upper-cased with StringUtils.
	 */
	private static String upperCase (String value)
	{
		return StringUtils.upperCase (value);
	}

}
