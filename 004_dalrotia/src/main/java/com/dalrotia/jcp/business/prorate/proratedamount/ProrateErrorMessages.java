package com.dalrotia.jcp.business.prorate.proratedamount;

/**
 * Error Messages for Prorate Business Workflow.
 */

public interface ProrateErrorMessages {

    // Error code and message for Invalid City/Airport Code.
    public static final Integer PRORATE_ERROR_CODE_INVALID_CITY_AIRPORT_CODE = 20001;

    /**
     * Codes are boxed Integer objects; compare them with equals or after unboxing, since == on two
     * Integers checks identity. Each code pairs with the message declared just after it.
     */
    public static final String PRORATE_MESSAGE_INVALID_CITY_AIRPORT_CODE = "The City/Airport code is invalid";

    // Error code and message for Base Amount not published.
    public static final Integer PRORATE_ERROR_CODE_BASE_AMOUNT_NOT_PUBLISHED = 20002;

    /**
     * Integer constants are not compile-time constants, so callers read the current value, while
     * the String messages are copied into calling classes.
     */
    public static final String PRORATE_MESSAGE_BASE_AMOUNT_NOT_PUBLISHED = "The base amount is not published for the given city";
    
    //Error code and message for Total Proration MPR not found Error
    public static final Integer PRORATE_ERROR_CODE_PRORATION_NOT_FOUND_FOR_CITY = 20003;

    /**
     * Codes run from 20001 to 20020 without gaps; a new code continues after 20020.
     */
    public static final String PRORATE_MESSAGE_PRORATION_NOT_FOUND_FOR_CITY = "The proration is not found for the city";
    
    // Error code and message for Carrier Code Invalid
    public static final Integer PRORATE_ERROR_CODE_INVALID_CARRIER_CODE = 20004;

    public static final String PRORATE_MESSAGE_INVALID_CARRIER_CODE = "The carrier code is invalid";
    
    // Error code and message for Currency Code invalid
    public static final Integer PRORATE_ERROR_CODE_INVALID_CURRENCY_CODE = 20005;

    public static final String PRORATE_MESSAGE_INVALID_CURRENCY_CODE = "The currency code is invalid";
    
    // Error code and message for City/ Airport Code Missing
    public static final Integer PRORATE_ERROR_CODE_MISSING_CITY_AIRPORT_CODE = 20006;

    /**
     * Code 20006 is for an absent city or airport code; 20001 covers one that is present but
     * invalid.
     */
    public static final String PRORATE_MESSAGE_MISSING_CITY_AIRPORT_CODE = "The city or airport code is missing";
    
    // Error code and message for Base Amount Missing
    public static final Integer PRORATE_ERROR_CODE_MISSING_BASE_AMOUNT = 20007;

    public static final String PRORATE_MESSAGE_MISSING_BASE_AMOUNT = "The base amount is missing";
        
    // Error code and message for Invalid Sequence Order of City Code entered
    public static final Integer PRORATE_ERROR_CODE_INVALID_SEQUENCE_ORDER = 20008;

    public static final String PRORATE_MESSAGE_INVALID_SEQUENCE = "The sequence of city is invalid";
    
    // Error code and message for Missing class service selected
    public static final Integer PRORATE_ERROR_CODE_MISSING_CLASS_SERVICE = 20009;

    public static final String PRORATE_MESSAGE_MISSING_CLASS_SERVICE = "The class service selected is missing";
    
    // Error code and message for duplicate city-pair in one segment
    public static final Integer PRORATE_ERROR_CODE_DUPICATE_CITY_PAIR_IN_SEGMENT = 20010;

    public static final String PRORATE_MESSAGE_DUPLICATE_CITY_PAIR = "The city pair is duplicate";
    
    // Error code and message for percentage selected is invalid
    public static final Integer PRORATE_ERROR_CODE_INVALID_PERCENTAGE_FARE = 20011;

    public static final String PRORATE_MESSAGE_INVALID_PERCENTAGE_FARE = "The percentage fair is invalid";
    
    // Error code and message for Invalid Routing data entered
    public static final Integer PRORATE_ERROR_CODE_INVALID_ROUTING_DATA = 20012;

    public static final String PRORATE_MESSAGE_INVALID_ROUTING_DATA = "The routing data is invalid";
    
    // Error code and message for Missing Segment List
    public static final Integer PRORATE_ERROR_CODE_MISSING_SEGMENT_LIST = 20013;

    public static final String PRORATE_MESSAGE_MISSING_SEGMENT_LIST = "The segment list is missing";
    
 // Error code and message for Invalid city code or base amount
    public static final Integer PRORATE_ERROR_CODE_INVALID_CITY_CODE_OR_BASE_AMOUNT_OR_PERCENTAGE = 20014;

    /**
     * Code 20014 covers three causes at once: no base amount, an invalid town code, or no
     * percentage for the city pair and date.
     */
    public static final String PRORATE_MESSAGE_INVALID_CITY_BASEAMOUNT_SURFACE_CODE = "No BA available or town code invalid or MPR % not available for the given city pair and given date";
    
 // Error code and message for Invalid Amount
    public static final Integer PRORATE_ERROR_CODE_INVALID_AMOUNT = 20015;

    /**
     * Pairs with code 20015; message names need not mirror the code name.
     */
    public static final String PRORATE_MESSAGE_MISSING_INVALID_AMOUNT = "Amount entered not correct";
    
 // Error code and message for Invalid Date
    public static final Integer PRORATE_ERROR_CODE_INVALID_DATE = 20016;

    /**
     * Pairs with code 20016.
     */
    public static final String PRORATE_MESSAGE_MISSING_INVALID_DATE = "Date entered not correct";
    
 // Error code and message for Missing Currency Code
    public static final Integer PRORATE_ERROR_CODE_MISSING_CURRENCY_CODE = 20017;

    /**
     * A missing currency (20017) is kept separate from an invalid one (20005).
     */
    public static final String PRORATE_MESSAGE_MISSING_CURRENCY_CODE = "The currency code is missing";

    
 // Error code and message for Unknown Option entered and Repeated more than one time
    public static final Integer PRORATE_ERROR_CODE_UNKNOWN_OPTION_ENTERED = 20018;

    /**
     * Used both for unknown options and for a valid option given more than once.
     */
    public static final String PRORATE_MESSAGE_UNKNOWN_OPTION_ENTERED = "Unknown option(s) entered or valid option repeated more than 1 time";

    
 //Error code and message for Invalid Class Service
    public static final Integer PRORATE_ERROR_CODE_INVALID_CLASS_SERVICE = 20019;

    /**
     * A missing class service is 20009; this invalid one is 20019.
     */
    public static final String PRORATE_MESSAGE_INVALID_CLASS_SERVICE = "The class service is invalid";
    
    // Error code and message for Percentage entered with a surface Sector
    public static final Integer PRORATE_ERROR_CODE_INVALID_PERCENTAGE_WITH_SURFACE_SECTOR = 20020;
    /**
     * Pairs with code 20020, the last code in the range.
     */
    public static final String PRORATE_MESSAGE_INVALID_PERCENTAGE_WITH_SURFACE_SECTOR = "Percentage entered with a surface segment";
}
