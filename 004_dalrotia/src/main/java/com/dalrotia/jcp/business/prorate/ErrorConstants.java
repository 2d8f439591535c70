/*
 * Holds numeric error codes for prorated-amount handling. Validation codes sit in the 900xx range,
 * a second group comes from the CS code set, and a single-letter marker tags error entries.
 */
package com.dalrotia.jcp.business.prorate;

/**
 * It defines the error Constants that needs for Prorated Amount Entity
 */

public interface ErrorConstants {

    public static final String ERROR = "E";

    // Validation Error Messages
    public static final int MISSING_DEPARTURE_LOCATION = 90006;

    public static final int INVALID_DEPARTURE_LOCATION = 90007;

    public static final int MISSING_ARRIVAL_LOCATION = 90008;

    public static final int INVALID_ARRIVAL_LOCATION = 90009;

    public static final int NO_RESULT_PMP = 90010;

    public static final int MISSING_FARE_TYPE = 90011;

    public static final int MISSING_CURRENCY = 90012;

    public static final int MISSING_AMOUNT = 90013;

    public static final int INVALID_CARRIER_CODE = 90014;

    public static final int INVALID_CURRENCY_CODE = 90015;

    public static final int INVALID_AMOUNT = 90016;

    /**
     * Has the same value, 90010, as NO_RESULT_PMP, so both conditions produce one code and the
     * number alone cannot tell them apart.
     */
    public static final int NO_RESULT_PRORATED_AMOUNT = 90010;

    public static final int INVALID_VALUE_IN_INPUT = 90020;

    public static final int GENERIC_ERROR = 90018;

    // CS Error Codes
    public static final int CS_NO_DATA_FOUND = 6466;

    public static final int CS_PRORATE_FACTOR_FOUND = 23139;

    public static final int CS_WORNG_ORDER = 10381;

    public static final int CS_INVALID_FORMAT = 477;

    public static final int CS_INVALID_CITY_OR_AIRPORT_CODE = 693;

    public static final int CS_INVALID_DATE = 425;

}
