/*
 * Holds the String keys used to read the map views built from a flex pricer response, plus code
 * values and message texts compared against response fields. CalendarPanelFiller, for example,
 * looks up CURRENCY, LIST_TAB, LIST_EMPTY_TAB, RECO_ID, FARE_FAMILY, LIST_TRIP_PRICE and
 * LIST_PRICE_TYPES. Because this is an interface, every field is implicitly public, static and
 * final, and classes read them as Constants.NAME. Most values equal their field name, but several
 * do not, so code must always use the constant rather than retyping the name.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

/**
 * Constants
 */
public interface Constants
{
    // general key for HashMap
    public static final String AMOUNT = "AMOUNT";
    /**
     * These are map keys, and lookups are case sensitive and must match the exact text that filled
     * the map.
     */
    public static final String AMOUNT_WITHOUT_TAX = "AMOUNT_WITHOUT_TAX";
    public static final String CABIN = "CABIN";
    public static final String CODE = "CODE";
    public static final String CURRENCY = "CURRENCY";
    public static final String EFT = "EFT"; 
    public static final String ET = "ET";
    public static final String FARE_BASIS = "FARE_BASIS";
    public static final String CORPORATE_ID = "CORPORATE_ID";
    public static final String TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
    public static final String TYPE_OF_FARE = "TYPE_OF_FARE";
    public static final String ETICKET_ONLY_FARE = "ETICKET_ONLY_FARE";
    public static final String FARE_TYPES = "FARE_TYPES";
    public static final String FARE_BREAK_POINT = "FARE_BREAK_POINT";
    public static final String ID = "ID";
    public static final String FARE_FAMILY = "FARE_FAMILY";
    public static final String FLIGHT_ID = "FLIGHT_ID";
    public static final String HAS_INFANT = "HAS_INFANT";
    public static final String IS_INFANT = "IS_INFANT";
    public static final String LIST_DATES = "LIST_DATES";
    public static final String LIST_FLIGHT = "LIST_FLIGHT";
    public static final String LIST_PROPOSED_BOUND = "LIST_PROPOSED_BOUND";
    public static final String LIST_RECOMMENDATION_GROUP = "LIST_RECOMMENDATION_GROUP";
    public static final String LIST_TAB = "LIST_TAB";
    public static final String LIST_TRAVELLER = "LIST_TRAVELLER";
    public static final String LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
    public static final String LIST_TRAVELLER_TYPE_PRICE = "LIST_TRAVELLER_TYPE_PRICE";
    public static final String LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
    public static final String NAME = "NAME";
    public static final String NUMBER = "NUMBER";
    public static final String PNR_SIGNATURE = "PNR_SIGNATURE";
    public static final String LIST_PTC_SOLD = "LIST_PTC_SOLD";
    public static final String REQUESTED_PTC = "REQUESTED_PTC";
    public static final String RBD = "RBD";
    public static final String RECO_ID = "RECO_ID";
    public static final String REF = "REF";
    public static final String TAX = "TAX";
    public static final String TICKET_SEGMENT_DATA_ID = "TICKET_SEGMENT_DATA_ID";
    public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
    public static final String TOTAL_TAX = "TOTAL_TAX";
    public static final String TRAVELLER_ID = "TRAVELLER_ID";
    public static final String LIST_EMPTY_TAB = "LIST_EMPTY_TAB";
    /**
     * These index keys use mixed-case values, unlike the uppercase keys above, so a key typed from
     * the field name would miss the entry.
     */
    public static final String CURRENT_GROUP_FLIGHTS_INDEX = "currentGroupOfFlightsIndex";
    public static final String CURRENT_FLIGHT_INDEX = "CurrentFlightIndex";
    public static final String CURRENT_FLIGHT_DETAILS_INDEX = "CurrentFlightDetailsIndex";
    public static final String CURRENT_RECOMMENDATION_INDEX = "currentRecommendationIndex";
    public static final String CURRENT_MONETARY_DETAILS_INDEX = "CurrentMonetaryDetailsIndex";
    
    // HIERARCHY
    public static final String HIERARCHY = "HIERARCHY";
    
    // UST / YQR specifics
    public static final String UST_IDENTIFIER = "U";
    /**
     * Identifiers and codes come in pairs: UST_IDENTIFIER goes with UST_CODE, and YQR_IDENTIFIER
     * goes with YQR_CODE.
     */
    public static final String YQR_IDENTIFIER = "F";
    public static final String UST_CODE = "US";
    public static final String YQR_CODE = "YQ";
    
    /**
     * Single-letter values recur across groups here, so each value should only be compared within
     * its own group.
     */
    public static final String Q_SURCHARGE = "Q";
    
    // Mileage accrual info
    public static final String MILEAGE_ACCRUAL_IDENTIFIER = "MAC";
    
    // fee type names and amount types
    public static final String TYPE_NAME_OBFEE = "OBFEES";
    /**
     * Each fee has a type name and an amount type, for example TYPE_NAME_OBFEE with
     * AMOUNT_TYPE_OBFEE. AMOUNT_TYPE_BASE_FARE_PLUS_TAXES has no matching type name.
     */
    public static final String AMOUNT_TYPE_OBFEE = "OB";
    public static final String AMOUNT_TYPE_BASE_FARE_PLUS_TAXES = "XOB";
    public static final String TYPE_NAME_CCMAXFEE = "CCMAXFEES";
    public static final String AMOUNT_TYPE_CCMAXFEE = "FCX";
    public static final String TYPE_NAME_CCMINFEE = "CCMINFEES";
    public static final String AMOUNT_TYPE_CCMINFEE = "FCN";
    public static final String TYPE_NAME_DCMAXFEE = "DCMAXFEES";
    public static final String AMOUNT_TYPE_DCMAXFEE = "FDX";
    public static final String TYPE_NAME_DCMINFEE = "DCMINFEES";
    public static final String AMOUNT_TYPE_DCMINFEE = "FDN";
    public static final String TYPE_NAME_OVERALLMAXFEE = "OVERALLMAXFEE";
    public static final String AMOUNT_TYPE_OVERALLMAXFEE = "FOX";
    public static final String TYPE_NAME_OVERALLMINFEE = "OVERALLMINFEE";
    public static final String AMOUNT_TYPE_OVERALLMINFEE = "FON";

    //prepare new data structure
    public static final String LIST_BOUND_FARE_FAMILY = "LIST_BOUND_FARE_FAMILY";
    /**
     * These keys hold per-bound and per-PNR prices alongside the trip-level LIST_TRIP_PRICE.
     */
    public static final String LIST_BOUND_PRICE = "LIST_BOUND_PRICE";
    public static final String LIST_BOUND_TRAVELLER_TYPE_PRICE = "LIST_BOUND_TRAVELLER_TYPE_PRICE";
    public static final String LIST_PNR_PRICE = "LIST_PNR_PRICE";
    
    // NEW FLEXPRICER associations between values and Amount Type
    public static final String AMOUNT_TYPE_NON_CONVERTED_CASH_AMOUNT = "G";
    /**
     * The amount type codes G to K are distinct from each other, so a switch or comparison on them
     * can tell each case apart.
     */
    public static final String AMOUNT_TYPE_NON_CONVERTED_TAXES_AMOUNT = "H";
    public static final String AMOUNT_TYPE_CONVERTED_CASH = "I";
    public static final String AMOUNT_TYPE_STANDARD_AWARD = "J";
    public static final String AMOUNT_TYPE_CONVERTED_CASH_BASEFARE = "K";
    
    // used for revalidation status
    public static final String RECO_REVALIDATION_STATUS = "RECO_REVALIDATION_STATUS";
    /**
     * These two keys are separate entries, one for the status and one for the revalidation flag.
     */
    public static final String RECO_IS_REVALIDATION = "RECO_IS_REVALIDATION";
        
    // The default ml values should be set as -1
    public static final double DEFAULT_MONEY_VALUE = -1; 
    
    /**
     * createRecommendationFromMap reads this key. An absent entry means no issue amount is set on
     * the recommendation.
     */
    public static final String LIST_TRIP_ISSUE_PRICE = "LIST_TRIP_ISSUE_PRICE";
    /**
     * This field has the same text as LIST_TRIP_ISSUE_PRICE, so a lookup with either field reads
     * or overwrites the same map entry.
     */
    public static final String LIST_TRAVELLER_TYPE_ISSUED_PRICE = "LIST_TRIP_ISSUE_PRICE";
    /**
     * updateFromResponse reads this key, and only the first element becomes the panel's issue
     * amount.
     */
    public static final String LIST_ISSUE_TOTAL_TRIP_AMOUNT = "LIST_ISSUE_TOTAL_TRIP_AMOUNT";
    public static final String LIST_TRAVELLER_TYPE_REVALIDATION = "LIST_TRAVELLER_TYPE_REVALIDATION";
    
    // Definitions for candidate for the product
    public static final String LIST_JOURNEY = "LIST_JOURNEY";
    
    /**
     * These qualifiers are compared against reference qualifiers in the response.
     */
    public static final String REFERENCE_QUALIFIER_FLIGHT = "S";
    public static final String REFERENCE_QUALIFIER_POSTING_LEVEL = "A";
    
    public static final String LSA_MAPPING = "LSA_MAPPING";
    /**
     * The field name is plural but the value is singular, so the constant must be used as it
     * stands.
     */
    public static final String REF_ELEMENTS = "REF_ELEMENT";  
    public static final String SEG_STATUS = "SEG_STATUS";
    public static final String FARE_PTC_USED = "FARE_PTC_USED";
    /**
     * These keys are not read by the fillers in this package, but the values stay fixed strings
     * shared across classes.
     */
    public static final String NUMBER_TYPE_FICTIVE = "FIC";
    
    public static final String LIST_ELEMENT_FARE_FAMILY = "LIST_ELEMENT_FARE_FAMILY"; 
    /**
     * The key holding the recommendation-level fare family result, filled after the element-level
     * list above.
     */
    public static final String RESULTING_RECO_FARE_FAMILY = "RESULTING_RECO_FARE_FAMILY";
    
    // Dates Warning
    public static final String WARNING_INITIAL_JOURNEY_NOT_AVAILABLE = "INITIAL JOURNEY NOT AVAILABLE";
    /**
     * These are literal message texts, so any comparison must match them exactly, including
     * spaces.
     */
    public static final String WARNING_INITIAL_JOURNEY_IS_NOT_PRICED = "INITIAL JOURNEY IS NOT PRICED";
    public static final String WARNING_NO_ALTERNATE_JOURNEY_FOUND = "NO ALTERNATE JOURNEY FOUND";
    public static final String WARNING_NO_ALTERNATE_RECOMMENDATION_FOUND = "NO ALTERNATE RECOMMENDATION FOUND";

    // Flight characteristics
	public static final String FLIGHT_CHARACTERISTIC_SOLDOUT = "SOC";
	/**
	 * Three-letter flight characteristic codes are compared by exact value against the response.
	 */
	public static final String FLIGHT_CHARACTERISTIC_ANY = "ANY";
	public static final String FLIGHT_CHARACTERISTIC_NIT = "NIT";
	public static final String FLIGHT_CHARACTERISTIC_NJO = "NJO";
	public static final String FLIGHT_CHARACTERISTIC_NFA = "NFA";
	public static final String FLIGHT_CHARACTERISTIC_NAV = "NAV";
	public static final String FLIGHT_CHARACTERISTIC_CDC = "CDC";
    
    /**
     * This key holds the ticket designator entry in the recommendation or fare map.
     */
    public static final String TICKET_DESIGNATOR = "TICKET_DESIGNATOR";
    
    // Dynamic Waiver
    public static final String LIST_PRICE_TYPES = "LIST_PRICE_TYPES";
    /**
     * createRecommendationFromMap reads this key twice, once for dynamic waiver data and once for
     * availability status.
     */
    public static final String PRICE_TYPE_DYNAMIC_WAIVER = "DW";
    /**
     * Price type codes are compared against the entries of LIST_PRICE_TYPES.
     */
    public static final String PRICE_TYPE_WAITLIST = "WL";
    
    public static final String ONLINE_DISCOUNT_DESCRIPTION_QUALIFIER = "ODD";
    /**
     * This key holds the list of discount codes, separate from the ODD qualifier value above.
     */
    public static final String LIST_DISCOUNT_CODE = "LIST_DISCOUNT_CODE";
    
    // Spanish family discount qualifier
    public static final String SPANISH_DISCOUNT_QUALIFIER = "SDQ";
    public static final String FAMILIA_NUMEROSA_F1 = "F1";
	/**
	 * The two values sit under the SDQ qualifier and are told apart only by their exact text.
	 */
	public static final String FAMILIA_NUMEROSA_F2 = "F2";
	
    // RJS - Recommendation availability status
	public static final String RJS_QUALIFIER = "RJS";	
}
