/*
 * Defines the numeric codes that fare operations put in the error field of their replies, each
 * held as a boxed Integer constant. Fields of an interface are implicitly public, static and
 * final, so those declared "public final" and those declared "public static final" behave the same
 * and are read as FareMessages.NAME or inherited by implementing classes. Codes fall into numeric
 * bands, with related checks sharing a band and no two constants sharing a value, so a code in a
 * reply maps back to exactly one name.
 */
package com.dalrotia.ocg.standard.business.fare;

/**
 * Contains the error code that can be returned in the X_Item (Error)
 * field of the IAC/V_AirLowFareSearch, IAC/V_AirLowFareSearchRebook,
 * IAC/V_AvailableFaresFareQuote [+ NonBooking Display] interface replies.
 */

public interface FareMessages {
    /**
     * At 2010 this sits apart from the 2099-and-up fare codes below; its static modifier changes
     * nothing, since every interface field is already static.
     */
    public static final Integer TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER = 2010;

    /**
     * Each constant is an Integer object above 127, so compare codes with equals() or after
     * unboxing, because == on two Integer references compares identity rather than value.
     */
    public final Integer FAREBREAKPOINT_RESOLUTION_FAILURE = 2099;
    public final Integer FARE_TRAVELLER_TYPE_UPGRADE_WARNING = 2100;
    public final Integer FARE_TRAVELLER_TYPE_UPGRADE_FAMILY_FARE_WARNING = 2101;
    public final Integer FARE_FAMILY_FARE_WARNING = 2102;
    public final Integer INVALID_FARE_DISCOUNT = 2103;
    public final Integer CHECK_DATE_OF_BIRTH = 2104;
    public final Integer INVALID_MARKUP_DISCOUNT = 2105;
    public final Integer INVALID_SERVICE_FEE = 2106;
    public final Integer INVALID_CABIN_OPTION = 2107;
    public final Integer WARNING_CABIN_MAY_BE_OUT_OF_POLICY = 2108;

    /**
     * The 2200 to 2213 band covers failures to find or reprice fares; 2220 is kept separate at the
     * end of this group.
     */
    public final Integer NO_SEATS_IN_CLASS = 2200;
    public final Integer NO_FARE_FOUND = 2201;
    public final Integer NO_FARE_FOR_REQUESTED_TRAVELLER_TYPES = 2202;
    public final Integer NO_FLIGHT_NOR_SEAT_FOUND = 2203;
    public final Integer UNABLE_TO_REPRICE = 2204;
    public final Integer PNR_SPLIT_NOT_ALLOWED = 2205;
    public final Integer FEE_TAX_CALCULATION_ERROR = 2206;
    public final Integer UPGRADED_FARES_NOT_ALLOWED = 2207;
    public final Integer PRICING_FAILURE_WITH_GLOBAL_INDICATOR = 2208;
    public final Integer NO_FARE_FOUND_NO_VALIDATING_CARRIER = 2209;
    public final Integer UNABLE_TO_REPRICE_WITH_ATC = 2210;
    public final Integer ATC_SSR_IN_MODIFIED_BOUND = 2211;
    public final Integer ATC_UPG_FFU_FAILS = 2212;
    public final Integer INVALID_INPUT_IN_ACTION = 2213;
    
    public final Integer NO_FARE_FOUND_RBK_INT_ONEMODIFIED = 2220;

    /**
     * Codes 2300 to 2303 concern itinerary timing and dates, while 2310, for reversed bounds, is
     * numbered apart from them.
     */
    public final Integer NOT_ENOUGH_CONNECTING_TIME = 2300;
    public final Integer DEPARTURE_BEFORE_ARRIVAL = 2301;
    public final Integer NOT_ENOUGH_CONNECTING_TIME_RESUBMIT = 2302;
    public final Integer NEW_ITINERARY_AFTER_EXPIRY_DATE = 2303;
    public final Integer CLPX_RBK_REVERSE_ORDER_BOUNDS = 2310;

    /**
     * 2400 stands alone for the traveller type problem; 2410 and 2411 pair up as the two
     * discount-card-not-provided cases.
     */
    public final Integer EXTERNAL_FARES_TRAVELLER_TYPE_ERROR = 2400;
    
    public final Integer FREQUENT_FLYER_DISCOUNT_CARD_NOT_PROVIDED = 2410;
    public final Integer ABONNE_DISCOUNT_CARD_NOT_PROVIDED = 2411;

    /**
     * 2501 and 2502 split a changed new trip into a price change and a miles cost change, so the
     * two can be told apart by value.
     */
    public final Integer TRIP_PRICE_HAS_CHANGED = 2500;
    public final Integer NEW_TRIP_PRICE_HAS_CHANGED = 2501;
    public final Integer NEW_TRIP_MILES_COST_HAS_CHANGED = 2502;
    
    // error messages for PTCRECON V_UpgradePNR
    public final Integer PROVINCE_FIELD_IS_EMPTY = 2600;
    /**
     * 2601 to 2603 are the three checks on the body name: empty, too long and alphanumeric.
     */
    public final Integer BODY_NAME_IS_EMPTY = 2601;
    public final Integer BODY_NAME_IS_TOO_LONG = 2602;
    public final Integer GOV_BODY_NAME_IS_ALPHA_NUM = 2603;
    public final Integer TICKET_NUMBER_IS_13_CHARS_LONG = 2604;
    public final Integer TICKET_NUMBER_IS_NUMERIC_ONLY = 2605;
    /**
     * Outbound checks run 2606 to 2615 and inbound checks run 2616 to 2625 in the same order, so
     * an inbound code is its outbound code plus 10; for example the carrier code length check is
     * 2606 outbound and 2616 inbound, and the date format check is 2615 and 2625.
     */
    public final Integer OUTBOUND_CARRIER_CODE_IS_2_CHARS_LONG = 2606;
    public final Integer OUTBOUND_CARRIER_CODE_IS_ALPHA_NUM = 2607;
    public final Integer OUTBOUND_FLIGHT_NUMBER_IS_EMPTY = 2608;
    public final Integer OUTBOUND_FLIGHT_NUMBER_IS_NUMERIC = 2609;
    public final Integer OUTBOUND_FLIGHT_NUMBER_TOO_LONG=2610;
    public final Integer OUTBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG = 2611;
    public final Integer OUTBOUND_ORIGIN_FIELD_IS_CHAR = 2612;
    public final Integer OUTBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG = 2613;
    public final Integer OUTBOUND_DESTINATION_FIELD_IS_CHAR = 2614;
    public final Integer OUTBOUND_DATE_BAD_FORMAT = 2615;
    public final Integer INBOUND_CARRIER_CODE_IS_2_CHARS_LONG = 2616;
    public final Integer INBOUND_CARRIER_CODE_IS_ALPHA_NUM = 2617;
    public final Integer INBOUND_FLIGHT_NUMBER_IS_EMPTY = 2618;
    public final Integer INBOUND_FLIGHT_NUMBER_IS_NUMERIC = 2619;
    public final Integer INBOUND_FLIGHT_NUMBER_TOO_LONG = 2620;
    public final Integer INBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG = 2621;
    public final Integer INBOUND_ORIGIN_FIELD_IS_CHAR = 2622;
    public final Integer INBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG = 2623;
    public final Integer INBOUND_DESTINATION_FIELD_IS_CHAR = 2624;
    public final Integer INBOUND_DATE_BAD_FORMAT = 2625;
    /**
     * Cruise and port checks follow at 2626 to 2630, and the two sail date checks take 2631 for
     * outbound and 2632 for inbound.
     */
    public final Integer CRUISELINE_FIELD_EMPTY = 2626;
    public final Integer CRUISELINE_FIELD_TOO_LONG = 2627;
    public final Integer CUISELINE_FIELD_IS_ALPHANUM = 2628;
    public final Integer PORT_FIELD_IS_3_CHARS_LONG = 2629;
    public final Integer PORT_FIELD_IS_ALPHABETIC = 2630;
    public final Integer OUTBOUND_SAIL_DATE_NOT_CORRECT = 2631;
    public final Integer INBOUD_SAIL_DATE_NOT_CORRECT = 2632;
    public final Integer NO_METHOD_OF_DELIVERY_SUPPORTED = 2633;
    
    /**
     * 2634 and 2635 continue the 26xx band right after the field-check codes.
     */
    public final Integer MISSING_MOD_DATA = 2634;
    public final Integer EXPRESS_PAPER_TICKET = 2635;

    // Awards
    public final Integer NO_ELIGIBLE_REBOOKABLE_FARES = 2636;
    /**
     * 2636, 2637 and 2638 separate the award cases in which no rebookable fares, no nonrebookable
     * fares or no fares at all are eligible.
     */
    public final Integer NO_ELIGIBLE_NONREBOOKABLE_FARES = 2637;
    public final Integer NO_ELIGIBLE_FARES = 2638;
    public final Integer AWARD_RULES_APPLICABLE = 2639;
    public final Integer MISSING_REBOOK_RANGE_DATA = 2640;
    public final Integer ADDITIONAL_INFANT = 2641;
    public final Integer NO_FARE_PT = 2642;
    public final Integer INVALID_REBOOKING_FEE = 2643;
    
    /**
     * For the same user miles validation, 2645 is the error form and 2646 the warning form, and
     * 2644 covers the data needed for that check being absent.
     */
    public final Integer MISSING_USER_MILES_VALIDATION_DATA = 2644;
    public final Integer ERROR_REDEM_USER_VALIDATION_FAILED = 2645;
    public final Integer WARNING_REDEM_USER_VALIDATION_FAILED = 2646;
    
    /**
     * 2647 and 2648 describe partial results: one bound fared, or two bounds fared without a round
     * trip.
     */
    public final Integer ONE_BOUND_FARED_ONLY = 2647;
    public final Integer TWO_BOUNDS_FARED_BUT_NO_RT = 2648;
    
    //multiple from cities errors
    public final Integer NON_US_ITINERARY = 2650;
    
    //corp code split error
    public final Integer SPLIT_FAILED_CORPCODE_REMOVED = 2651;
    
    /**
     * An unused promotion code (2652, a warning) and an invalid one (2655) carry different codes.
     */
    public final Integer WARNING_UNUSED_PROMOTION_CODE = 2652;
    
    /**
     * 2653 is the error form and 2654 the warning form of the same miles OC failure; 2659 and 2660
     * below narrow the error down to invalid data or an OC exception.
     */
    public final Integer ERROR_MILES_OC_FAILURE = 2653;
    public final Integer WARNING_MILES_OC_FAILURE = 2654;
    
    public final Integer INVALID_PROMOTION_CODE = 2655;
    
    //ALL PRICING strategies
    public final Integer ERROR_FARE_DISCREPANCY = 2656;
    public final Integer SPLIT_WITH_BOTH_RESTR_UNRESTR = 2657;
    public final Integer ERROR_MILES_OC_FAILURE_INVALID_DATA = 2659;
    public final Integer ERROR_MILES_OC_FAILURE_OC_EXCEPTION = 2660;
    public final Integer ERROR_INCOMPATIBLE_MILES_OPTIONS = 2661;
    public final Integer WARNING_WRONG_TAX_EQUIVALENT_IN_MILES = 2662;
    public final Integer WARNING_INVALID_PRICE_SCHEME_REFERENCE = 2663;
    public final Integer ERROR_DISCOUNT_COMBINATION_NOT_ALLOWED = 2664;
    public final Integer ERROR_INVALID_DISCOUNT_PTC = 2665;
    public final Integer ERROR_INVALID_DISCOUNT_PTC_FROM_GL = 2666;
    /**
     * The backpricing codes go by stage: 2667 for the date format, 2668 for the date value, and
     * 2669 for backpricing used at rebooking.
     */
    public final Integer ERROR_INVALID_BACKPRICING_DATE_FORMAT = 2667;
    public final Integer ERROR_INVALID_BACKPRICING_DATE = 2668;
    public final Integer ERROR_BACKPRICING_USED_AT_REBOOKING = 2669;
    public final Integer ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE = 2670;
    /**
     * 2671 and 2672 are the two invalid configuration cases for published fares, by airline and by
     * corpocode.
     */
    public final Integer ERROR_PUBLISHED_FARES_INVALID_CONFIG_AIRLINE = 2671;
    public final Integer ERROR_PUBLISHED_FARES_INVALID_CONFIG_CORPOCODE = 2672;
    public final Integer ERROR_PRICING_BY_CARRIER_NOT_ALLOWED = 2673;
    public final Integer ERROR_SSR_REJECTED_AT_PRICING = 2674;

    
    //TPCBRQ
    public final Integer ERROR_REBOOK_FARING_REFUND_FOUND = 2675;
    
    /**
     * 2676 to 2683 carry on the 26xx band one value at a time after 2675.
     */
    public final Integer INVALID_BAD_NFS_FARE_INPUT = 2676;
    
    public final Integer INVALID_CFF_FARE_COMMAND = 2677;
    
    public final Integer ERROR_INVALID_BOOKED_TRIP_PROVIDED = 2678;
    
    public final Integer ERROR_FMF_INVALID_SERVICE_LEVEL = 2679;
    
    public final Integer ERROR_NO_PARTIAL_PRICING_ALLOWED = 2680;
    
    public final Integer ERROR_INVALID_LIST_ELEMENT_TO_UPDATE = 2681;

    
    public final Integer WARNING_WRONG_INPUT_UNELIGIBLE_DISCOUNT = 2682;

    
    public final Integer ERROR_INVALID_TICKET_NUMBER_LIST = 2683;
    
    //minirules errors
    public final Integer ERROR_MINIRULES_BY_FARECLASS_TECHNICAL_ERROR = 2700;
    /**
     * 2700 is the technical error and 2701 the warning given when no rule is found for the fare
     * class.
     */
    public final Integer WARNING_MINIRULES_BY_FARECLASS_NO_RULE_FOUND = 2701;
    
    public final Integer EMPTY_FUNCTION_TYPE_FOR_TAX_INFORMATION = 2702;
    
    /**
     * The EBMS codes 2807 to 2810 follow the steps of one exchange: building the request,
     * connecting, reading a response that is not correct, and an error returned by EBMS itself.
     */
    public final Integer ERROR_CANT_BUILD_EBMS_REQUEST = 2807;
    public final Integer ERROR_CANT_CONNECT_EBMS = 2808;
    public final Integer ERROR_INCORRECT_EBMS_RESPONSE = 2809;
    public final Integer ERROR_EBMS_ERROR = 2810;
    
    /**
     * Despite the successful outcome its name describes, this value is declared under the same
     * WARNING_ prefix used for the other warnings here.
     */
    public final Integer WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED = 2900;
    
    /**
     * 2950 to 2954 cover pricing strategy, ticket number, pricing type, pricing command and
     * document type problems.
     */
    public final Integer ERROR_INCOMPATIBLE_PRICING_STRATEGY = 2950;
    public final Integer TICKET_NUMBER_NOT_FOUND = 2951;
    public final Integer PRICING_TYPE_NOT_FOUND  = 2952;
    public final Integer PRICING_COMMAND_FUNCTIONAL_ERROR = 2953;
    public final Integer INVALID_DOCUMENT_TYPE = 2954;
    
    // FPO
    public final Integer OBFCA_STATUS_ONREQUEST_RETURNED = 7777;
    /**
     * 7777 and 7778 form a separate band from the 2xxx fare codes.
     */
    public final Integer FORM_OF_PAYMENT_FEE_MAY_APPLY = 7778;
    
    /**
     * 9104 stands alone, outside every other band in this interface.
     */
    public final Integer WARNING_SAME_FLIGHTS_IN_NEW_SELECTION = 9104;
    
    // PM only
    public final Integer NO_FARE_CALC_WITH_TPCBRQ = 9918;
    /**
     * Values 9918 to 9922 run in sequence, then the band continues at 9930 and 9931 for the update
     * errors.
     */
    public final Integer NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU = 9919;
    public final Integer ERROR_TAUTCQ = 9920;
    public final Integer NO_OLD_TICKETASS_WITH_TPCBRQ = 9921;
    public static final Integer AVAIL_FARE_CURRENCY_DISCREPANCY = 9922;
    
    public static final Integer ERROR_AUTOMATIC_TICKET_UPDATE = 9930;
    public static final Integer ERROR_NAME_UPDATE = 9931;
    
    //TravelPass error messages
	public static final Integer TRAVEL_PASS_DUPLICATED_SEGMENT_FOUND =13000;
	/**
	 * The TravelPass codes run from 13000 to 13021 in sequence, with TRAVEL_PASS_NO_FARE_FOUND at
	 * 13023.
	 */
	public static final Integer TRAVEL_PASS_EXHANGED_CARD =13001;
	public static final Integer TRAVEL_PASS_FAILED_RETRIEVING_TPC_FARES =13002;
	public static final Integer TRAVEL_PASS_INACTIVE_CARD =13003;
	public static final Integer TRAVEL_PASS_INSUFFICIENT_CLIPS =13004;
	public static final Integer TRAVEL_PASS_INTERNAL_ERROR =13005;
	public static final Integer TRAVEL_PASS_LEGAL_ROUTING_NOT_FOUND =13006;
	public static final Integer TRAVEL_PASS_LIMITATION_BOOKING_CLASS =13007;
	public static final Integer TRAVEL_PASS_LIMITATION_CLIPCARDS =13008;
	public static final Integer TRAVEL_PASS_LIMITATION_CONTRACT_VALIDITY =13009;
	public static final Integer TRAVEL_PASS_LIMITATION_PREPAID_VALIDITY =13010;
	public static final Integer TRAVEL_PASS_LIMITATION_PRODUCTGEO =13011;
	public static final Integer TRAVEL_PASS_LIMITATION_SALES_PERIOD =13012;
	public static final Integer TRAVEL_PASS_LIMITATION_SERVICE_CLASS =13013;
	public static final Integer TRAVEL_PASS_LIMITATION_USAGE_PERIOD =13014;
	public static final Integer TRAVEL_PASS_NO_LEGAL_PRODUCT_COMBINATION =13015;
	public static final Integer TRAVEL_PASS_NUMBER_AND_NAME_MISMATCHES =13016;
	public static final Integer TRAVEL_PASS_NUMBER_NOT_FOUND =13017;
	public static final Integer TRAVEL_PASS_PRODUCT_NOT_FOUND =13018;
	public static final Integer TRAVEL_PASS_SEGMENT_NOT_FOUND =13019;
	public static final Integer TRAVEL_PASS_STATUS_NOT_OK =13020;
	public static final Integer TRAVEL_PASS_UNKNOWN_EXCEPTION =13021;
	public static final Integer TRAVEL_PASS_NO_FARE_FOUND =13023;
	
	/**
	 * 13100 to 13103 report how far a change is allowed: 13100 allows none, and 13101 to 13103
	 * limit it to the same class, the same product or the specified classes.
	 */
	public static final Integer TRAVEL_PASS_CHANGE_ALLOWED_NO =13100;
	public static final Integer TRAVEL_PASS_CHANGE_ALLOWED_SAME_CLASS =13101;
	public static final Integer TRAVEL_PASS_CHANGE_ALLOWED_SAME_PRODUCT =13102;
	public static final Integer TRAVEL_PASS_CHANGE_ALLOWED_SPECIFIED_CLASSES =13103;
	
	//CTX TP
	public static final Integer CTX_TP_MISSING_FF_DIRECT_LOGIN =13500;
	/**
	 * 13500 to 13504 follow the same pattern in their own band, with the UPG codes at 13502 and
	 * 13503.
	 */
	public static final Integer CTX_TP_MISSING_ITINERARY_INFO =13501;
	public static final Integer CTX_TP_UPG_INVALID_SEGMENT_STATUS=13502;
	public static final Integer CTX_TP_UPG_BOOKED_ITINERARY_INVALID_TRIP_TYPE=13503;
	public static final Integer CTX_TP_MISSING=13504;
	
	//CH (Companions)
	public static final Integer COMPANION_EXPIRY_DATE = 13600;
	/**
	 * The companion codes 13600 to 13603 cover expiry date, non-existence, an already created
	 * companion and an invalid sponsor name.
	 */
	public static final Integer COMPANION_NON_EXISTENT = 13601;
	public static final Integer COMPANION_ALREADY_CREATED = 13602;
	public static final Integer COMPANION_SPONSOR_NAME_INVALID = 13603;
}
