package com.dalrotia.ocg.standard.business.fare.datacheck;

/**
 * Error and warning codes, plus site-setting keys, used by the fare data checks. Codes are not
 * unique: 4000, 4014, 4015 and 10003 are each shared by several constants, so a code read back
 * from an error list does not identify the constant that raised it.
 */
public interface Parameters {

   /**
    * ERROR_BAD_FARE_TYPE, ERROR_BAD_FARE_COMMAND_ID and ERROR_BAD_PARAMETER_ID below all share
    * 10003 and compare equal by value.
    */
   public static final int ERROR_BAD_TRAVELLER_TYPE = 1049;

   public static final int ERROR_BAD_CURRENCY_CODE  = 64105;
   
   public static final int ERROR_BAD_TRIP_TYPE      = 10010;

   public static final int ERROR_BAD_FARE_TYPE      = 10003;

   public static final int ERROR_BAD_FARE_COMMAND_ID= 10003;
   
   public static final int ERROR_BAD_PARAMETER_ID   = 10003;
   
   public static final int ERROR_BAD_TRAVELLER_NUMBER = 10054;
   
   public static final int ERROR_BAD_TRAVELLER_TYPE_NUMBER = 10055;

   // For external fares

   public static final String ALLOW_INFANT = "SITE_ALLOW_INFANT";

   /**
    * The two String constants are site-setting keys, not error codes.
    */
   public static final String FARE_ALLOW_EXT_FARES = "SITE_FARE_ALLOW_EXT_FARES";

   // item : "ERROR_EXTERNAL_FARES_NOT_ALLOWED"

   public static final int ERROR_EXTERNAL_FARES_NOT_ALLOWED = 4000;

   // item : "Traveller type matching must be set if RBD_TYPE set to
   // ALL_RBD_TYPES_MATCHING"

   public static final int ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_MATCHING = 5685;

   // item : 4000 -> "ERROR_EXTERNAL_FARES_BAD_TRAVELLER_NUMBER"

   public static final int ERROR_EXTERNAL_FARES_BAD_TRAVELLER_NUMBER = 4000;

   // item : 4000 -> "ERROR_EXTERNAL_FARES_TRAVELLER_TYPE"

   public static final int ERROR_EXTERNAL_FARES_TRAVELLER_TYPE = 4000;

   // item : 4000 -> "ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT"

   public static final int ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT = 4000;

   // item : 4000 -> "ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT_NEGATIVE"

   public static final int ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT_NEGATIVE = 4000;

   // item : 4000 -> "ERROR_BAD_DIRECT_FARE_PARAM"

   public static final int ERROR_BAD_DIRECT_FARE_PARAM = 4000;

   // item : 4013 -> "LIST_ITINERARY parameter is missing in direct access
   // mode"

   public static final int ERROR_NO_LIST_ITINERARY = 4013;

   // Item: 4014 -> "Itinerary parameter is invalid in direct access mode"

   public static final int ERROR_BAD_ITINERARY_PARAM = 4014;

   // item : 4014 -> "LIST_SEGMENT parameter is missing in direct access mode"

   public static final int ERROR_NO_LIST_SEGMENT = 4014;
   
   // item : 4014 -> "LIST_SEGMENT parameter is invalid in direct access mode"

   public static final int ERROR_BAD_LIST_SEGMENT = 4014;

   // item : 4014 -> "Flight information parameter is invalid in direct access
   // mode"  RBD_STATUS

   public static final int ERROR_BAD_RBD_STATUS = 4014;
   
   // item : "Invalid RBD"
   
   public static final int ERROR_BAD_RBD = 10075;

   // item : 4000 -> "Invalid itinerary ID parameter is invalid in direct
   // access mode"

   public static final int ERROR_BAD_ITINERARY_ITEM_ID = 4000;

   /**
    * Shares 4000 with ERROR_BAD_ITINERARY_ITEM_ID and the other direct access 4000 errors.
    */
   public static final int ERROR_BAD_ITINERARY_SEGMENT_ID = 4000;

   // item : 4000 -> "CABIN_STATUS parameter is invalid in direct access mode"

   public static final int ERROR_BAD_CABIN_STATUS = 4000;

   // item : 4000 -> "LIST_CABIN parameter is missing in direct access mode"

   public static final int ERROR_NO_LIST_CABIN = 4000;

   // item : 4000 -> "List of cabin parameter is invalid in direct access mode"

   public static final int ERROR_BAD_LIST_CABIN = 4000;

   // item : 4000 -> "List of RBD parameter is missing in direct access mode"

   public static final int ERROR_NO_LIST_RBD = 4000;

   // item : 4000 -> "Availability information parameter is invalid in direct
   // access mode"

   public static final int ERROR_BAD_LIST_RBD = 4000;

   // item : 4014 -> "FLIGHT_NUMBER parameter is missing in direct access mode"

   public static final int ERROR_NO_FLIGHT_NUMBER = 4014;

   // item : 4011 -> "LIST_TRAVELLER parameter missing or invalid in direct
   // access mode"
   public static final int ERROR_NO_LIST_TRAVELLER = 4011;

   // item : 4012 -> "One of the type code is missing or invalid in direct
   // access mode"
   public static final int ERROR_BAD_TRAVELLER_TYPE_CODE = 4012;

   // item : 4015 -> "One of the traveller parameter is missing or invalid in
   // direct access mode"
   public static final int ERROR_BAD_TRAVELLER_PARAM = 4015;

   // item : 4015 -> "One of the IS_INFANT parameter is missing or invalid in
   // direct access mode"
   public static final int ERROR_BAD_TRAVELLER_INFANT_INDICATOR = 4015;

   // item : 4015 -> "One of the IS_PRIMARY parameter is missing or invalid in
   // direct access mode"
   public static final int ERROR_BAD_TRAVELLER_PRIMARY_INDICATOR = 4015;

   // item : 4007 -> "SELECTED_CLASS parameter is missing in direct access
   // mode"
   public static final int ERROR_NO_FARE_CLASS = 4007;

   // item : 4008 -> "LIST_BREAKPOINT parameter is missing in direct access
   // mode"
   public static final int ERROR_NO_FARE_BREAK_POINT = 4008;

   // item : 4009 -> "SELECTED_CLASS parameter is invalid in direct access
   // mode"
   public static final int ERROR_BAD_FARE_CLASS = 4009;

   // item : 4010 -> "List of breakpoint parameter is invalid in direct access
   // mode"
   public static final int ERROR_BAD_FARE_BREAK_POINT = 4010;

   // item : 4000 -> "Some input parameters are invalid in direct access mode"
   public static final int ERROR_BAD_FARE_CLASS_PARAM = 4000;

   /**
    * Item and segment id errors for fare classes share 4000 with ERROR_BAD_FARE_CLASS_PARAM.
    */
   public static final int ERROR_BAD_FARE_CLASS_ITEM_ID = 4000;

   public static final int ERROR_BAD_FARE_CLASS_SEGMENT_ID = 4000;

   // item : 4016 -> "Applicable fare(s) differ from specified fare
   // component(s)."

   public static final int WARNING_CANNOT_COMPARE_FARE = 4016;

   // item : 8015 -> "Fare not available in Direct Access: Fare component no
   // longer available"

   public static final int WARNING_FARE_NO_LONGER_AVAILABLE = 8015;

   // item : "Invalid traveller final id"

   public static final int ERROR_BAD_TRAVELLER_GENERIC = 4004;

   // item : Successfully applied discount code has been entered
   public static final int WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED = 15499;
}
