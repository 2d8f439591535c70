/*
 * Translates cabin codes between two alphabets. formatFromAPI maps an API cabin string one
 * character at a time through formatOneCodeFromAPI and joins the results, while formatForAPI maps
 * a whole MGDS code back to a single API letter. Both match case-insensitively. Both log an
 * unrecognised code as an error and hand it back unchanged instead of failing. Only constants and
 * the logger are shared, so the methods can be called in any order.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class FCabinTool
{
	/**
	 * Single-letter API codes. formatFromAPI compares one-character substrings against these, so
	 * each must stay exactly one character long or it can never be matched.
	 */
	public final static String API_FIRST = "F";
	
	public final static String API_BUSINESS = "B";
	
	public final static String API_BUSINESS2 = "C";
	
	public final static String API_ECONOMY = "Y";
	
	public final static String API_ECONOMY_UNRESTRICTED = "E";
	
	public final static String API_ECONOMY_RESTRICTED = "R";
	
	public final static String API_ECONOMY_BUSINESS = "L";
	
	public final static String API_ECONOMY_FIRST = "K";
	
	public final static String API_BUSINESS_FIRST = "J";
	
	public final static String API_MIXED_ALL = "X";
	
	// Premium economy cabins
	public final static String API_PREMIUM_ECONOMY_W = "W";
	public final static String API_PREMIUM_ECONOMY_N = "N";
	public final static String API_ECONOMY_PREMIUM_ECONOMY = "G";
	public final static String API_PREMIUM_ECONOMY_BUSINESS = "H";
	public final static String API_PREMIUM_ECONOMY_FIRST = "I";
	public final static String API_ECONOMY_PREMIUM_ECONOMY_BUSINESS = "Q";
	public final static String API_ECONOMY_PREMIUM_ECONOMY_FIRST = "S";
	public final static String API_ECONOMY_BUSINESS_FIRST = "T";
	public final static String API_PREMIUM_ECONOMY_BUSINESS_FIRST = "U";
	
	/**
	 * MGDS codes may span several letters. A combined API letter expands to every cabin it covers,
	 * so the translated string can be longer than the input.
	 */
	public final static String MGDS_FIRST = "F";
	
	public final static String MGDS_BUSINESS = "C";
	
	public final static String MGDS_ECONOMY = "Y";

	public final static String MGDS_ECONOMY_UNRESTRICTED = "Y";
	
	public final static String MGDS_ECONOMY_RESTRICTED = "Y";
	
	public final static String MGDS_ECONOMY_BUSINESS = "YC";
	
	public final static String MGDS_ECONOMY_FIRST = "YF";
	
	public final static String MGDS_BUSINESS_FIRST = "CF";
	
	/**
	 * X expands to all four cabin letters. The order Y, W, C, F is kept in every combined code in
	 * this class.
	 */
	public final static String MGDS_MIXED_ALL = "YWCF";
	
	// Premium economy cabins
	public final static String MGDS_PREMIUM_ECONOMY = "W";
	public final static String MGDS_ECONOMY_PREMIUM_ECONOMY = "YW";
	public final static String MGDS_PREMIUM_ECONOMY_BUSINESS = "WC";
	public final static String MGDS_PREMIUM_ECONOMY_FIRST = "WF";
	public final static String MGDS_ECONOMY_PREMIUM_ECONOMY_BUSINESS = "YWC";
	public final static String MGDS_ECONOMY_PREMIUM_ECONOMY_FIRST = "YWF";
	public final static String MGDS_ECONOMY_BUSINESS_FIRST = "YCF";
	public final static String MGDS_PREMIUM_ECONOMY_BUSINESS_FIRST = "WCF";
	
	private static final Logger s_logger = LoggerFactory.getLogger(FCabinTool.class);
	
	private static final String UNKNOWN_CABIN = "Unknown cabin:";

	public static String formatFromAPI (String cabinAPI)
	{
		String convertedCabins = null;
		// Null and empty input both return null, not an empty string.
		if (cabinAPI != null &&  cabinAPI.length() > 0)
		{
			StringBuilder sbConvertedCabins = new StringBuilder ();
			// Example: "LW" gives "YC" for L and "W" for W, so the result is "YCW". Duplicates are
			// kept, so "YE" becomes "YY".
			for (int i=0; i<cabinAPI.length (); i++)
			{	
				String singleCabin = cabinAPI.substring (i, i + 1);
				sbConvertedCabins.append (formatOneCodeFromAPI (singleCabin));
			}
			convertedCabins = sbConvertedCabins.toString ();
		}
		return convertedCabins;
	}
	
	/**
	 * Maps one API letter. B and C both give C, Y, E and R all collapse to Y, and W and N both
	 * give W, so those distinctions are lost on the way in.
	 */
	private static String formatOneCodeFromAPI (String cabinAPI)
	{
		if(cabinAPI == null)
			return null;
		
		if(cabinAPI.equalsIgnoreCase(API_FIRST))
			return MGDS_FIRST;
		
		if(cabinAPI.equalsIgnoreCase (API_BUSINESS) )
			return MGDS_BUSINESS;	
		
		if(cabinAPI.equalsIgnoreCase (API_BUSINESS2) )
			return MGDS_BUSINESS;

		if(cabinAPI.equalsIgnoreCase (API_ECONOMY))
			return MGDS_ECONOMY;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_UNRESTRICTED))
			return MGDS_ECONOMY;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_RESTRICTED))
			return MGDS_ECONOMY;
		
		if(cabinAPI.equalsIgnoreCase (API_PREMIUM_ECONOMY_W))
			return MGDS_PREMIUM_ECONOMY;

		if(API_PREMIUM_ECONOMY_N.equalsIgnoreCase (cabinAPI))
			return MGDS_PREMIUM_ECONOMY;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_BUSINESS))
			return MGDS_ECONOMY_BUSINESS;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_FIRST))
			return MGDS_ECONOMY_FIRST;
		
		if(cabinAPI.equalsIgnoreCase (API_BUSINESS_FIRST))
			return MGDS_BUSINESS_FIRST;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_PREMIUM_ECONOMY))
			return MGDS_ECONOMY_PREMIUM_ECONOMY;

		if(cabinAPI.equalsIgnoreCase (API_PREMIUM_ECONOMY_BUSINESS))
			return MGDS_PREMIUM_ECONOMY_BUSINESS;
		
		if(cabinAPI.equalsIgnoreCase (API_PREMIUM_ECONOMY_FIRST))
			return MGDS_PREMIUM_ECONOMY_FIRST;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_PREMIUM_ECONOMY_BUSINESS))
			return MGDS_ECONOMY_PREMIUM_ECONOMY_BUSINESS;

		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_PREMIUM_ECONOMY_FIRST))
			return MGDS_ECONOMY_PREMIUM_ECONOMY_FIRST;
		
		if(cabinAPI.equalsIgnoreCase (API_ECONOMY_BUSINESS_FIRST))
			return MGDS_ECONOMY_BUSINESS_FIRST;
		
		if(cabinAPI.equalsIgnoreCase (API_PREMIUM_ECONOMY_BUSINESS_FIRST))
			return MGDS_PREMIUM_ECONOMY_BUSINESS_FIRST;
			
		if(cabinAPI.equalsIgnoreCase (API_MIXED_ALL))
			return MGDS_MIXED_ALL;
		
		// An unknown letter is logged and copied through as is, so formatFromAPI's output can hold
		// letters that match none of the MGDS constants.
		if(s_logger.isErrorEnabled())
			s_logger.error(UNKNOWN_CABIN + cabinAPI);
		
		return cabinAPI;
	}

	/**
	 * Matches the whole string, not each character, so a combined code such as YC falls through to
	 * the unknown branch and is returned unchanged. Null returns null.
	 */
	public static String formatForAPI (String cabinMGDS)
	{
		if(cabinMGDS == null)
			return null;
		
		if(cabinMGDS.equalsIgnoreCase(MGDS_FIRST))
			return API_FIRST;
		
		// MGDS C comes back as API B, so an API C sent through formatFromAPI and then this method
		// ends up as B.
		if(cabinMGDS.equalsIgnoreCase(MGDS_BUSINESS))
			return API_BUSINESS;		
		
		if(cabinMGDS.equalsIgnoreCase(MGDS_ECONOMY))
			return API_ECONOMY;
		
		if(cabinMGDS.equalsIgnoreCase(MGDS_ECONOMY_UNRESTRICTED))
			return API_ECONOMY_UNRESTRICTED;
		
		if(cabinMGDS.equalsIgnoreCase(MGDS_ECONOMY_RESTRICTED))
			return API_ECONOMY_RESTRICTED;
		
		if(s_logger.isErrorEnabled())
			s_logger.error(UNKNOWN_CABIN + cabinMGDS);
		
		return cabinMGDS;
	}
}
