/*
 * Holds the string codes used by the search adapters: charge, time and service qualifiers, search
 * criteria, fare type, passenger type and airline qualifier codes, plus a shared logger. It has no
 * behaviour, and its private constructor keeps it from being instantiated. Each String member is a
 * compile-time constant, so classes that use one embed its value, and a changed value only takes
 * effect once those classes are recompiled.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public final class MPSearchAdapterHelper {

    // Charge Type constants
    public static final String FEE_AMOUNT_QUALIFIER = "F";
    public static final String REDUCTION_AMOUNT_QUALIFIER = "R";

    // time qualifiers
    public static final String TIME_DEPARTURE_QUALIFIER = "TD";
    public static final String TIME_ARRIVAL_QUALIFIER = "TA";

    // other
    public static final String RULES_CODES_DELIMITER = ";";
    public static final String TICKET_TYPE_PAPER = "P";
    public static final String TICKET_TYPE_ELECTRONIC = "E";
    public static final String CENTURY = "20";

    /**
     * Named with the "TransactionIDLogger." prefix, as in ErrorAdapter, rather than by the class
     * alone.
     */
    public static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger."
            + MPSearchAdapterHelper.class.getName());

    // first search criteria table
    public static final String RECOMMENDATION_TYPE = "RC";
    public static final String PASSENGER_TYPE = "PX";

    // second search criteria table
    public static final String COMBINED_DAY = "C";
    /**
     * COMBINED_DAY and DAY_RANGE make up the second search criteria table, kept apart from the
     * first-table codes above.
     */
    public static final String DAY_RANGE = "1";

    // Service type qualifiers
    public static final String NONSTOP_SERVICE = "N";
    public static final String DIRECT_SERVICE = "D";
    /**
     * CONNECTING_SERVICE has the same "C" as COMBINED_DAY. They belong to different tables, so the
     * same value does not mean the same thing.
     */
    public static final String CONNECTING_SERVICE = "C";
    public static final String KILOMETER_UNIT = "K";

    // Fare Type code
    public static final String PUBLICFARES_CODE = "RP";
    public static final String UNIFARES_CODE = "RU";
    public static final String CORPORATE_UNIFARES = "RW";

    // QCX display
    public static final String ITA_PRECHECK_CODE = "TAC";
    public static final String NO_ITA_PRECHECK_CODE = "TAN";

    // QCX Retrieval
    public static final String SENIOR_TYPE = "YCD";

    // Passenger Type Codes
    public static final String ADULT_TYPE = "ADT";
    public static final String YOUTH_TYPE = "YTH";
    /**
     * CHILD_TYPE is "CH" while CHILD_TYPE_OUTPUT below is "CHD". They are different values, so
     * choosing the wrong one changes what is matched or sent.
     */
    public static final String CHILD_TYPE = "CH";
    public static final String INFANT_TYPE = "INF";
    public static final String INFANTWITHSEAT_TYPE = "INS";
    public static final String ITXFARES_INFANT_TYPE = "ITF";

    public static final String CHILD_TYPE_OUTPUT = "CHD";
    public static final String INFANT_INDICATOR = "1";
    public static final String ELECTRONIC_TKT_INDICATOR = "Y";
    public static final String ATR_ERROR_CODE = "ERR";
    public static final String NO_FEE_CALCULATION_CODE = "NOFEE";

    public static final String CARRIER_QUALIFIER_MANDATORY = "M";
    public static final String ELAPSE_FLYING_TIME = "EFT";
    public static final String DOMESTIC = "DOM";
    public static final String SCHENGEN = "SCH";
    public static final String INTERNATIONAL = "INT";
    public static final String CABIN_CLASS_ALL = "ALL";
    public static final String EXCLUDED_AIRLINES_QUALIFIER = "X";
    /**
     * This repeats the "M" of CARRIER_QUALIFIER_MANDATORY as a separate constant, so editing one
     * leaves the other unchanged.
     */
    public static final String MANDATORY_AIRLINES_QUALIFIER = "M";

    // Currency overriding
    public static final String CURRENCY_OVERRIDE_CODE_CUC = "CUC";

    /**
     * Private constructor to avoid instantiation.
     */
    private MPSearchAdapterHelper() {
    }

}
