package com.dalrotia.ocg.standard.business.car.util;

/**
 * Every field here is implicitly public static final, so the explicit modifiers on some lines
 * change nothing. All fields except LIST_FIELD_ERROR are compile-time constants, and their text is
 * copied into each class that uses them. After changing a value, recompile every dependent class,
 * or it keeps the old text. Several names share one value, so two such tags used in the same map
 * or record reach the same entry. For example, OPTION_CODE, VICINITY_CODE, SHUTTLE_CODE and CODE
 * are all "CODE".
 */
public interface Tags {
 	  
 	/** Car one click tag */
 	String CAR_ONE_CLICK = "CAR_ONE_CLICK";
    /** Car Rate Type */
    public static final String RATE_TYPE = "RATE_TYPE";
 	/** Caplus tag */
 	String CAPLUS = "CAPLUS";
 	/** Access Code price tag */
 	String ACCESS_PRICE = "ACCESS_PRICE";
 	/** one click booking matched type/company tag */
 	String MATCH_CAR_TYPE_COMPANY = "MATCH_CAR_TYPE_COMPANY";

 	/**SessionId tag */
 	String SESSION_ID = "SESSION_ID";
 	/** City or Airport Code tag */
 	String CITY_AREA_CODE = "CITY_AREA_CODE";
 	/** Language tag*/
 	String LANGUAGE_CODE = "LANGUAGE";
 	/** Current Officeid*/
 	String OFFICE_ID= "OFFICE_ID";
 	/** Current CompanyCode*/
 	String COMPANY_CODE= "COMPANY_CODE";
 	/** List of city names tag */
 	String LIST_CITY_NAME = "LIST_CITY_NAME";
 	/** City tag */
 	String CITY_CODE = "CITY_CODE";
 	/** City Name tag */
 	String CITY_NAME = "CITY_NAME";
    /** AIRPORT or city name */
    String LOCATION_NAME = "LOCATION_NAME"; 

    /** State tag */
 	String STATE_CODE = "STATE_CODE";
 	/** State Name tag */
 	String STATE_NAME = "STATE_NAME";

 	/** Country tag */
 	String COUNTRY_CODE = "COUNTRY_CODE";
 	/** Country Name tag */
 	String COUNTRY_NAME = "COUNTRY_NAME";

 	/** Facility tag */
 	String FACILITY_CODE = "FACILITY_CODE";
 	/** Facility Name tag */
 	String FACILITY_NAME = "FACILITY_NAME";
 	


	/** Site code tag */
	String SITE_CODE = "SITE";
	/**Car - report file template - tag */
	String TEMPLATE_PATH_CODE = "TEMPLATE_PATH";
	
	/** Policies response tag */
	String POLICIES_RESPONSE = "POLICIES_RESPONSE";
	
	/** Policies mode tag */
	String POLICIES_MODE = "POLICIES_MODE";

	/** Pick Up City Location tag */
 	String B_CITY_LOCATION = "B_CITY_LOCATION";
 	/** Pick Up Street Iata Code tag */
 	String B_COMPANY_LOCATION = "B_COMPANY_LOCATION_CODE";
 	/** Pick Up PopUp City Location tag */
 	String POPUP_CITY_LOCATION = "POPUP_CITY_LOCATION"; 	 	
 	/** Return City Location tag */
 	String E_CITY_LOCATION = "E_CITY_LOCATION";
 	/** Return Street Iata Code tag */
 	String E_COMPANY_LOCATION = "E_COMPANY_LOCATION_CODE"; 	
 	
 	/** Pick Up Street Iata Code tag */
 	String B_COMPANY_LOCATION_CODE = "B_COMPANY_LOCATION_CODE";
 	/** Return Street Iata Code tag */
 	String E_COMPANY_LOCATION_CODE = "E_COMPANY_LOCATION_CODE";
 	
 	/** list departure locations tag */
 	String LIST_B_LOCATION = "LIST_B_LOCATION";
 	/** list return locations tag */
 	String LIST_E_LOCATION = "LIST_E_LOCATION";
 	/** departure location tag */
 	String B_LOCATION = "B_LOCATION";
 	/** return location tag */
 	String E_LOCATION = "E_LOCATION";

 	/** Unlimited mileage tag */
 	String UNLIMITED_MILEAGE = "UNLIMITED_MILEAGE";
 	
	/** List of car rental company tag */
	String LIST_COMPANY = "LIST_COMPANY";
	/** car rental company tag*/
	String LIST_CAR_COMPANY="LIST_CAR_COMPANY";
	/** list of car tag*/
	String LIST_CAR = "LIST_CAR";
 	/** list of rates tag */
 	String LIST_RATE = "LIST_RATE";
 	/** Access code type tag */
 	String ACCESS_TYPE = "ACCESS_TYPE";
 	/** Car type tag */
 	String TYPE = "TYPE";
 	/** Car class tag */
 	String CLASS = "CLASS";
 	/** Car transmission auto or manual tag */
 	String TRANSMISSION = "TRANSMISSION";
 	/** Car air conditioning tag */
 	String AIR_CONDITIONING = "AIR_CONDITIONING";
 	/** Codes of the access offers tag */
 	String PSEUDO_CODE = "PSEUDO_CODE";
 	/** Car type text tag */
 	String TYPE_NAME = "TYPE_NAME";
 	/** Car class text tag */
 	String CLASS_NAME = "CLASS_NAME";
 	/** Car transmission text tag */
 	String TRANSMISSION_NAME = "TRANSMISSION_NAME";
 	/** Car air conditioning text tag */
 	String AIR_CONDITIONING_NAME ="AIR_CONDITIONING_NAME";
 	/** Car price tag */
 	String PRICE_CODE = "PRICE_CODE";
	/** Request best public rates tag */
	String REQUEST_BEST_PUBLIC_RATES = "RC_BEST";
 	/** Departure location address tag */
 	String B_CITY_LOCATION_ADDRESS = "B_CITY_LOCATION_ADDRESS";
 	/** Return location address tag */
 	String E_CITY_LOCATION_ADDRESS = "E_CITY_LOCATION_ADDRESS";
 	/** display type tag */
 	String DISPLAY_TYPE = "DISPLAY_TYPE";
 	/** corporate number tag */
 	String CORPORATE_NUMBER = "CORPORATE_NUMBER";
 	/** ID number tag */
 	String ID_NUMBER = "ID_NUMBER";
 	/** Discount PC number tag */
 	public static final String PC_NUMBER = "PC_NUMBER";
	/** departure date tag */
	String B_DATE = "B_DATE";
	/** return date tag */
	String E_DATE = "E_DATE";
	/** currency tag */
	String LIST_CURRENCY ="LIST_CURRENCY";
	/** user currency tag */
	String LIST_USER_CURRENCY = "LIST_USER_CURRENCY";
	/** currency tag for BookingResponse */
	String API_RESPONSE_CURRENCY = "API_RESPONSE_CURRENCY";
	/** (tag internal/external) for contract currency */
	String FORMAT_RATE = "FORMAT_RATE";
 	/** Start Address tag */
 	String ADDRESS_STRUCTURED = "ADDRESS_STRUCTURED";
 	String ADDRESS1 = "ADDRESS1";
 	String CITY = "CITY";
 	String ZIPCODE = "ZIPCODE";
 	
 	/** Start phone number tag */
 	String PHONE_NUMBER = "PHONE_NUMBER";
 	/** Site name tag */
 	String SITE_NAME = "SITE_NAME";
 	/** Site id tag */
 	String SITE_ID = "SITE_ID";
 	/** Start delivery, collection information tag */
 	String DEL_COL_INFORMATION = "DEL_COL_INFORMATION";
 	
	/** Departure location address tag */
 	String B_CITY_LOCATION_ADDRESS1 = "B_CITY_LOCATION_ADDRESS1";
 	/**
 	 * Literal strings rather than "B_CITY_LOCATION_" plus CITY, ZIPCODE and so on. Renaming those
 	 * base tags leaves this group untouched.
 	 */
 	String B_CITY_LOCATION_CITY = "B_CITY_LOCATION_CITY";
 	String B_CITY_LOCATION_ZIPCODE = "B_CITY_LOCATION_ZIPCODE";
 	String B_CITY_LOCATION_STATE_CODE = "B_CITY_LOCATION_STATE_CODE";
 	String B_CITY_LOCATION_COUNTRY_CODE = "B_CITY_LOCATION_COUNTRY_CODE";
 	/** Pickup phone number tag */
 	String B_CITY_LOCATION_PHONE_NUMBER = "B_CITY_LOCATION_PHONE_NUMBER";
 	/** Pickup delivery, collection information tag */
 	String B_DEL_COL_INFORMATION = "B_DEL_COL_INFORMATION";
 	String B_CITY_LOCATION_SITE_NAME = "B_CITY_LOCATION_SITE_NAME";
 	/** Pickup site id tag */
 	String B_CITY_LOCATION_SITE_ID = "B_CITY_LOCATION_SITE_ID";
 	
 	/** Return location address tag */
 	String E_CITY_LOCATION_ADDRESS1 = "E_CITY_LOCATION_ADDRESS1";
 	/**
 	 * Return-side twins of the B_CITY_LOCATION_ keys, also literal. Add a field to both groups
 	 * together to keep them aligned.
 	 */
 	String E_CITY_LOCATION_CITY = "E_CITY_LOCATION_CITY";
 	String E_CITY_LOCATION_ZIPCODE = "E_CITY_LOCATION_ZIPCODE";
 	String E_CITY_LOCATION_STATE_CODE = "E_CITY_LOCATION_STATE_CODE";
 	String E_CITY_LOCATION_COUNTRY_CODE = "E_CITY_LOCATION_COUNTRY_CODE";
 	/** Return phone number tag */
 	String E_CITY_LOCATION_PHONE_NUMBER = "E_CITY_LOCATION_PHONE_NUMBER";
 	/** Return delivery, collection information tag */
 	String E_DEL_COL_INFORMATION = "E_DEL_COL_INFORMATION";
 	String E_CITY_LOCATION_SITE_NAME = "E_CITY_LOCATION_SITE_NAME";
 	/** Return site id tag */
 	String E_CITY_LOCATION_SITE_ID = "E_CITY_LOCATION_SITE_ID";

 	/** Pickup car location tag */
 	String B_CAR_LOCATION = "B_CAR_LOCATION";
 	/** Return car location tag */
 	String E_CAR_LOCATION = "E_CAR_LOCATION";
 	
 	/** Car type tag */
 	String VEHICLE_TYPE = "VEHICLE_TYPE";
 	/** Pickup location code tag */
 	String PICKUP_LOCATION_CODE = "PICKUP_LOCATION_CODE";
 	/** DropOff Location code tag */
 	String DROPOFF_LOCATION_CODE = "DROPOFF_LOCATION_CODE";

 	/** Tags to use the Caching mode */
 	String USE_CACHE = "USE_CACHE";

 	/**
 	 * Requested rate category
 	 */
 	String REQUESTED_RATE_CATEGORY = "REQUESTED_RATE_CATEGORY";

 	/**
 	 * Rate type category
 	 */
 	String RATE_TYPE_CATEGORY = "RATE_TYPE_CATEGORY";
 	
 	/**
 	 * Rate qualifier
 	 */
 	String RATE_QUALIFIER = "RATE_QUALIFIER";
 	
 	/** car validity information */
 	String VALIDITY_INFORMATION = "VALIDITY_INFORMATION";
 	/** list token */
 	String LIST_TOKEN = "LIST_TOKEN";
  	/** car token - period attribute */
 	String PERIOD = "PERIOD";
 	/** car token - token type attribute */
 	String TOKEN_TYPE = "TOKEN_TYPE";
 	/** car token - token value attribute */
 	String TOKEN_VALUE = "TOKEN_VALUE";
  	/**
  	 * Upper-case, while CACHE_QUALIFIER below is "qualifier". A case-sensitive lookup treats them
  	 * as two keys.
  	 */
  	String QUALIFIER = "QUALIFIER";
 	/** car token - LEI value */
 	String LEISURE_INDICATOR = "LEI";
 	/** car token - COR value */
 	String CORPORATE_INDICATOR = "COR";

  	String PERIOD_TYPE = "PERIOD_TYPE";
  	String COUNT = "COUNT";

 	/** car CD - maximum amount */
 	String MAXIMUM_AMOUNT = "MAXIMUM_AMOUNT";
 	/** car CD - maximum currency */
 	String MAXIMUM_CURRENCY = "MAXIMUM_CURRENCY";
 	
  	/** car dimensions - front seat capacity */
 	String FRONT_SEAT_CAPACITY = "FRONT_SEAT_CAPACITY";
  	/** car dimensions - rear seat capacity */
 	String REAR_SEAT_CAPACITY = "REAR_SEAT_CAPACITY";
  	/** car dimensions - luggage capacity */
 	String LUGGAGE_CAPACITY = "LUGGAGE_CAPACITY";
 	String SMALL_LUGGAGE_CAPACITY = "SMALL_LUGGAGE_CAPACITY";
 	String BIG_LUGGAGE_CAPACITY = "BIG_LUGGAGE_CAPACITY";

 	/** Car pictures */
 	String CAR_PICTURES = "CAR_PICTURES";
 	String URL = "URL";
	String SIZE = "SIZE";
 	
 	/** Company Logos */
 	String COMPANY_LOGOS = "COMPANY_LOGOS";
 	
 	String PASSENGER_CAPACITY = "PASSENGER_CAPACITY";
 	
 	/** Car - provides multimedia ? */
 	String NEED_CAR_MULTIMEDIA = "NEED_CAR_MULTIMEDIA";
 	
 	/** Car short description - model */
 	String VEHICLE_MODEL = "VEHICLE_MODEL";
 	/** Car price */
 	public static final String PRICE = "PRICE";
 	
  	/** Car price - incl. mileage */
 	String XMILE_PRICE = "XMILE_PRICE";

 	/** the normal price without taxes or dropoff charges */
 	String NORMAL_PRICE = "NORMAL_PRICE";
 	
 	
 	/** Drop-off charge */
 	String DROPOFF_CHARGE = "DROPOFF_CHARGE"; 
 	
 	/** exchange rate */
 	String EXCHANGE_RATE = "EXCHANGE_RATE";
 	
 	/** Terminal */
 	String TERMINAL = "TERMINAL";
 	String TERMINAL_CODE = "TERMINAL_CODE";
 	
 	String FREE_MILES = "FREE_MILES";
 	
    /** Car converted price
	 *  This structure is filled if the Currency is different from 
	 *  company currency or the one requested with an exchange rate 
	 *  between 2 currencies*/
	String CONVERTED = "CONVERTED";
	/** Currency */
	String CURRENCY = "CURRENCY";
	
 	/** Car company list price including taxes but NOT dropOffCharges
 	 * and without special equipment price */
 	String LIST_PRICE = "LIST_PRICE";
 	/**List LOWEST_RATE container**/
 	String LOWEST_RATE = "LOWEST_RATE";

	String FORCE_NEGOTIATED_PRICE = "FORCE_NEGOTIATED_PRICE";
	
 	String NORMAL = "NORMAL";
 	String CAR = "CAR";
 	String TOTAL = "TOTAL";
 	String PRICE_PLAN = "PRICE_PLAN";
 	
 	String DIST_UNIT_RESP = "DIST_UNIT_RESP";

	/**
	 * Display or not the note than taxes & dropoff charges are included
	 */
	public static final String BOOL_DISPLAY_ESTIMATED = "BOOL_DISPLAY_ESTIMATED";

 	/**
 	 * used for exclusive number of free miles linked to auto code
 	 */
 	public static final String TYPE_CODE = "TYPE_CODE"; 	

	String XHOUR_FREE_MILES = "XHOUR_FREE_MILES";	
	/** Departure location address tag */
 	String B_LOCATION_ADDRESS = "B_LOCATION_ADDRESS";
 	
	/** Return location address tag */
 	String E_LOCATION_ADDRESS = "E_LOCATION_ADDRESS";
 	
 	String MORE_CARS_TOKEN = "MORE_CARS_TOKEN";
 	String REMAINING_CARS = "REMAINING_CARS";
 	String TOTAL_PRICE = "TOTAL_PRICE";
 	
 	/** Tag used to not use the CD number in the
 	 * booking request
 	 */
 	String NOT_USE_CD_NUMBER = "NOT_USE_CD_NUMBER";
	
	String XCHARGE = "XCHARGE";
	
	/** Coverage included tags */
	String COV_INCLUDED = "COV_INCLUDED";
	
	/** Final price, tax included */
	String CAP_PRICE = "CAP_PRICE";
	
	/** Flight info */
	String FLIGHT_INFO = "FLIGHT_INFO";
	
	/**
	 * Upper-case text, so a case-sensitive match against "true" or "false" fails. YES and NO below
	 * use the single letters "Y" and "N".
	 */
	String TRUE = "TRUE";
	String FALSE = "FALSE";
	
	/** Single availability indicator */
	String BOOL_IS_SINGLE_AVAILABILITY = "BOOL_IS_SINGLE_AVAILABILITY";
	 
 	/** Start range label */
	String START_RANGE_TEXT = "START_RANGE_TEXT";
	/** Start range value */
	String START_RANGE_NUM = "START_RANGE_NUM";
	/** End range label */
	String END_RANGE_TEXT = "END_RANGE_TEXT";
	/** End range value */
	String END_RANGE_NUM = "END_RANGE_NUM";

 	String CITY_OR_AIRPORT_TAG_CODE = "CITY_OR_AIRPORT_TAG_CODE";

 	String MORE_LOCATION_DETAILS_TOKEN = "MORE_LOCATION_DETAILS_TOKEN";
 	
 	String LIST_LOCATION = "LIST_LOCATION";
 	String COMPANY_NAME = "COMPANY_NAME";
 	String ADDRESS2 = "ADDRESS2";
 	String LOCATION_CODE = "LOCATION_CODE";
 	String ADDRESS = "ADDRESS";
 	String CITY_AREA_NAME = "CITY_AREA_NAME";
 	String AREA = "AREA";
 	String COMPANY = "COMPANY";
 	String LOCATION = "LOCATION";
 	String CTY_APT_OPTION = "CTY_APT_OPTION";
 	String KEEP_LOC_AS_AIRPORT = "KEEP_LOC_AS_AIRPORT";
    String AIRPORT = "AIRPORT";
    
    String LIST_TERMINALS = "LIST_TERMINALS";
    
    
    String OPTIONS = "OPTIONS";
    /**
     * Same value as CODE, VICINITY_CODE and SHUTTLE_CODE. OPTION_NAME likewise equals NAME,
     * VICINITY_NAME and SHUTTLE_NAME. The separate names do not make the keys separate.
     */
    String OPTION_CODE = "CODE";
    String OPTION_NAME = "NAME";
    
    String VICINITY = "VICINITY";
    String VICINITY_CODE = "CODE";
    String VICINITY_NAME = "NAME";

    String DELIVERY = "DELIVERY";
    String COLLECTION = "COLLECTION";
    
    String EXTRA_HOURS = "EXTRA_HOURS";
    
    String SHUTTLE = "SHUTTLE";
    String SHUTTLE_CODE = "CODE";
    String SHUTTLE_NAME = "NAME";
	
	String GEOCODING = "GEOCODING";
	String GEOCODING_LONGITUDE = "LONGITUDE";
	String GEOCODING_LATITUDE = "LATITUDE";
	String GEOCODING_ACCURACY =  "ACCURACY";

	/**
	 * Built from constants, so it is still a compile-time constant: "GEOCODING_" + "LONGITUDE"
	 * gives "GEOCODING_LONGITUDE". Changing GEOCODING_LONGITUDE also changes this key and its B_
	 * and E_ counterparts below.
	 */
	String X_GEOCODING_LONGITUDE = "GEOCODING_" + Tags.GEOCODING_LONGITUDE; 	
	String X_GEOCODING_LATITUDE = "GEOCODING_" + Tags.GEOCODING_LATITUDE; 
	String X_GEOCODING_ACCURACY = "GEOCODING_" + Tags.GEOCODING_ACCURACY; 

    String B_GEOCODING = "B_GEOCODING";
	/**
	 * Yields "B_GEOCODING_LONGITUDE". The E_ group follows the same pattern with "E_GEOCODING_".
	 * The parent keys B_GEOCODING and E_GEOCODING are plain literals and are not derived from
	 * GEOCODING.
	 */
	String B_GEOCODING_LONGITUDE = "B_GEOCODING_" + Tags.GEOCODING_LONGITUDE; 	
	String B_GEOCODING_LATITUDE = "B_GEOCODING_" + Tags.GEOCODING_LATITUDE; 
	String B_GEOCODING_ACCURACY = "B_GEOCODING_" + Tags.GEOCODING_ACCURACY; 

    String E_GEOCODING = "E_GEOCODING";
	String E_GEOCODING_LONGITUDE = "E_GEOCODING_" + Tags.GEOCODING_LONGITUDE; 	
	String E_GEOCODING_LATITUDE = "E_GEOCODING_" + Tags.GEOCODING_LATITUDE; 
	String E_GEOCODING_ACCURACY = "E_GEOCODING_" + Tags.GEOCODING_ACCURACY; 

	String BUSINESS = "BUSINESS";
	/**
	 * Same value as CATEGORY, so the two names are interchangeable as keys.
	 */
	String BUSINESS_CATEGORY = "CATEGORY";
	String BUSINESS_FOREIGN_KEY = "FOREIGN_KEY";

	/**
	 * Written as a literal, not built from BUSINESS_CATEGORY (which is "CATEGORY"). So these keys
	 * and their B_ and E_ counterparts do not follow a change there, unlike the geocoding and
	 * measurement keys.
	 */
	String X_BUSINESS_CATEGORY = "BUSINESS_CATEGORY";
	String X_BUSINESS_FOREIGN_KEY = "BUSINESS_FOREIGN_KEY";
	
    String B_BUSINESS = "B_BUSINESS";
	String B_BUSINESS_CATEGORY = "B_BUSINESS_CATEGORY";
	String B_BUSINESS_FOREIGN_KEY = "B_BUSINESS_FOREIGN_KEY";

    String E_BUSINESS = "E_BUSINESS";
	String E_BUSINESS_CATEGORY = "E_BUSINESS_CATEGORY";
	String E_BUSINESS_FOREIGN_KEY = "E_BUSINESS_FOREIGN_KEY";

	String MEASUREMENT = "MEASUREMENT";
	/**
	 * Same value as VALUE, and MEASUREMENT_UNIT is the same value as UNIT. In one flat record the
	 * two names reach the same entry.
	 */
	String MEASUREMENT_VALUE = "VALUE";
    String MEASUREMENT_UNIT = "UNIT";
	
    /**
     * Derived keys: "MEASUREMENT_" + "VALUE" gives "MEASUREMENT_VALUE", and the next line gives
     * "MEASUREMENT_UNIT".
     */
    String X_MEASUREMENT_VALUE = "MEASUREMENT_" + MEASUREMENT_VALUE;
    String X_MEASUREMENT_UNIT = "MEASUREMENT_" + MEASUREMENT_UNIT;
    	  
    /**
     * B_MEASUREMENT is "B_MEASUREMENT", so B_MEASUREMENT_VALUE is "B_MEASUREMENT_VALUE" and
     * B_MEASUREMENT_UNIT is "B_MEASUREMENT_UNIT". Renaming MEASUREMENT, MEASUREMENT_VALUE or
     * MEASUREMENT_UNIT changes all of these, and the E_ group as well.
     */
    String B_MEASUREMENT = "B_"+ MEASUREMENT;
    String B_MEASUREMENT_VALUE = B_MEASUREMENT + "_" + MEASUREMENT_VALUE;
    String B_MEASUREMENT_UNIT = B_MEASUREMENT + "_" + MEASUREMENT_UNIT;
  	
    String E_MEASUREMENT = "E_"+ MEASUREMENT;
    String E_MEASUREMENT_VALUE = E_MEASUREMENT +"_"+MEASUREMENT_VALUE;
    String E_MEASUREMENT_UNIT = E_MEASUREMENT +"_"+MEASUREMENT_UNIT;

    /**
     * Single-letter values: MILES is "M" and KILOMETERS is "K". A comparison with a spelled-out
     * unit name does not match.
     */
    String MILES = "M";
	String KILOMETERS = "K";
	
	String INDICATORS = "INDICATORS";
    String LOYALTY_NUMBERS_LABEL = "LOYALTY_NB_LABEL";
    String ORIGIN = "ORIGIN";

    /** For CD number info */
    public static final String CD_CODE = "CD_CODE";
    public static final String LIST_CD_CODE = "LIST_CD_CODE";
    public static final String LIST_CD = "LIST_CD";
    
    /** For loyalty number grouping */
    public static final String LIST_LN_GROUPS = "LIST_LN_GROUPS";

    /** For Preferences matching */
    public static final String GROUP_ID = "GROUP_ID";

    /** For Identifier info */
    public static final String ID_CODE = "ID_CODE";
    public static final String LIST_ID_CODE = "LIST_ID_CODE";
    public static final String LIST_ID = "LIST_ID";

    /** For Frequent Traveller info */
    public static final String FT_CODE = "FT_CODE";
    public static final String FT_COMPANY = "FT_COMPANY";
    public static final String LIST_FT_CODE = "LIST_FT_CODE";
    public static final String LIST_FT = "LIST_FT";
    public static final String LIST_FT_COMPANY = "LIST_FT_COMPANY";

    /** For Itemizing purpose */
    public static final String IT_CODE = "IT_CODE";
    public static final String LIST_IT_CODE = "LIST_IT_CODE";
    public static final String LIST_IT = "LIST_IT";

    /** For PC Number */
    public static final String PC_CODE = "PC_CODE";
    public static final String LIST_PC_CODE = "LIST_PC_CODE";

    /** For Corporate Number */
    public static final String RC_CODE = "RC_CODE";
    public static final String LIST_PC = "LIST_PC";

    /** For Business purpose */
    public static final String BS_CODE = "BS_CODE";
    public static final String LIST_BS_CODE = "LIST_BS_CODE";
    public static final String LIST_RC_CODE = "LIST_RC_CODE";
    public static final String LIST_IDENTIFIER = "LIST_IDENTIFIER";

    /** availability more info  tag */
    public static final String LIST_AGENCIES_REMAINING = "LIST_AGENCIES_REMAINING"; 
	public static final String LIST_AGENCIES_PROCESSING = "LIST_AGENCIES_PROCESSING";    
	public static final String MOVE_DOWN = "MOVE_DOWN";    
    /** Message list tags */
    public static final String LIST_MSG = "LIST_MSG";
    public static final String NUMBER = "NUMBER";
    public static final String SUBERROR = "SUBERROR";
    public static final String TEXT = "TEXT";
	/** SenderParameter tag */
	public static final String SENDER_PARAMETER = "SENDER_PARAMETER";
	
	/** Server_Interface parameter */
	String SI_SERVER_IP = "SI_SERVER_IP";
	String SI_SERVER_PORT = "SI_SERVER_PORT";
	String SI_USER = "SI_USER";
	String SI_PASSWORD = "SI_PASSWORD";
	String SI_SAP = "SI_SAP";
	String SI_1AXML_FROM="SI_1AXML_FROM";
	String SI_TRUSTED_MODE="SI_TRUSTED_MODE";
	
	
	/**
	 * Site-level counterparts of the SI_ keys above. The SITE_ prefix is typed out, not derived,
	 * so renaming an SI_ key does not rename its twin.
	 */
	String SITE_SI_SERVER_IP = "SITE_SI_SERVER_IP";
	String SITE_SI_SERVER_PORT = "SITE_SI_SERVER_PORT";
	String SITE_SI_USER = "SITE_SI_USER";
	String SITE_SI_PASSWORD = "SITE_SI_PASSWORD";
	String SITE_SI_SAP = "SITE_SI_SAP";	
	String SITE_SI_1AXML_FROM = "SITE_SI_1AXML_FROM";
	String SITE_SI_TRUSTED_MODE = "SITE_SI_TRUSTED_MODE";
  
	/**
	 * Separate keys from AGENT_SIGN, AGENT_INITIALS, AGENT_DUTY_CODE and DUTY_CODE below. A value
	 * set under one is not seen under the others.
	 */
	String SITE_APIV2_AGENT_SIGN = "SITE_APIV2_AGENT_SIGN";	
	String SITE_APIV2_AGENT_INITIALS = "SITE_APIV2_AGENT_INITIALS";	
	String SITE_APIV2_DUTY_CODE = "SITE_APIV2_DUTY_CODE";
	/**
	 * Mixed-case value, unlike the upper-case tags around it. String comparison is case-sensitive,
	 * so "FULL_ORG_LOGIN" would not match it.
	 */
	String FULL_ORG_LOGIN = "FullORGLogin";

	public static final String SITE_JIBX_1AXML_ENABLED = "SITE_JIBX_1AXML_ENABLED";
	/** Car server type tag */
 	String CAR_POWERED = "CAR_POWERED";
 	/** Car number of rates */
	public static final String NB_RATES = "NB_RATES";
	/** Car number of car stations */
	public static final String NB_STATIONS = "NB_STATIONS";
	/** Use cache to retrieve all fares */
	String USE_FARE_CACHE = "SITE_USE_FARE_CACHE";
	/** pickup phone number tag */
 	String B_LOC_TEL = "B_LOC_TEL";
 	/** collect phone number tag */
 	String E_LOC_TEL = "E_LOC_TEL";
 	/** pickup fax number tag */
 	String B_LOC_FAX = "B_LOC_FAX";
 	/** collect fax number tag */
 	String E_LOC_FAX = "E_LOC_FAX";
 	/** Call for the rate */
 	String ON_REQUEST = "ON_REQUEST";
 	
 	/**
 	 * field to retrieve the <b>DIRECT_PROCESS</b>XML 
 	 * attribute (of this <b>LOCATION</b> XML element) 
 	 * Field values: true/false
 	 */
 	String BOOL_IS_DIRECT_PROCESS = "BOOL_IS_DIRECT_PROCESS";
	/** TERMS, CONDITIONS, RESTRICTIONS */ 
 	String TERMS = "TERMS";
	/** pick-up times of car rental company */
	public static final String B_HOURS = "B_HOURS";
	/** return times of car rental company */
	public static final String E_HOURS = "E_HOURS";
	/** pick-up times of car rental company */
	public static final String LIST_B_HOURS = "LIST_B_HOURS";
	/** return times of car rental company */
	public static final String LIST_E_HOURS = "LIST_E_HOURS";
	/** Opening hours */
	public static final String OPENING_HOUR =  "OPENING_HOUR";
	/** Opening minutes */
	public static final String OPENING_MINUTES = "OPENING_MINUTES";
	/** Closing hours */
	public static final String CLOSING_HOUR = "CLOSING_HOUR";
	/** Closing minutes */
	public static final String CLOSING_MINUTES = "CLOSING_MINUTES";
	/** Minimum rental duration*/
	public static final String MIN = "MIN";
	/** Maximum rental duration */
	public static final String MAX = "MAX";
	/** Car type*/
	public static final String CAR_TYPE = "CAR_TYPE";
	/** Minimum rental duration in days */
	public static final String MIN_DAY = "MIN_DAY";
	/** Maximum rental duration in days */
	public static final String MAX_DAY = "MAX_DAY";
	/** Minimum opening hours number of hours*/
	public static final String B_HOURS_LIM = "B_HOURS_LIM";
	/** Maximum return hours number of hours */
	public static final String E_HOURS_LIM = "E_HOURS_LIM";
	/**Car Vehicle */
	public static final String VEHICLE = "VEHICLE";
	/**Car Vehicle model*/
	public static final String MODEL = "MODEL";
   	/** Free miles per day */
 	String XDAY_FREE_MILES = "XDAY_FREE_MILES";
 	/**XDay base price without taxes nor surcharges */
 	String BASE_PRICE = "BASE_PRICE"; 
 	String AMOUNT = "AMOUNT";

	/** CAR rental duration in days and hours */
 	String NUMBER_OF_DAYS ="NUMBER_OF_DAYS";
 	String NUMBER_OF_HOURS ="NUMBER_OF_HOURS";
   	/** Car price - XHour */
 	String XHOUR_PRICE = "XHOUR_PRICE";
   	/** Car price - incl. mileage */
 	String XHOUR_XMILE_PRICE = "XHOUR_MILE_PRICE";
   	/** Car price - incl. mileage */
 	String XDAY_XMILE_PRICE = "XDAY_MILE_PRICE";
 	/**XDay price */
 	String XDAY_PRICE = "XDAY_PRICE"; 	 
    /** Car price code - XHour */
 	String XHOUR_PRICE_CODE = "XHOUR_PRICE_CODE";
 	String LIST_CHARGES = "LIST_CHARGES";   
 	/** Car price - XDay */
 	String XDAY_PRICE_CODE = "XDAY_PRICE_CODE"; 	 	
  	/** Car price description */
 	String DESCRIPTION = "DESCRIPTION";
 	/**
 	 * Also equal to MEASUREMENT_VALUE. CACHE_VALUE below is lower-case "value", a separate key.
 	 */
 	String VALUE = "VALUE";
 	String CATEGORY = "CATEGORY";
    /** Car coverage code tag */
	 String COVERAGE_CODE = "COVERAGE_CODE";
    /** Car coverage name tag */
	 String COVERAGE_NAME = "COVERAGE_NAME";
	/** List of car coverages */
 	String LIST_COVERAGE = "LIST_COVERAGE";
	 String DOORS = "DOORS";
	 String MAX_DOORS = "MAX_DOORS";	
	 String SEATS = "SEATS";
	 String MAX_SEATS = "MAX_SEATS";
	 String BOOT = "BOOT";
	 String VOLUME = "VOLUME";
	 String UNIT = "UNIT";
	 String BAGGAGE = "BAGGAGE";
	 String ROW = "ROW";
	 /** Car reference key (cached) */
	 public static final String REFERENCE_KEY = "REFERENCE_KEY";
	 /** Car rate category */
	 public static final String RATE_CATEGORY = "RATE_CATEGORY";
	 /** Car rate marketing info */
	 public static final String RATE_MARKETING_INFO = "RATE_MARKETING_INFO";
	 /**Car GDSSpecific reference ID */
 	 public static final String GDS_SPECIFIC_REFERENCE_ID = "GDS_SPECIFIC_REFERENCE_ID";
	 /** Car Special Equipment List */
 	 public static final String LIST_SPECIAL_EQUIPMENT = "LIST_SPECIAL_EQUIPMENT";
	 public static final String ADDITIONAL_TEXT = "ADDITIONAL_TEXT";
	 public static final String CODE = "CODE"; 	 
	 String COMPANY_SPECIFIC_LOCATION_CODE = "COMPANY_SPECIFIC_LOCATION_CODE";
	 /**
	  * java.lang.String is the same type as String, here and on the GUARANTEE_ lines. The value
	  * equals OPTION_NAME, VICINITY_NAME and SHUTTLE_NAME.
	  */
	 java.lang.String NAME = "NAME";
	 String ORIGINAL_NAME = "ORIGINAL_NAME";
	 String LOCATION_NUMBER = "LOCATION_NUMBER";
	 String AREA_CODE = "AREA_CODE";
	 String RESOURCE = "RESOURCE";
	 String DEF_COVERAGE_NAME = "DEF_COVERAGE_NAME";
	 java.lang.String GUARANTEE_NB_DAYS = "GUARANTEE_NB_DAYS";
	 java.lang.String GUARANTEE_MESSAGE = "GUARANTEE_MESSAGE";
	 /**
	  * Plain "BEGIN_DATE", and GUARANTEE_END_DATE is plain "END_DATE". The guarantee prefix exists
	  * only in the constant names.
	  */
	 java.lang.String GUARANTEE_BEGIN_DATE = "BEGIN_DATE";
	 java.lang.String GUARANTEE_END_DATE = "END_DATE";
	 java.lang.String GUARANTEE_CONDITIONS = "GUARANTEE_CONDITIONS";
	 String DISPLAY_RANK = "DISPLAY_RANK";  	 
	 public static final String IS_MULTI_AVAIL = "IS_MULTI_AVAIL";
	 public static final String BOOL_NEUTRAL_MODE = "BOOL_NEUTRAL_MODE";
	 public static final String CAR_DIRECT_CONNECT = "CAR_DIRECT_CONNECT";
		
  	 public static final String SITE_OFFICE_ID = "SITE_OFFICE_ID";
  	 
  	public final static String API_PARAMETERS = "API_PARAMETERS";
  	
  	public final static String EXLUDE_CDC_VENDORS = "EXLUDE_CDC_VENDORS";
  	
	/** departure city or airport tag */
 	String B_CITY_AREA_CODE = "B_CITY_AREA_CODE";
	/** departure city or airport tag */
 	String B_CTY_APT_OPTION = "B_CTY_APT_OPTION";    
	/** return city or airport tag */
 	String E_CITY_AREA_CODE = "E_CITY_AREA_CODE";    
	/** return city or airport tag */
 	String E_CTY_APT_OPTION = "E_CTY_APT_OPTION";   	
	/** tag field for display of cities that have airports - departure */
 	String LIST_B_CAR_LOCATION = "LIST_B_CAR_LOCATION";    
	/** tag field for display of cities that have airports - return */
 	String LIST_E_CAR_LOCATION = "LIST_E_CAR_LOCATION";   
	String SECOND_SORT_CRITERIA = "SECOND_SORT_CRITERIA";
	String MAIN_SORT_CRITERIA = "MAIN_SORT_CRITERIA";
	String CAR_DISP_RATE_TYPE = "CAR_DISP_RATE_TYPE";
	
    public final static String CAR_RATE_CATEGORY_CORPORATE = "CORPORATE";
    public final static String CAR_RATE_CATEGORY_LEISURE = "LEISURE";
    public final static String CAR_RATE_CATEGORY_ALL = "ALL";
    
    /**
     * Process corporate booking requests as caplus requests
     */
    public static final String PROCESS_CORPORATE_BOOKING_AS_CAPLUS = "SITE_CARBOOK_AS_CAPLUS";
    
    /**
     * corporate filtering strings
     */
    public static final String[] CAR_RATES_CORPORATE = new String[] {CAR_RATE_CATEGORY_CORPORATE};
    /**
     * One-element arrays holding the category strings above. final fixes only the array reference,
     * and every caller shares the same instance. An element changed anywhere is seen everywhere,
     * so treat the contents as read-only.
     */
    public static final String[] CAR_RATES_LEISURE = new String[] {CAR_RATE_CATEGORY_LEISURE};
    /**
     * Two entries, "CORPORATE" and "LEISURE", whereas CAR_RATES_ALL_CASA holds the single value
     * "ALL". The two "all" arrays give different results when matched element by element.
     */
    public static final String[] CAR_RATES_ALL = new String[] {CAR_RATE_CATEGORY_CORPORATE, CAR_RATE_CATEGORY_LEISURE};
    public static final String[] CAR_RATES_ALL_CASA = new String[] {CAR_RATE_CATEGORY_ALL};

   /**
    * Availability with CD number
    */
	String AVAIL_WITH_CD_NUMBER = "AVAIL_WITH_CD_NUMBER"; 
	String BOOKING_CODE = "BOOKING_CODE";
	public static final String REC_LOC = "REC_LOC";
	String SEGMENT_TATTOO = "SEGMENT_TATTOO";
  	/**
  	 * The value has a LIST_ prefix that the name lacks. It is a different key from
  	 * LIST_OPENING_HOURS and from OPENING_HOUR.
  	 */
  	String OPENING_HOUR_INFORMATION = "LIST_OPENING_HOUR_INFORMATION"; 
  	
    
    String DAY = "DAY";
    String EARLIEST_PICK_UP = "EARLIEST_PICK_UP";
    String EARLIEST_DROP_OFF = "EARLIEST_DROP_OFF";
    String LATEST_PICK_UP = "LATEST_PICK_UP";
    String LATEST_DROP_OFF = "LATEST_DROP_OFF";

    /**
     *  Car - Terms, Conditions, Restrictions tags
     */ 	
   	
 	String CAR_TERMS_FLOW = "CAR_TERMS_FLOW";
 	String LIST_SURCHARGE = "LIST_SURCHARGE";
 	String LIST_TAX = "LIST_TAX";
 	String LIST_MODIFICATION = "LIST_MODIFICATION";
 	String LIST_CANCELLATION = "LIST_CANCELLATION";
 	String STATUS = "STATUS";
 	String ADD_INFO = "ADD_INFO";
 	String MAX_AMOUNT = "MAX_AMOUNT";
 	String MAX_CURRENCY = "MAX_CURRENCY";
 	String MAX_DAYS = "MAX_DAYS";
 	String EXCESS_AMOUNT = "EXCESS_AMOUNT";
 	String EXCESS_CURRENCY = "EXCESS_CURRENCY";
 	String LIABILITY_AMOUNT = "LIABILITY_AMOUNT";
 	String LIABILITY_CURRENCY = "LIABILITY_CURRENCY";
 	String LIABILITY_QUALIFIER = "LIABILITY_QUALIFIER";


	/**
	 * Several rates structure
	 */
	public static final String LIST_RATES = "LIST_RATES";	
	/**
	 * Private rates rates information in a <b>RATE</b> component 
	 */
	public static final String SUB_ROW = "SUB_ROW";
	/**
	 * The car rental agency
	 */
	public static final String AGENCY = "AGENCY";
	/**
	 * The list of other stations proposed
	 */
	public static final String LIST_OTHER_STATIONS = "LIST_OTHER_STATIONS";

	String AGENT_SIGN = "AGENT_SIGN";
	String AGENT_INITIALS = "AGENT_INITIALS";
	String AGENT_DUTY_CODE = "AGENT_DUTY_CODE";
	String DUTY_CODE = "DUTY_CODE";
	/** The process indicator tag value use for Suppliers Identification **/
	String PROCESS_INDICATOR = "PROCESS_INDICATOR";
	/** the String value to tell if we should use PU Agency as DO Agency */
	public final static String SAME_DO_AGENCY_AS_PU = "SAME_DO_AGENCY_AS_PU";
	/** The seamless indicator tag value use for Suppliers Identification **/
	String SEAMLESS_INDICATOR = "SEAMLESS_INDICATOR";
	
	/**
	 * Other station for which the booking was not possible
	 */
	public final static String LIST_REMAINING_STATIONS = "LIST_REMAINING_STATIONS";
	
	/**
	 * Several rates container (RATE) using SEVERAL_RATES/RATE as parent
	 */
	public static final String SEVERAL_RATES = "SEVERAL_RATES";	

	public static final String POLICIES = "POLICIES";
	public static final String STATION_POLICIES = "STATION_POLICIES";
	/**
	 * POLICY_STATUS is the same "STATUS" as STATUS. POLICY_RANKING and PREFERENCES_RANKING are
	 * both "RANKING". In one map, a policy ranking and a preference ranking reach the same entry.
	 */
	public static final String POLICY_STATUS = "STATUS";
	public static final String POLICY_LEVEL = "LEVEL";
	public static final String POLICY_AGENCY = "POLICY_AGENCY";
	public static final String POLICY_COMPANY = "POLICY_COMPANY";
	public static final String POLICY_RANKING = "RANKING";
	public static final String MATCHING_PREFERENCES_ID = "MATCHING_PREFERENCES_ID";
	public static final String PREFERENCES_RANKING = "RANKING";
	
	public static final String TRAVELLER_PREFERENCES = "TRAVELLER_PREFERENCES";
	public static final String POLICY_ID = "POLICY_ID";
	/**
	 * Same value as POLICIES_MODE, so either name reaches the same entry.
	 */
	public static final String POLICY_MODE = "POLICIES_MODE";
	public static final String NO_POLICIES = "NO_POLICIES";
	
	public static final String CSX_PRF_TYPE = "CSX_PRF_TYPE";
	/**
	 * The value has a PRF_ segment that the name lacks. Search for "CSX_PRF_RECLOC" as well when
	 * tracing where it is read.
	 */
	public static final String CSX_RECLOC = "CSX_PRF_RECLOC";
	
	/** Geocode tags */
	public static final String GEOCODE_ASSOCIATED_IATA = "GEOCODE_ASSOCIATED_IATA";
	public static final String ID = "ID";
	
	/**
	 * Traveller tag, name of the traveller
	 */
	public static final String TRAVELLER = "TRAVELLER";
	
	/** Tag for trip reason on search */
	public static final String TRIP_REASON = "TRIP_REASON";
	public static final String FT_NUMBER = "FT_NUMBER";

	public static final String DISCOUNT_NUMBERS = "DISCOUNT_NUMBERS";
	public static final String B_LOCATION_TYPE = "B_LOCATION_TYPE";
	public static final String E_LOCATION_TYPE = "E_LOCATION_TYPE";
	/**
	 * prefered car supplier codes
	 */
	public static final String PREFERED_PROVIDERS = "PREFERED_PROVIDERS";
	public static final String CAR_MULTIMEDIA = "CAR_MULTIMEDIA";

	/* Markup price */
	public static final String BASE = "BASE";
    public static final String MARGIN = "MARGIN";
    public static final String TOTAL_PRICE_WITH_MARKUP = "TOTAL_PRICE_WITH_MARKUP";
        
    /**
     * PromotionCode
     */
    public static final String PROMOTION_CODE = "PROMOTION_CODE";

    /** 
     * To skip the car list and go directly to the Terms and Conditions page
     */
    public final static String SKIP_CAR_LIST = "SKIP_CAR_LIST";
    
    public static final String LIST_ERROR = "LIST_ERROR";

    /**
     * Declared as Object and set by a method call, so this is not a compile-time constant like the
     * other fields. It is not copied into calling classes and cannot be a switch case label. It
     * needs a cast wherever a String is expected. Its runtime value is the String
     * "LIST_FIELD_ERROR", so it still matches that key by equals and hashCode when used in a map
     * with the String tags.
     */
    public static final Object LIST_FIELD_ERROR = listFieldError();

    /**
     * Static methods in an interface are implicitly public, so this can be called from outside
     * too. LIST_FIELD_ERROR takes its value from it when the interface is initialised.
     */
    static Object listFieldError() {
        return "LIST_FIELD_ERROR";
    }

    public static final String LIST_B_CITY_LOCATION = "LIST_B_CITY_LOCATION";
    public static final String LIST_E_CITY_LOCATION = "LIST_E_CITY_LOCATION";
    public static final String DO_AGENCY = "DO_AGENCY";
    public final static String CAR_CASA_NB_RQ_GROUP = "CAR_CASA_NB_RQ_GROUP";
    /**
     * "DAY_OF_THE_WEEK" and DAY_OF_WEEK two lines down are distinct keys. A value stored under one
     * is not found under the other.
     */
    public final static String DAY_OF_THE_WEEK = "DAY_OF_THE_WEEK";
    public final static String LIST_OPENING_HOURS="LIST_OPENING_HOURS"; 
    public final static String DAY_OF_WEEK="DAY_OF_WEEK";
    public final static String E_MINUTES="E_MINUTES";
    public final static String E_HOUR="E_HOUR";
    public final static String B_MINUTES="B_MINUTES";
    public final static String B_HOUR="B_HOUR";
    /**
     * Differs from LIST_B_LOCATION only by the final S, and both are separate keys.
     * LIST_B_CITY_LOCATION and LIST_B_CAR_LOCATION are separate keys as well.
     */
    public final static String LIST_B_LOCATIONS = "LIST_B_LOCATIONS";
    public final static String LIST_E_LOCATIONS = "LIST_E_LOCATIONS";
    public final static String TAG = "TAG";
    public final static String LIST_TERMS_AND_CONDITIONS = "LIST_TERMS_AND_CONDITIONS";
    
    /** Car prepaid tag*/
    public final static String PREPAID = "PREPAID";
    
    /** Carsearch Datatype - Yes */
    public static final String YES = "Y";
    
    /** Carsearch Datatype - No */
    public static final String NO = "N";
    
    // Cache tags
    /** CacheOptions tag */
	String CACHE_OPTIONS = "cacheOptions";
	/** QuantityDetails tag */
	String QUANTITY_DETAILS = "quantityDetails";
	/** Qualifier tag */
	String CACHE_QUALIFIER = "qualifier";
	/** Value tag */
	String CACHE_VALUE = "value";
	
}
