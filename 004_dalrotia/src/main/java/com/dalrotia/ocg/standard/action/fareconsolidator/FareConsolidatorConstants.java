package com.dalrotia.ocg.standard.action.fareconsolidator;

/**
 * The interface FareConsolidatorConstants contains all the constants used in
 * the Fare Consolidator modules.
 *
 *
 */
public interface FareConsolidatorConstants {
    /** Version of the UI integration. */
    public static final String VERSION = "1.0";

    /** Bound constants in the web service. **/
    public static final int OUTBOUND                        =0;
    public static final int INBOUND                         =1;

    /**
     * Itinerary counts for a one-way trip and a round trip. NUM_ELEMENTS_* below follow the same 1
     * and 2 split.
     */
    public static final int NUM_ITINERARIES_ONEWAY          =1;
    public static final int NUM_ITINERARIES_ROUNDTRIP       =2;

    public static final String ONEWAY_INDICATOR             = "OneWayOnly";
    public static final String ROUNDTRIP_INDICATOR          = "Roundtrip";

    /** Credit Card is used when the consolidator provides Credit Card and Check payment.
     * This value is used when communicating with the consolidator system.
     */
    public static final String CREDIT_CARD                  = "CC";

    /** Check is used when the consolidator provides Credit Card and Check payment.
     * This value is used when communicating with the consolidator system.
     */
    public static final String CHECK                        = "CAC";

    /** Hold is used when the consolidator provides a hold.
     * This value is used when communicating with the consolidator system.
     */
    public static final String HOLD                         = "EXT";

    /**
     * One payment type covers both CREDIT_CARD and CHECK, so this value alone cannot tell those
     * two apart. HOLD has its own type below.
     */
    public static final String PATHEO_PAYMENT_TYPE_CREDITCARD_CHECK = "charge";

    public static final String PATHEO_PAYMENT_TYPE_HOLD             = "reserve";

    /** The name of the output schema. */
    public static final String OUTPUT_SCHEMA                = "fareconsolidator/ConsolidatorBookResponse";

    /** Number of valid elements in the goodbye segment. */
    public static final int NUM_ELEMENTS_ONEWAY             = 1;
    /**
     * One element for each bound, so a round trip has two.
     */
    public static final int NUM_ELEMENTS_ROUNDTRIP          = 2;

    /** The consolidator system code used for the amount. */
    public static final Integer AMOUNT_CODE = 0;

    /** Successful transaction status. */
    public static final int TX_STATUS_SUCCESS                       = 0;
    /** Failed transaction status. */
    public static final int TX_STATUS_FAILURE                       = 54;

    /** Fee Values and names of fees. */

    public static final String WEEKEND_CHARGES_FEE                  = "WeekendCharges";
    /**
     * These fee names pair by name with the CODE_* values below.
     */
    public static final String CREDIT_CARD_FEE                      = "CreditCardFee";
    public static final String MARKUP                               = "Markup";
    public static final String UNKNOWN_FEE                          = "Unknown";

    /** Predefined default fee codes sent from the consolidator system. */

    public static final int CODE_MARKUP                             = 0;
    /**
     * Codes 1 to 3 have no constant here.
     */
    public static final int CODE_CREDIT_CARD_FEE                    = 4;
    public static final int CODE_WEEKEND_CHARGES                    = 5;
    public static final int CODE_UNKNOWN_FEE                        = 6;

    /** The record locator used by the consolidator system. */
    public static final String RECORD_LOCATOR                       = "14";
    /** The ghost record locator used by the consolidator system. */
    public static final String GHOST_RECORD_LOCATOR                 = "5";
    /** The internal record locator value. */
    public static final String INTERNAL_RECORD_LOCATOR             = "16";

    /** The GDS used in creating the PNR. */
    public static final String GDS                                  = "Consolidator Shopper";

    /** Generic error, used when an exception is generic enough that it cannot be interpreted in the web service. */
    public static final int GENERIC_ERROR_NUMBER                    = 66003;
    public static final String GENERIC_ERROR_TEXT                   = "We are unable to complete your request at this time.  Please contact the respective consolidator directly.";

    /** Error given when a consolidator system specific error occurs and no default behavior is defined. */
    public static final int PATHEO_DEFAULT_ERROR_NUMBER             = 0;

    /** Internal error. */
    public static final int INTERNAL_ERROR           = 1;

    /** Corresponding message is known only at the API level. */
    public static final int API_ERROR                = 1;

    /** Trip plan seat codes. */

    public static final String TRIPPLAN_SEAT_NONE               = "ST";
    /**
     * Trip plan codes pair with the PATHEO_SEAT_* codes by suffix, not by order. Center is listed
     * before window there.
     */
    public static final String TRIPPLAN_SEAT_AISLE              = "SA";
    public static final String TRIPPLAN_SEAT_WINDOW             = "SW";
    public static final String TRIPPLAN_SEAT_CENTER             = "SC";

    /** Consolidator system seat codes. */

    public static final String PATHEO_SEAT_NONE                 = "1";
    /**
     * Values are digit strings, not ints, so compare them as strings.
     */
    public static final String PATHEO_SEAT_AISLE                = "3";
    public static final String PATHEO_SEAT_CENTER               = "4";
    public static final String PATHEO_SEAT_WINDOW               = "5";
}
