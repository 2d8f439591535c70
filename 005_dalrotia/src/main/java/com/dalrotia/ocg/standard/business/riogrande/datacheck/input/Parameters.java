package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

/**
 * Datacheck parameters for the Rio Grande project<br>
 * In this interface we will find parameters used in the business logic.
 */
public interface Parameters extends com.dalrotia.ocg.standard.business.riogrande.datacheck.Parameters {
	
	/**
	 * resource for minute in abbreviated format
	 */
	public static final Integer MIN = 512;
	/**
	 * resource for second in abbreviated format
	 */
	public static final Integer SEC = 513; 
	/**
	 * resource for minutes in abbreviated format
	 */	
	public static final Integer MINS = 503;
	/**
	 * resource for hour in abbreviated format
	 */
	public static final Integer HOUR = 511; 
	/**
	 * resource for day in abbreviated format
	 */
	public static final Integer DAY = 510; 
	/**
	 * resource for week in abbreviated format
	 */
	public static final Integer WEEK = 509; 
	/**
	 * resource for month in abbreviated format
	 */	
	public static final Integer MONTH = 508; 
	/**
	 * resource for year in abbreviated format
	 */
	public static final Integer YEAR = 507;
	/**
	 * resource for "after" date condition
	 */	
	public static final Integer AFTER = 514;
	/**
	 * resource for "before" date condition
	 */	
	public static final Integer BEFORE = 515; 
	
	
	/**
	 * resource for seconds in abbreviated format
	 */	
	public static final Integer SECS = 504;
	/**
	 * resource for hours in abbreviated format
	 */	
	public static final Integer HOURS = 502;
	/**
	 * resource for days in abbreviated format
	 */	
	public static final Integer DAYS = 500;
	/**
	 * resource for weeks in abbreviated format
	 */	
	public static final Integer WEEKS = 501;
	
	/**
	 * resource for months in abbreviated format
	 */	
	public static final Integer MONTHS = 505;
	/**
	 * resource for years in abbreviated format
	 */	
	public static final Integer YEARS = 506;

	
    /**
     * List of countries where departure allowed
     */
    public static final String ALLOWED_DEPARTURE_COUNTRY = "SITE_DEP_COUNTRY_IN_AVAIL";

    /**
     * List of countries for return allowed in availability
     */
    public static final String ALLOWED_ARRIVAL_COUNTRY = "SITE_RET_COUNTRY_IN_AVAIL";
    
	/**
	 * List of excluded airlines parameter name
	 */
	public static final String EXCLUDED_AIRLINES = "SITE_FC_INCLUDE_AIRLINES";
	

    /**
     * Tells whether the site must stick to its own cities or not
     */
    public static final String SITE_CITIES_EXIST = "SITE_SITE_CITIES_EXIST";
    
    /**
     * Maximum time in the future resource
     */
    public static final String MAX_TIME = "SITE_MAX_AIR_DATE_SPAN";
    
    /**
     * Minumum time in the future resource
     */
    public static final String MIN_TIME = "SITE_MIN_AVAIL_DATE_SPAN";
    
	//////////////////////////////////////
	//			Check parameters		//		
	//////////////////////////////////////
	
    // Cabins allowed

    /** Parameter for how to get the list of cabins acceptable for display by the view.
     * 
     */
    public static final String ALLOWED_CABIN_LIST = "SL_RG_ALLOWED_CABIN_LIST";
	
	/**
	 * error raised when the departure and arrival are the same
	 */
	public static final int ERROR_SAME_CITY = 10001;
	/**
	 * Error numbers are ints passed to ErrorList.add. Resource numbers above are Integer objects,
	 * unboxed with intValue() where a primitive is needed.
	 */
	public static final int ERROR_CITY_NOT_IN_DB = 10002;
	public static final int ERROR_INVALID_LIST_DESTINATION = 10003;
	
	//////////////////////////////////////
	//			B_LOCATION  			//		
	//////////////////////////////////////
	
	/**
	 * B_LOCATION/E_LOCATION format is illegal
	 */
	public static final int ERROR_BAD_B_LOCATION = 10020;
	/**
	 * The B_LOCATION entered has not been recognized as a city
	 */
	public static final int ERROR_UNKNOWN_B_LOCATION = 10021;
	/**
	 * more than one location found for B_LOCATION request 
	 */
	public static final int ERROR_LIST_B_LOCATION = 10022;
	/**
	 * The departure check uses this one number for both a city and a country that is not allowed.
	 */
	public static final int ERROR_B_LOCATION_NOT_ALLOWED = 30500;
	/**
	 * Raised by the departure check when allowed locations fall in more than one country.
	 */
	public static final int ERROR_B_LOCATION_DIFFERENT_COUNTRIES = 30501;
	
	//////////////////////////////////////
	//			E_LOCATION  			//		
	//////////////////////////////////////
	/**
	 * B_LOCATION/E_LOCATION format is illegal
	 */
	public static final int ERROR_BAD_E_LOCATION = 10025;
	/**
	 * The E_LOCATION entered has not been recognized as a city
	 */
	public static final int ERROR_UNKNOWN_E_LOCATION = 10026;
	/**
	 * more than one location found for E_LOCATION request 
	 */
	public static final int ERROR_LIST_E_LOCATION = 10027;
	/**
	 * E_LOCATION not allowed
	 */
	public static final int ERROR_E_LOCATION_NOT_ALLOWED =  30505; 
	/**
	 * Raised by the arrival check when allowed locations fall in more than one country.
	 */
	public static final int ERROR_E_LOCATION_DIFFERENT_COUNTRIES = 30508;
	
	//////////////////////////////////////
    //          VIA_LOCATION            //        
    //////////////////////////////////////
    /**
     * VIA_LOCATION format is illegal
     */
    public static final int ERROR_BAD_VIA_LOCATION = 10120;
    /**
     * The VIA_LOCATION entered has not been recognized as a city
     */
    public static final int ERROR_UNKNOWN_VIA_LOCATION = 10121;
    /**
     * more than one location found for VIA_LOCATION request 
     */
    public static final int ERROR_LIST_VIA_LOCATION = 10122;
	
	/**
	 * VIA_LOCATION not allowed
	 */
	public static final int ERROR_VIA_LOCATION_NOT_ALLOWED =  30506; 
	
	
	
	public static final int ERROR_MISSING_AIRLINE = 10070;

	/**
	 * A list of markeing airline codes was provided and one of them is not allowed.
	 */
	public static final int ERROR_AIRLINE_NOT_ALLOWED = 10076;
	/**
	 * Error message for invalid airline code.
	 */
	public static final int ERROR_BAD_AIRLINE = 10015;
	
	/**
	 * Number of airlines in the inclusion/exclusion list exceeds the maximum.
	 */
	public static final int ERROR_MAX_INCLUDE_AIRLINES_EXCEEDED = 10016;

	public static final int ERROR_BAD_FLIGHT_NUMBER = 10073;
	
	public static final int ERROR_BAD_RBD = 10075;

	public static final int ERROR_BAD_CABIN = 10040;
	
	/** Date B_DATE invalid or not in the future. 
	 * 
	 */
	public static final int ERROR_BAD_B_DATE = 10030;

	/** B_DATE too short early notice
	 * 
	 */
	public static final int ERROR_B_DATE_TOO_SOON = 10031;
	/** B_DATE too long in the future
	 * 
	 */
	public static final int ERROR_B_DATE_TOO_LATE = 10032;
	
	public static final int ERROR_R_DATE_LOWER = 10000;
	
	/** Date R_DATE invalid or not in the future. 
	 * 
	 */
	public static final int ERROR_BAD_R_DATE = 10035;
	/** R_DATE too short early notice
	 * 
	 */
	public static final int ERROR_R_DATE_TOO_SOON = 10036;
	/** R_DATE too long in the future
	 * 
	 */
	public static final int ERROR_R_DATE_TOO_LATE = 10037;
	
	/**
	 * possible overlapping
	 */
	public static final int ERROR_POSSIBLE_OVERLAPPING = 10041;
	
	
	/**
	 * dates not in cronological order
	 */
	public static final int ERROR_DATES_NOT_CHRONOLOGICAL = 10201;
	
	//////////////////////////////////////
	//		Traveler Type check			//
	//////////////////////////////////////
	
	/**
	 * Error thrown when the traveler type does not conform to the schema
	 */
	public static final int ERROR_BAD_TRAVELLER_TYPE = 10050;
	
	/**
	 * Infant indicator checked whithout adult.
	 */
	public static final int ERROR_TRAVELLER_INFANT_ALONE = 10051;
	
	/**
	 * Traveler type does not allow an infant to be checked.
	 */
	public static final int ERROR_TRAVELLER_TYPE_NO_INFANT = 10052;
	
	
	
	//////////////////////////////////////
	//				4Q errors			//
	//////////////////////////////////////
	
	/**
	 * 4Q reports that the price scheme ID is invalid
	 */
	public static final int INVALID_PRICE_SCHEME = 1700;
	
	//////////////////////////////////////
	//				Other				//
	//////////////////////////////////////
	
	public static final Integer ALL_AIRPORTS = 1000;
	
	
	/**
	 * These three hold site parameter names, not the limits themselves.
	 */
	public static final String MAXIMUM_NUMBER_OF_FLIGHTS ="SITE_MAX_NUM_DESTINATIONS";
	public static final String MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS ="SITE_MAX_CITY_SAME_DATE";
	public static final String MAXIMUM_NUMBER_OF_DIFFERENT_CITIES ="SITE_MAX_NUM_DIFF_CITY";
	
	
	/**
	 * Each error number in this interface is distinct from the others declared here. Keep it so
	 * when adding new ones.
	 */
	public static final int ERROR_TOO_MANY_DESTINATIONS = 10211;
	public static final int ERROR_TOO_MANY_SAME_DATE_CITY_PAIRS = 10203;
	public static final int ERROR_TOO_MANY_DIFFERENT_CITIES = 10205;
	public static final int ERROR_SAME_CITY_PAIR_TWICE = 10206;
	
	
}
