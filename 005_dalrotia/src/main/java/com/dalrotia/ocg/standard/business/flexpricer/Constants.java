/*
 * Holds the flex pricer business constants on top of those inherited from the fare common
 * constants interface. They cover response codes, configuration property names and defaults, cache
 * defaults stored as strings, size and range limits for requests and fare families, and short
 * letter codes for cabins, range directions and element statuses.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

/**
* Constants.java<br> Constants used through Flexpricer <br>
*
*/
public interface Constants extends com.dalrotia.ocg.standard.business.farecommon.Constants {

	public static final int RESPONSE_SUCCESS =0;
	public static final int RESPONSE_FAILURE = -1;
	
	
	public static final String ROOT_FLEXPRICER_PROPERTIES = "com.dalrotia.ocg.standard.business.fare.flexpricer";
	
	//XML reading parser to be used 
	public static final String PARSING_POLICY_PROP_NAME = "accessMethod";	
	//Object Model encoding save process
	public static final String DECODE_SAVING_POLICY_PROP_NAME = "decoding";	
	
	//Default values
	public static final String DEFAULT_DECODE_SAVING_POLICY  = "discard";
	public static final String DEFAULT_PARSING_POLICY  = "default";
	public static final String USE_COMPRESSION_PROPERTY  = "FPcompression";
	public static final String PROPERTY_VALUE  = "value";
       
	/**
	 * Cache defaults are kept as strings, like other property values, so callers must parse them
	 * before using them as booleans or numbers.
	 */
	public final static String DEFAULT_FP_CACHE_ENABLED= "false";
	public final static String DEFAULT_FP_CACHE_CALENDAR_CAPACITY= "4";//by default 4 objets in the inputCASH
	/**
	 * 1800 is 30 minutes by the inline note, so time-to-live values are in seconds. Likewise, 600
	 * below is 10 minutes.
	 */
	public final static String DEFAULT_FP_CACHE_CALENDAR_TIME_TO_LIVE= "1800";//by default 30 minutes in the inputCASH
	public final static String DEFAULT_FP_CACHE_UPSELL_CAPACITY= "8";//by default 8 objets in the inputCASH
	public final static String DEFAULT_FP_CACHE_UPSELL_TIME_TO_LIVE= "600";//by default 10 minutes in the inputCASH	
       
	/**
	 * Cache mode names. Each must differ from the others for a mode to be told apart.
	 */
	public static final String CACHE_COMPRESS = "compress";
	public static final String CACHE_STORE = "store";
	public static final String CACHE_NORMAL = "normal";
	
	public static final String FLIGHT_ELEMENT_TYPE="F";
	/**
	 * Same value, 3, as MAXIMUM_COMMERCIAL_FARE_FAMILY below. Changing one does not change the
	 * other.
	 */
	public static final int NB_MAX_COMMERCIAL_FARE_FAMILY=3;
	public static final int MAX_RANGE_CITY_PAIR=7;
	public static final int MAX_RANGE_ITINERARY=3;
	/**
	 * The default recommendation count of 200 is below SO_MAX_NUMBER_OF_RECOMMENDATIONS, which is
	 * 301.
	 */
	public static final int DEFAULT_MAX_NUMBER_OF_RECO = 200;
	public static final int MAXIMUM_SEGMENTS_CPLX_PBI=6;
	public static final int MAXIMUM_SEGMENTS_CPLX_OWD=2;
	// Limite for Light Fare
	public static final int MAXIMUM_LIGHT_FARE_FAMILY=2;
	/**
	 * The price-by-input limit of 1 is below the general light fare family limit of 2.
	 */
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_PRICE_BY_INPUT=1;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_PRICE_BY_INPUT_CORPORATE_NUMBERS=6;
	/**
	 * Length caps for light fare family text fields. For example, a short name holds at most 10
	 * characters and a brand name at most 50.
	 */
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_SHORT_NAME_LENGTH=10;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_PRIME_BOOKING_CODE_LENGTH=2;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_FARE_CLASS_LENGTH=9;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_FARE_PUBLISHING_CARRIER_LENGTH=3;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_FARE_TYPE_LENGTH=1;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_HIERARCY_LENGTH=4;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_BRAND_NAME_LENGTH=50;
	public static final int MAXIMUM_LIGHT_FARE_FAMILY_COLOR_CODE_LENGTH=6;
	
	
	public static final int SO_MAX_NUMBER_OF_RECOMMENDATIONS = 301;
	  
	public static final int MAXIMUM_COMMERCIAL_FARE_FAMILY=3;
	public static final int MAXIMUM_FARE_FAMILY=12;
	/**
	 * Per-direction range limits: 1 for centred, and 2 each for plus and minus.
	 */
	public static final int MAXIMUM_FARE_FAMILY_DURATION_RANGE_CENTRED=1;
	public static final int MAXIMUM_FARE_FAMILY_DURATION_RANGE_PLUS=2;
	public static final int MAXIMUM_FARE_FAMILY_DURATION_RANGE_MINUS=2;
    
	/**
	 * Fare kind identifiers take the distinct values 0, 1 and 2.
	 */
	public static final int FARE_PUBLISHED_ID = 0;
	public static final int FARE_NEGO_ID = 1;
	public static final int FARE_UNIFARE_ID = 2;
       
	public static final int MAX_INCLUDE_CONNECTION=9;
    
	/**
	 * Single-letter direction codes. MINUS uses the same letter, M, as CABIN_MIXED, so a bare M is
	 * only meaningful with its context.
	 */
	public final static String CENTRED="C";    
	public final static String MINUS="M";    
	public final static String PLUS="P"; 
     
	public static final String MULTI_AIRPORT = "SITE_MULTI_AIRPORT";    
	
	// Cabin values
	public static final String CABIN_FIRST = "F";
	/**
	 * Cabin codes. CABIN_FIRST's F is also FLIGHT_ELEMENT_TYPE's value.
	 */
	public static final String CABIN_BUSINESS = "B";
	public static final String CABIN_ECONOMY = "E";
	public static final String CABIN_RESTRICTED_ECONOMY = "R";
	public static final String CABIN_NEW_ECONOMY = "N";
	public static final String CABIN_MIXED = "M";
       
	public static final int OWC_DUAL_FLOW_SEQUENCE_GROUP_BOUNDS = 1;
       
	// Specific constants
	public static final String STATUS_ELEMENT_CHANGE = "C";
	/**
	 * Element status codes C, K and O are distinct from one another.
	 */
	public static final String STATUS_ELEMENT_KEEP = "K";
	public static final String STATUS_ELEMENT_IGNORE = "O";  
       
	public static final String MIL = "MIL";
	public static final String EXTERNAL_SYSTEM_EBMS = "EBMS";
	
	public final static String EXTERNAL_SYSTEM_OC="OC";
	
	// Service level related Fare Family technical Identifier
    public final static String SERVICE_LEVEL_FARE_FAMILY_RESERVED_SHORTNAME="RES_SL";
       
	//AFFINITY CATEGORY
	public static final String AFFINITY_NO_AVAIL_DISCREPANCY = "NO_DISCREPANCY";
	/**
	 * Affinity discrepancy categories: no discrepancy, outbound only, inbound only, or both
	 * bounds.
	 */
	public static final String AFFINITY_AVAIL_DISCREPANCY_OUTBOUND = "OUTBOUND";
	public static final String AFFINITY_AVAIL_DISCREPANCY_INBOUND = "INBOUND";
	public static final String AFFINITY_AVAIL_DISCREPANCY_BOTH = "BOTH_BOUNDS";
	
	 //INBOUND-OUTBOUND
	 public static final int MAX_INBOUND_OUTBOUND_DAY_DIFF = 3;
	 
	
	 public static final String FLIGHT_CHARACTERISTIC_ANY = "ANY";
	 
	 /**
	  * Fee discrepancy check modes. 0 turns the check off, and 1 to 3 choose how fees are
	  * compared.
	  */
	 public static final int AFFINITY_FEE_DISCREPANCY_CHECK_DISABLED = 0;
	 public static final int AFFINITY_FEE_DISCREPANCY_CHECK_BY_TOTALAMOUNT = 1;
	 public static final int AFFINITY_FEE_DISCREPANCY_CHECK_BY_TYPE = 2;
	 public static final int AFFINITY_FEE_DISCREPANCY_CHECK_USE_SERVICE_FEES = 3;
	 
	 
	 //EXTENDED CALENDAR
	 public static final int EXTENDED_CAL_NB_BOUNDS = 2;
	 
	 /**
	  * Plus-or-minus windows run from 16 to 30, and centred ones from 8 to 15. The two ranges do
	  * not overlap.
	  */
	 public static final int EXT_CAL_PLUS_OR_MINUS_MIN_RANGE = 16;
	 public static final int EXT_CAL_PLUS_OR_MINUS_MAX_RANGE = 30;
	 public static final int EXT_CAL_CENTERED_MIN_RANGE = 8;
	 public static final int EXT_CAL_CENTERED_MAX_RANGE = 15;
	 
	 /**
	  * Expanded parameter ids 21 and 22 must stay distinct.
	  */
	 public static final int FORCE_PTC_EXPANDED_PARAMETER_ID = 21;
	 public static final int OCC_EXPANDED_PARAMETER_ID = 22;
	 
	 /**
	  * The value equals the constant's own name.
	  */
	 public static final String QUALIFIER_VALUE_OMIT_LIST_QUALIFIER = "QUALIFIER_VALUE_OMIT_LIST_QUALIFIER";
	
	 public static final String ONLINE_DISCOUNT_DESCRIPTION_QUALIFIER = "ODD";
}
