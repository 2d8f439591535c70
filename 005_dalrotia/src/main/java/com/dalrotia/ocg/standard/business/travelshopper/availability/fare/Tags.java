/*
 * Holds tag names as constant strings for fare availability data, so every user of a tag shares
 * one spelling. The interface declares no methods. A class can implement it to use the names
 * unqualified, or refer to them as Tags.NAME. Most values are upper case with underscores, but the
 * LCC search XML block and a few later groups use mixed case, so matches must keep exact case.
 * Several constants share one value, and a number of constant names differ from the string they
 * hold, so trace data by value rather than by name.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

/**
 * Every field in an interface is implicitly public, static and final, so the written modifiers
 * change nothing. Each value is a compile-time constant that the compiler copies into any class
 * using it, so a changed value only reaches callers once they are recompiled.
 */
public interface Tags {

	 /**
	  * Tags starting with LIST_ usually have a singular partner defined nearby, for example
	  * LIST_CABIN with CABIN and LIST_RBD with RBD.
	  */
	 public static final String TAG_LIST_MSG = "LIST_MSG";
	 public static final String TAG_TYPE = "TYPE";
	 public static final String TAG_NUMBER = "NUMBER";
	 public static final String TAG_TEXT = "TEXT";
	 public static final String TAG_LIST_INCLUDED_AIRLINE = "LIST_INCLUDED_AIRLINE";
	 /**
	  * The airline constants hold SUPPLIER-based values, so data is tagged SUPPLIER even though
	  * the constant names say airline. TAG_AIRLINE holds the same string as
	  * TAG_DICTIONARY_SUPPLIER.
	  */
	 public static final String TAG_LIST_AIRLINE = "LIST_SUPPLIER";
	 public static final String TAG_AIRLINE = "SUPPLIER";
	 /**
	  * TAG_AIRLINE_RULES and TAG_AIRLINE_RULES_CODE keep the plain AIRLINE wording. They therefore
	  * do not match the SUPPLIER values held by TAG_AIRLINE and TAG_AIRLINE_CODE.
	  */
	 public static final String TAG_AIRLINE_RULES = "AIRLINE";
	 public static final String TAG_AIRLINE_CODE = "SUPPLIER_CODE";
	 public static final String TAG_AIRLINE_RULES_CODE = "AIRLINE_CODE";	 
	 public static final String TAG_LIST_RECOMMENDATION = "LIST_RECOMMENDATION";
	 public static final String TAG_TRIP_PRICE = "TRIP_PRICE";
	 public static final String TAG_TRIP_PRICE_NATIVE = "TRIP_PRICE_NATIVE";	 
	 public static final String TAG_AMOUNT = "AMOUNT";
	 public static final String TAG_LIST_CABIN = "LIST_CABIN";
	 public static final String TAG_CABIN = "CABIN";
	 public static final String TAG_TYPE_OF_FARE = "TYPE_OF_FARE";
	 public static final String TAG_TYPE_OF_FARE_AIR = "TYPE_OF_FARE_AIR";
	 public static final String TAG_LIST_FARE_PARAMETER = "LIST_FARE_PARAMETER";
	 public static final String TAG_FARE_PARAMETER = "FARE_PARAMETER";
	 public static final String TAG_RESTRICTION_TYPE_LIST = "RESTRICTION_TYPE_LIST";
	 public static final String TAG_PARAMETER_ID = "PARAMETER_ID";
	 public static final String TAG_LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
	 public static final String TAG_CORPORATE_ID = "CORPORATE_ID";
	 public static final String TAG_CORPORATE_NUMBER = "CORPORATE_NUMBER";
	 public static final String TAG_TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
	 public static final String TAG_OUT_POLICY_RULE = "OUT_POLICY_RULE";
	 public static final String TAG_LIST_VENDOR_INFO  = "LIST_VENDOR_INFO";
	 public static final String TAG_LIST_RBD = "LIST_RBD";
	 public static final String TAG_RBD = "RBD";
	 /**
	  * The flight constants carry CARRIER values. TAG_FLIGHT equals TAG_DICTIONARY_CARRIER and
	  * TAG_FLIGHT_ID equals TAG_CARRIER_ID. The two names of each pair cannot both be case labels
	  * in one switch, because the compiler rejects duplicate labels.
	  */
	 public static final String TAG_LIST_FLIGHT = "LIST_CARRIER";
	 public static final String TAG_FLIGHT = "CARRIER";
	 /**
	  * This is the same string as TAG_SUPPLIER_ID, so either name matches the same tag.
	  */
	 public static final String TAG_AIRLINE_ID = "SUPPLIER_ID";
	 public static final String TAG_CODE = "CODE";
	 public static final String TAG_NAME = "NAME";
	 public static final String TAG_MAX_PRICE = "MAX_PRICE";
	 public static final String TAG_VALUE = "VALUE";
	 public static final String TAG_FARING_DETAIL = "FARING_DETAIL";
	 public static final String TAG_ENFORCE_SAME_AIRLINE = "ENFORCE_SAME_AIRLINE";
	 /**
	  * The fare type constants hold RATE_TYPE values, and TAG_FARE_TYPE_ID below does the same, so
	  * look for RATE_TYPE in the data.
	  */
	 public static final String TAG_LIST_FARE_TYPE = "LIST_RATE_TYPE";
	 public static final String TAG_FARE_TYPE = "RATE_TYPE";
	 public static final String TAG_ELEMENT = "ELEMENT";
	 public static final String TAG_LIST_SEGMENT = "LIST_SEGMENT";
	 public static final String TAG_FARE_TYPE_ID = "RATE_TYPE_ID";
	 public static final String TAG_CORPORATE_NUMBER_ID = "CORPORATE_NUMBER_ID";
	 public static final String TAG_LIST_ITINERARY = "LIST_ITINERARY";
	 public static final String TAG_FLIGHT_ID = "CARRIER_ID";
	 public static final String TAG_CABIN_ID = "CABIN_ID";
	 public static final String TAG_LIST_EQUIPMENT = "LIST_EQUIPMENT";
	 public static final String TAG_CURRENCY = "CURRENCY";
	 public static final String TAG_CURRENCY_CODE = "CURRENCY_CODE";
	 public static final String TAG_TRIP_TYPE = "TRIP_TYPE";
	 public static final String TAG_B_DATE = "B_DATE";
	 public static final String TAG_E_DATE = "E_DATE";
	 public static final String TAG_FLIGHT_NUMBER = "CARRIER_NUMBER";
	 public static final String TAG_PRICE_BY_INPUT = "PRICE_BY_INPUT";
	 public static final String TAG_LIST_LOCATION = "LIST_LOCATION";
	 public static final String TAG_LOCATION_CODE = "LOCATION_CODE";
	 public static final String TAG_CITY_NAME = "CITY_NAME";
	 public static final String TAG_LIST_DESTINATION = "LIST_DESTINATION";
	 public static final String TAG_B_LOCATION = "B_LOCATION";
	 public static final String TAG_E_LOCATION = "E_LOCATION";
	 public static final String TAG_FORCE_CABIN = "FORCE_CABIN";
	 public static final String TAG_LIST_TRAVELLER = "LIST_TRAVELLER";
	 public static final String TAG_TRAVELLER_TYPE = "TRAVELLER_TYPE";
	 public static final String TAG_DICTIONARY = "DICTIONARY";
	 public static final String TAG_USER_PREFERENCES = "USER_PREFERENCES";
	 public static final String TAG_COMMUNITY_SETTINGS = "COMMUNITY_SETTINGS";
	 public static final String TAG_RECOMMENDATION_TYPE = "RECOMMENDATION_TYPE";
	 public static final String TAG_RECOMMENDATION_ID = "RECOMMENDATION_ID";
	 public static final String TAG_RULES = "RULES";
	 public static final String TAG_LIST_RULES = "LIST_RULES";
	 public static final String TAG_IN_POLICY = "IN_POLICY";
	 public static final String TAG_LIST_RULE_ID = "LIST_RULE_ID";	 
	 public static final String TAG_RULE_ID = "RULE_ID";
	 public static final String TAG_TX_STATUS = "TX_STATUS";
	 public static final String TAG_DISPLAY_RANK = "DISPLAY_RANK";
	 public static final String TAG_WEBFARES_INFO = "WEBFARES_INFO";
	 public static final String TAG_LOWESTHIGHEST_INFO = "LOWESTHIGHEST_INFO";
	 /**
	  * Each lowest or highest price tag has a matching RECOMMENDATION_ID tag. No highest-in-policy
	  * pair is defined, only the lowest-in-policy one.
	  */
	 public static final String TAG_LOWEST_PRICE_RECOMMENDATION_ID = "LOWEST_PRICE_RECOMMENDATION_ID";
	 public static final String TAG_LOWEST_PRICE = "LOWEST_PRICE";
	 public static final String TAG_LOWEST_PRICE_IN_POLICY_RECOMMENDATION_ID = "LOWEST_PRICE_IN_POLICY_RECOMMENDATION_ID";
	 public static final String TAG_LOWEST_PRICE_IN_POLICY = "LOWEST_PRICE_IN_POLICY";
	 public static final String TAG_HIGHEST_PRICE_RECOMMENDATION_ID = "HIGHEST_PRICE_RECOMMENDATION_ID";
	 public static final String TAG_HIGHEST_PRICE = "HIGHEST_PRICE";
	 public static final String TAG_TRIP = "TRIP";
	 public static final String TAG_LOWEST_PRICE_RECOMMENDATION = "LOWEST_PRICE_RECOMMENDATION";
	 public static final String TAG_LOWEST_BASIS_USING_CONNECT_TIME = "LOWEST_BASIS_USING_CONNECT_TIME";
	 public static final String TAG_UPDATE_TO_IN_POLICY = "UPDATE_TO_IN_POLICY";
	 public static final String TAG_UPDATE_TO_OUT_POLICY = "UPDATE_TO_OUT_POLICY";
	 
	 //Display info
	 public static final String TAG_ADD_TRIP_BUTTON_DISABLED = "ADD_TRIP_BUTTON_DISABLED";

	 //Air rules
	 
	 public static final String TAG_AIR_RULES = "AIR_RULES";
	 public static final String TAG_LIST_STANDARD_AIR_RULE = "LIST_STANDARD_AIR_RULE";
	 public static final String TAG_GALILEO_APOLLO_FIELDS = "GALILEO_APOLLO_FIELDS";
	 public static final String TAG_PSEUDO_CITY = "PSEUDO_CITY";
	 /**
	  * The value is GLOBAL_FARING_RULE, longer than the constant name suggests, so searching data
	  * for GLOBAL_RULE finds nothing.
	  */
	 public static final String TAG_GLOBAL_RULE = "GLOBAL_FARING_RULE";
	 public static final String TAG_OTHER_AIR_RULES = "OTHER_AIR_RULES";
	 public static final String TAG_LOWEST_FARE_RULE = "LOWEST_FARE_RULE";
	 public static final String TAG_LIST_LOWEST_FARE_RULE = "LIST_LOWEST_FARE_RULE";
	 public static final String TAG_AIR_UPGRADE_RULE = "AIR_UPGRADE_RULE";
	 public static final String TAG_AIR_USER_MESSAGE_RULE = "AIR_USER_MESSAGE_RULE";
	 public static final String TAG_GRACE_PERCENT = "GRACE_PERCENT";
	 /**
	  * The values spell non-stop two ways: NON_STOP with an underscore here, and NOSTOP in
	  * TAG_MAX_GRACE_NOSTOP and TAG_USE_LOWEST_BASED_ON_NOSTOP. Each must be matched exactly as
	  * written.
	  */
	 public static final String TAG_NON_STOP_GRACE_PERCENT = "NON_STOP_GRACE_PERCENT";
	 public static final String TAG_MAX_GRACE = "MAX_GRACE";	 
	 public static final String TAG_MAX_GRACE_NOSTOP = "MAX_GRACE_NOSTOP";
	 public static final String TAG_USE_LOWEST_BASED_ON_NOSTOP =  "USE_LOWEST_BASED_ON_NOSTOP";
	 public static final String TAG_USE_AMOUNT = "USE_AMOUNT";	 
	 public static final String TAG_FIND_LOWEST_AMONG = "FIND_LOWEST_AMONG";
	 public static final String TAG_APPLY_TO = "APPLY_TO";
	 public static final String TAG_USE_CONNECT_TIME = "USE_CONNECT_TIME";
	 public static final String TAG_MAX_CONNECT_TIME = "MAX_CONNECT_TIME";
	 public static final String TAG_DURATION = "DURATION";
	 public static final String TAG_MAX_CABIN = "MAX_CABIN";
	 
	 //Tag names for processing LCC search XML
	 public static final String TAG_LCC_RESPONSE = "AirItinerarySearchResponse";
	 /**
	  * From TAG_LCC_RESPONSE through TAG_SWABIZ_CODE the values are mixed-case element names
	  * rather than the upper-case tags above. XML names are case-sensitive, so this casing must be
	  * kept.
	  */
	 public static final String TAG_TRANSACTION_STATUS = "TransactionStatus";
	 public static final String TAG_TRANSACTION_PARAMETERS = "TransactionParameters";
	 public static final String TAG_STATUS = "Status";
	 public static final String TAG_SEARCH_QUALIFIERS = "SearchQualifiers";
	 public static final String TAG_CONTROL_PARAMETERS = "ControlParameters";
	 public static final String TAG_CLIENT_SESSION_ID = "ClientSessionID";
	 public static final String TAG_USE_ALTERNATE_AIRPORTS = "UseAlternateAirports";
	 public static final String TAG_USE_WHITE_LABEL_RESULTS = "UseWhiteLabelResults";
	 public static final String TAG_MAX_CONNECTIONS = "MaxConnections";
	 public static final String TAG_SEARCH_TIME_WINDOW = "SearchTimeWindow";
	 public static final String TAG_DISPLAY_CURRENCY = "DisplayCurrency";
	 public static final String TAG_SEARCH_TIME_LIMIT = "SearchTimeLimit";
	 public static final String TAG_FILTER_PRICE_MAXIMUM = "FilterPriceMaximum";
	 public static final String TAG_ITINERARY_OPTION = "ItineraryOption";
	 public static final String TAG_INCLUDE_PROVIDERS = "IncludeProviders";
	 public static final String TAG_EXCLUDE_PROVIDERS = "ExcludeProviders";
	 public static final String TAG_INCLUDE_SUPPLIERS = "IncludeSuppliers";
	 public static final String TAG_EXCLUDE_SUPPLIERS = "ExcludeSuppliers";
	 /**
	  * Provider and Supplier are singular names, separate from the plural include and exclude list
	  * names above them.
	  */
	 public static final String TAG_PROVIDER = "Provider";
	 public static final String TAG_SUPPLIER = "Supplier";
	 public static final String TAG_SPECIAL_PROGRAM_CODES ="SpecialProgramCodes";
	 public static final String TAG_SWABIZ_CODE = "SwabizCode";	 

	 
	 //tags used in stop polling rule
	 public static final String TAG_STOP_POLLING = "STOP_POLLING";
	 /**
	  * In the stop polling group the values drop the TTR part of the constant names. For example,
	  * TAG_TTR_MIN_DURATION matches a plain MIN_DURATION tag.
	  */
	 public static final String TAG_TTR_MIN_DURATION = "MIN_DURATION";
	 public static final String TAG_TTR_MAX_DURATION = "MAX_DURATION";
	 public static final String TAG_TTR_EXIST_AVAIL = "EXIST_AVAIL";
	 public static final String TAG_TTR_EXIST_AVAIL_IN_POLICY = "EXIST_AVAIL_IN_POLICY";	 
	 /**
	  * These two values keep the full TRANSPORT_TYPE_RULES prefix, unlike the other TTR constants
	  * in this group.
	  */
	 public static final String TAG_TTR_RAIL = "TRANSPORT_TYPE_RULES_RAIL";
	 public static final String TAG_TTR_AIR = "TRANSPORT_TYPE_RULES_AIR";
	 public static final String TAG_TTR_MIXED_PROCESS = "MIXED_PROCESS";

	    public static final String TAG_TRAIN_RULES = "TRAIN_RULES";
	    public static final String TAG_LIST_TRAIN_DISCOUNT_CARD = "LIST_TRAIN_DISCOUNT_CARD";
	    
	    public static final String TAG_MGDS = "MGDS";
	    
	    public static final String TAG_ALLOW_MULTI_CABIN="ALLOW_MULTI_CABIN";
     
	    /**
	     * SliceInfo through carrierName are also mixed case. The last two begin with a lower-case
	     * letter and must be matched that way.
	     */
	    public static final String TAG_SLICE_INFO = "SliceInfo";
	    public static final String TAG_SEGMENT = "Segment";
	    public static final String TAG_CARRIER = "Carrier";
	    public static final String TAG_IATA_CARRIER_CODE = "iataCarrierCode";
	    public static final String TAG_CARRIER_NAME = "carrierName";
	
	    public static final String TAG_TRIP_FARE = "TRIP_FARE";
	    public static final String TAG_LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
	    public static final String TAG_LIST_SCHEDULE_DRIVEN_FARING = "LIST_SCHEDULE_DRIVEN_FARING";
	    public static final String TAG_LIST_TRIP_FARE = "LIST_TRIP_FARE";
	    public static final String TAG_LIST_SEGMENT_INFO = "LIST_SEGMENT_INFO";
	    public static final String TAG_BOOL_IS_OUT_OF_POLICY = "BOOL_IS_OUT_OF_POLICY";
	    public static final String TAG_SEGMENT_ID = "SEGMENT_ID";
	    
	    /**
	     * This is another mixed-case group of element names, case-sensitive like the LCC block.
	     */
	    public static final String TAG_SPECIAL_ACCESS_INFO = "SpecialAccessInfo";
	    public static final String TAG_PROVIDER_NAME = "ProviderName";
	    public static final String TAG_AGENCY_ID  = "AgencyID";
	    public static final String TAG_CORP_ID = "CorporateID";
	    public static final String TAG_AGENT_ID = "AgentID";
	    public static final String TAG_PASSWORD = "Password";
	    public static final String TAG_LOCAL_NO = "LocalNumber";
	    public static final String TAG_EMAIL_ADDRESS = "EMailAddress";
	    
	    public static final String TAG_LIST_DISCOUNT_CARD = "LIST_DISCOUNT_CARD";
	    public static final String TAG_LIST_DIRECT_NON_STOP = "LIST_DIRECT_NON_STOP";
	    public static final String TAG_DISCOUNT_ID = "DISCOUNT_ID";
	    
	    
	    public static final String TAG_TYPE_OF_STANDARD_RULE = "TYPE_OF_STANDARD_RULE";
	    public static final String TAG_CREATION_MODE = "CREATION_MODE";
	    public static final String TAG_NOT_USED = "NOT_USED";
	    
	    /**
	     * The value equals TAG_FLIGHT's, and TAG_CARRIER_ID below equals TAG_FLIGHT_ID.
	     */
	    public static final String TAG_DICTIONARY_CARRIER = "CARRIER";
	    public static final String TAG_CARRIER_ID = "CARRIER_ID";
	    
	    public static final String TAG_B_LOCATION_ID  = "B_LOCATION_ID";
	    public static final String TAG_E_LOCATION_ID = "E_LOCATION_ID";
	    
	    /**
	     * This duplicates TAG_AIRLINE_ID. In the same way, TAG_DICTIONARY_SUPPLIER equals
	     * TAG_AIRLINE, while TAG_DICTIONARY_LOCATION has no other constant sharing its value.
	     */
	    public static final String TAG_SUPPLIER_ID = "SUPPLIER_ID";
	    public static final String TAG_DICTIONARY_LOCATION =  "LOCATION";
	    public static final String TAG_DICTIONARY_SUPPLIER =  "SUPPLIER";
	    
	    public static final String TAG_TARGETED_WITH_OUT_REQUEST = "TARGETED_WITH_OUT_REQUEST";
	    public static final String TAG_PREVIOUS_OUTPUT = "PREVIOUS_OUTPUT";
	    public static final String TAG_OUTPUT_AIR_IN = "OUTPUT_AIR_IN";
	    public static final String TAG_OUTPUT_AIR_OUT = "OUTPUT_AIR_OUT";
	    public static final String TAG_CARRIERS_IN = "CARRIERS_IN";
	    public static final String TAG_CARRIERS_OUT  = "CARRIERS_OUT";
	    
	    //Travel pass
	    public static final String TAG_TARGETED_WITH_TPC_CORP_ID = "TARGETED_WITH_TPC_CORP_ID";
	    /**
	     * The travel pass tags come in TPC and MEP pairs: a TARGETED_WITH corporate id tag, a
	     * plain corporate id tag, and a card list tag.
	     */
	    public static final String TAG_TARGETED_WITH_MEP_CORP_ID = "TARGETED_WITH_MEP_CORP_ID";
	    public static final String TAG_TRAVELPASS_INFORMATION = "TRAVELPASS_INFORMATION";
	    public static final String TAG_PASS_REQUEST_TO_SEND = "PASS_REQUEST_TO_SEND"; 
	    public static final String TAG_TPC_CORPORATE_ID = "TPC_CORPORATE_ID";
	    public static final String TAG_MEP_CORPORATE_ID = "MEP_CORPORATE_ID";
	    public static final String TAG_LIST_TRAVEL_PASS_CARD = "LIST_TRAVEL_PASS_CARD";
	    public static final String TAG_LIST_MALMO_EPASS_CARD = "LIST_MALMO_EPASS_CARD";
	    

	

}
