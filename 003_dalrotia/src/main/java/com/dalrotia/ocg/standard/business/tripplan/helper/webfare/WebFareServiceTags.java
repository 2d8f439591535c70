package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

/**
 * Common tags and values for WebFare Mk1 xml of a service.
 */
public interface WebFareServiceTags {

    // Common tags
    String CODE = "CODE";

    String IS_PER_PASSENGER = "IS_PER_PASSENGER";
    String IS_MANDATORY = "IS_MANDATORY";
    String IS_MODIFIABLE = "IS_MODIFIABLE";
    String VALUE_TYPE = "VALUE_TYPE"; // Values: BOOL, INT, STRING

    String LIST_RANGE = "LIST_RANGE";
    /**
     * Inside a LIST_RANGE element the range tags are the short names UNIT, MIN and MAX, not the
     * constant names.
     */
    String RANGE_UNIT = "UNIT";
    String RANGE_MIN = "MIN";
    String RANGE_MAX = "MAX";

    String NAME = "NAME";

    String LIST_ELIGIBILITY = "LIST_ELIGIBILITY";
    String ELIGIBILITY_KEY = "ELIGIBILITY_KEY";

    // Specific tags per VALUE_TYPE
    String LIST_ASSOCIATION = "LIST_ASSOCIATION";
    String LIST_SELECTION = "LIST_SELECTION";
    String LIST_VALUE = "LIST_VALUE";
    /**
     * These alias CODE and NAME, so a value element uses the same tag strings as the service
     * element. Renaming CODE or NAME changes these too.
     */
    String VALUE_CODE = CODE; // "CODE"
    String VALUE_NAME = NAME; // "NAME"

    // Values for VALUE_TYPE
    String BOOLEAN_SERVICE = "BOOLEAN";

    // Values for CODE with VALUE_TYPE=BOOLEAN
    String CODE_PRIO = "PRIO_BOARDING";
    String CODE_OCHK = "ONLINE_CHECKIN";

    // Values for CODE with VALUE_TYPE=INT
    String CODE_BAGS = "CHECKED_BAGS";

    // Values for CODE with VALUE_TYPE=STRING
    String CODE_BFAST = "BFAST";
    String CODE_ON_HOLD = "ON_HOLD";

    // Test For FF and PN Service
    String CODE_FFN = "CHECKED_FFN";
    String CODE_BRKDN = "CARD_NAME_BREAKDOWN";
    String CODE_USRLGN = "USER_LOGIN";
    String CODE_USRPWD = "USER_PASSWORD";

    /** Value type boolean. */
    String VALUE_TYPE_BOOL = "BOOL";
    /** Value type integer. */
    String VALUE_TYPE_INT = "INT";
    /** Value type string. */
    String VALUE_TYPE_STRING = "STRING";

}
