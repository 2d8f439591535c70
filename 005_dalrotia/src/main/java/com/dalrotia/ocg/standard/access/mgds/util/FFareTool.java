/*
 * Translates fare types between three forms: four-letter MGDS codes, short API codes and integer
 * response codes. formatFromAPI and formatForAPI are not inverses of each other. Both fall back to
 * the published fare for null or unrecognised input, logging only the unrecognised case.
 * formatForResp falls back the same way without logging.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class FFareTool
{	
	public static final String MGDS_FARE_TYPE_PUBLISHED = "PUBL";
	
	public static final String MGDS_FARE_TYPE_NEGOTIATED = "NEGO";
	
	public static final String MGDS_FARE_TYPE_PUBLISHED_AND_NEGOCIATED = "BOTH";
	
	public static final String MGDS_FARE_TYPE_ATPCO = "ATPC";
	
	public static final String MGDS_FARE_TYPE_UNDEFINED = "UNDF";	
	
	/**
	 * API_FARE_TYPE_PUBLISHED and PUBLISHED_FARE hold the same value, so RP matches under either
	 * name.
	 */
	public static final String API_FARE_TYPE_PUBLISHED = "RP";
	
	public static final String API_FARE_TYPE_NEGOTIATED = "N";
	
	public static final String API_FARE_TYPE_CORPORATE = "C";
	
	public static final String API_FARE_TYPE_PUBLISHED_AND_NEGOCIATED = "RU";
	
	public static final String API_FARE_TYPE_ATPCO = "RW";	
	
	public static final String PUBLISHED_FARE = "RP";
	
	public static final int PUBLIC_FARE_TYPE = 2;
	
	public static final String CORPORATE_FARE = "RC";
	
	public static final int CORPORATE_FARE_TYPE = 5;
	
	public static final String NEGOTIATED_FARE = "RN";
	
	public static final int NEGOTIATED_FARE_TYPE = 3;
	
	public static final String PRIVATE_FARE = "RV";
	
	public static final int PRIVATE_FARE_TYPE = 4;
	
	public static final int DISCOUNT_FARE_TYPE = 6;
	
	public static final int BOTH_UNDEFINED_FARE_TYPE = -1;
	
	private static final Logger s_logger = LoggerFactory.getLogger(FFareTool.class);
	
	private static final String UNKNOWN_FARE_TYPE = "Unknown fare type:";
	
	// Converts an API fare type to its MGDS code
	public static String formatFromAPI (String APIFareType)
	{
		// Null gives PUBL without logging. N and C both map to NEGO, and UNDF is never produced
		// here.
		if(APIFareType == null)
			return MGDS_FARE_TYPE_PUBLISHED;
		
		if(APIFareType.equalsIgnoreCase(API_FARE_TYPE_PUBLISHED))
			return MGDS_FARE_TYPE_PUBLISHED;	
		
		if(APIFareType.equalsIgnoreCase(API_FARE_TYPE_NEGOTIATED) )
			return MGDS_FARE_TYPE_NEGOTIATED;
		
		if(APIFareType.equalsIgnoreCase(API_FARE_TYPE_CORPORATE) )
			return MGDS_FARE_TYPE_NEGOTIATED;
		
		if(APIFareType.equalsIgnoreCase(API_FARE_TYPE_PUBLISHED_AND_NEGOCIATED) )
			return MGDS_FARE_TYPE_PUBLISHED_AND_NEGOCIATED;
		
		if(APIFareType.equalsIgnoreCase(API_FARE_TYPE_ATPCO)) 
			return MGDS_FARE_TYPE_ATPCO;

		if(s_logger.isErrorEnabled())
			s_logger.error(UNKNOWN_FARE_TYPE + APIFareType);

		return MGDS_FARE_TYPE_PUBLISHED;
	}
	
	// Converts an MGDS fare type to its API code
	public static String formatForAPI (String MGDSFareType, String strGDSCode)
	{
		if(MGDSFareType == null)
			return API_FARE_TYPE_PUBLISHED;
		
		if(MGDSFareType.equalsIgnoreCase(MGDS_FARE_TYPE_PUBLISHED))
			return API_FARE_TYPE_PUBLISHED;	
		
		// NEGO, BOTH and ATPC all return NEGOTIATED_FARE (RN), not API_FARE_TYPE_NEGOTIATED (N).
		// An API N sent through both methods therefore comes back as RN.
		if(MGDSFareType.equalsIgnoreCase(MGDS_FARE_TYPE_NEGOTIATED))
			return NEGOTIATED_FARE;
		
		if(MGDSFareType.equalsIgnoreCase(MGDS_FARE_TYPE_PUBLISHED_AND_NEGOCIATED) )
			return NEGOTIATED_FARE;
		
		if(MGDSFareType.equalsIgnoreCase(MGDS_FARE_TYPE_ATPCO)) 
			return NEGOTIATED_FARE;
		
		if(MGDSFareType.equalsIgnoreCase(MGDS_FARE_TYPE_UNDEFINED))
		{
			// The literal is the receiver, so a null strGDSCode simply fails the test and yields
			// RP. strGDSCode is read only for UNDF.
			if ("1W".equalsIgnoreCase(strGDSCode))
			{
				return NEGOTIATED_FARE;					
			}
			return API_FARE_TYPE_PUBLISHED; 
		}
		
		if(s_logger.isErrorEnabled())
			s_logger.error(UNKNOWN_FARE_TYPE + MGDSFareType);

		return API_FARE_TYPE_PUBLISHED;
	}
	
	/**
	 * Maps MGDS codes to integers. PUBL, null and unknown codes give 2, NEGO and ATPC give 3, and
	 * BOTH and UNDF give -1. Unknown input is not logged here.
	 */
	public static int formatForResp (String MGDSFareType)
	{
		if (MGDSFareType == null)
			return PUBLIC_FARE_TYPE;
		
		if (MGDSFareType.equalsIgnoreCase (MGDS_FARE_TYPE_PUBLISHED))
			return PUBLIC_FARE_TYPE;	
		
		if (MGDSFareType.equalsIgnoreCase (MGDS_FARE_TYPE_NEGOTIATED))
			return NEGOTIATED_FARE_TYPE;
		
		if (MGDSFareType.equalsIgnoreCase (MGDS_FARE_TYPE_PUBLISHED_AND_NEGOCIATED))
			return BOTH_UNDEFINED_FARE_TYPE;
		
		if (MGDSFareType.equalsIgnoreCase (MGDS_FARE_TYPE_UNDEFINED))
			return BOTH_UNDEFINED_FARE_TYPE;
		
		if (MGDSFareType.equalsIgnoreCase (MGDS_FARE_TYPE_ATPCO))
			return NEGOTIATED_FARE_TYPE;

		return PUBLIC_FARE_TYPE;
	}
}
