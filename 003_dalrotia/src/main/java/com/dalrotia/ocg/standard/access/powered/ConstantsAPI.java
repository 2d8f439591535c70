/*
 * Holds the shared string codes used when building and reading powered API messages: reference
 * qualifiers, payment types, form-of-payment codes, hotel text options, rate and period codes,
 * eligibility values, and segment and availability codes. PoweredCommand implements the interface,
 * so its subclasses can use these names without qualification. Several names share a value, so a
 * received code cannot be mapped back to a single name.
 */
package com.dalrotia.ocg.standard.access.powered;

/**
 * Interface to define the constants used in the API.
 */
public interface ConstantsAPI {

    /**
     * Reference qualifier values; the CD qualifier is also used for the CD form of payment below.
     */
    public static final String REFERENCEQUALIFIER_CD = "CD";
    public static final String REFERENCEQUALIFIER_1 = "1";
    /**
     * Payment type codes overlap: GUARANTEED and DELAYED are both "1", and DEPOSIT and IMMEDIATE
     * are both "2".
     */
    public static final String PAYMENTTYPE_GUARANTEED = "1";
    public static final String PAYMENTTYPE_DEPOSIT = "2";
    public static final String PAYMENTTYPE_NOTHING = "0";
    public static final String PAYMENTTYPE_IMMEDIATE = "2";
    public static final String PAYMENTTYPE_DELAYED = "1";
    /**
     * Form-of-payment codes mix numeric strings and letter codes. The CD form has two different
     * values, "12" and "5", kept under separate names.
     */
    public static final String FORMOFPAYMENTCODE_CC = "1";
    public static final String FORMOFPAYMENTCODE_IATA = "10";
    public static final String FORMOFPAYMENTCODE_CD = "12";
    public static final String FORMOFPAYMENTCODE_CD_RET = "5";
    public static final String FORMOFPAYMENTCODE_CO = "14";
    public static final String FORMOFPAYMENTCODE_MCO = "4";
    public static final String FORMOFPAYMENTCODE_CHK = "6";
    public static final String FORMOFPAYMENTCODE_HICHK = "HI";
    public static final String FORMOFPAYMENTCODE_ID = "ID";
    public static final String FORMOFPAYMENTCODE_BT = "28";
    public static final String FORMOFPAYMENTCODE_CL = "9";
    public static final String FORMOFPAYMENTCODE_DD = "40";
    public static final String FORMOFPAYMENTCODE_ADV = "ADV";
    /**
     * SERVICETOPAY_HOTEL and TEXTOPTIONBUISINESSFUNCTION_HHL both hold "3".
     */
    public static final String SERVICETOPAY_HOTEL = "3";
    public static final String TEXTOPTIONTYPE_HSI = "HSI";
    public static final String TEXTOPTIONTYPE_HRTT = "HRTT";
    public static final String TEXTOPTIONBUISINESSFUNCTION_HHL = "3";
    public static final String TEXTOPTIONSOURCE_M = "M";
    public static final String TEXTOPTIONENCODING_ASCII = "1";
    public static final String UNITQUALIFIER_ADULT = "A";
    public static final String REFERENCEDETAILS_PT = "PT";
    /**
     * Control type codes for confirmation, PNR identifier and cancellation.
     */
    public static final String CONTROLTYPE_CONFIRMATION = "2";
    public static final String CONTROLTYPE_PNRID = "P";
    public static final String CONTROLTYPE_CANCELLATION = "X";
    public static final String REFERENCETYPE_SEGMENT = "S";
    public static final String CONVERSIONTYPE_ALL_AMOUNT = "ALL";
    public static final String CHECKINOUTHOTEL = "CHK";
    public static final String LOCALTIME = "LT";
    public static final String ROOM_TYPE_ROH = "ROH";
    public static final String DEPOSIT_INDICATOR = "DP";
    public static final String GUARANTEE_INDICATOR = "GUA";
    /**
     * Yes and no are sent as "1" and "2", not as letters; the ELG values further down use letters
     * instead.
     */
    public static final String YES_CODE_1 = "1";
    public static final String NO_CODE_2 = "2";
    /**
     * Restriction type codes are numeric here, but letter codes from MINIMUM_DURATION_TYPE onward.
     */
    public static final String MAXIMUM_DURATION_TYPE = "12";
    public static final String LATE_ARRIVAL_TYPE = "15";
    public static final String ADVANCE_BOOKING_TYPE = "6";

    public static final String MINIMUM_DURATION_TYPE = "MIN";
    public static final String MAXIMUM_OCCUPANCY_TYPE = "OCC";

    /**
     * Indicators used for car bookings.
     */
    public static final String CAR_LEISURE_INDICATOR = "LEI";
    public static final String CAR_BOOKING_ATTRIBUTE = "BAT";

    /**
     * Rate codes are three digits with leading zeros and are compared as strings, so "2" would not
     * match INCLUSIVE_RATE.
     */
    public static final String INCLUSIVE_RATE = "002";
    public static final String CONVENTION_RATE = "006";
    public static final String CORPORATE_RATE = "007";
    public static final String GOVERNMENT_RATE = "009";
    public static final String PACKAGE_RATE = "011";

    public static final String ASSOCIATION_RATE = "019";
    public static final String BUSINESS_RATE = "020";
    public static final String CONSORTIUM_RATE = "021";
    public static final String CREDENTIAL_RATE = "022";
    public static final String INDUSTRY_RATE = "023";
    public static final String STANDARD_RATE = "024";
    public static final String GENERAL_RATE = "G";
    public static final String PREPAID_AMOUNT = "113";
    public static final String RATE_GUARANTEED = "901";
    public static final String RATE_QUOTED = "902";
    /**
     * Rate period codes run from "1" to "6" and reuse values already held by other single-digit
     * constants.
     */
    public static final String HOURLY = "1";
    public static final String TOTAL = "2";
    public static final String DAILY = "3";
    public static final String MONTHLY = "4";
    public static final String WEEKEND = "5";
    public static final String WEEKLY = "6";
    public static final String ESTIMATED_TOTAL = "906";

    /**
     * Eligibility change types; ELG_TYPE_DATE_UPDATE and ELG_TYPE_GEO_UPDATE extend the general
     * "CH" code.
     */
    public static final String ELG_TYPE_GENERAL_UPDATE = "CH";
    public static final String ELG_TYPE_DATE_UPDATE = "CHDATE";
    public static final String ELG_TYPE_GEO_UPDATE = "CHGEO";
    public static final String ELG_TYPE_PENALTY_APPLIED = "PEN";
    public static final String ELG_TYPE_UPGRADE = "UPGRADE";
    public static final String ELG_TYPE_DYNAMIC_WAIVER = "DW";

    public static final String ELG_INFANT_TRAVELLER_INDICATOR = "I";

    /**
     * Eligibility answer values: any, no, restricted and yes.
     */
    public static final String ELG_VALUE_ANY = "ANY";
    public static final String ELG_VALUE_NO = "N";
    public static final String ELG_VALUE_RESTRICTION = "R";
    public static final String ELG_VALUE_YES = "Y";

    public static final String PASSENGER_QUALIFIER_PT = "PT";

    public static final String STATUS_ERR = "ERR";

    /**
     * Segment action codes, one for cancelling a segment and one for selling it.
     */
    public static final String SEGMENT_TO_CANCEL = "OX";
    public static final String SEGMENT_TO_SELL = "NN";

    public static final String BEST_PRICER_RECOMMENDATION_OPTION = "FXZ";
    public static final String PLAN_TYPE_DETAILS_TYPE_QUALIFIER = "712";

    /**
     * PoweredCommand.getSliceAndDiceInfoForCommand accepts only these three values, ignoring case,
     * and returns the input unchanged: "la" is returned as "la", and anything else gives null.
     */
    public static final String LOCAL_AVAILABILITY = "LA";
    public static final String SUB_OND_1 = "S1";
    public static final String SUB_OND_2 = "S2";
}
