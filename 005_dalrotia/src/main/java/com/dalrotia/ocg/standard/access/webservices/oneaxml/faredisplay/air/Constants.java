/*
 * String codes used when building fare-display queries and reading their replies, gathered in one
 * class with no methods. The first group is marked for the request query and the second for the
 * response message. Several values appear under more than one name. For example, "700" is
 * ONE_WAY_QUALIFIER, MPM_QUALIFIER, NUMBER_OF_DAYS_UNIT and UP. A code read from a message
 * therefore cannot be mapped back to a single constant by its value alone.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

/**
 * Every field is protected, so only classes in this package and subclasses can read them. They are
 * compile-time constants, so callers hold copies of the values; after changing one, recompile
 * every class that uses it.
 */
public class Constants {

    // Request Query message constants
    protected static final String ONE_WAY_QUALIFIER = "700";
    /**
     * Pairs with ONE_WAY_QUALIFIER "700". The paired codes below follow the same pattern: the
     * one-way value ends in 0 and the round-trip value ends in 1, as in T00/T01, O00/O01, P00/P01,
     * G00/G01 and W00/W01.
     */
    protected static final String ROUND_TRIP_QUALIFIER = "701";
    protected static final String TOTAL_TAXES_ONE_WAY_QUALIFIER = "T00";
    protected static final String TOTAL_TAXES_ROUND_TRIP_QUALIFIER = "T01";
    protected static final String OB_FEES_ONE_WAY_QUALIFIER = "O00";
    protected static final String OB_FEES_ROUND_TRIP_QUALIFIER = "O01";
    protected static final String ONE_WAY_CONVERTED_AMOUNT_IN_MILES = "P00";
    protected static final String ROUND_TRIP_CONVERTED_AMOUNT_IN_MILES = "P01";
    protected static final String ONE_WAY_NON_CONVERTED_AMOUNT_IN_CURRENCY = "G00";
    protected static final String ROUND_TRIP_NON_CONVERTED_AMOUNT_IN_CURRENCY = "G01";
    protected static final String ONE_WAY_NON_CONVERTED_AMOUNT_IN_CURRENCY_WITHOUT_TAXES = "W00";
    protected static final String ROUND_TRIP_NON_CONVERTED_AMOUNT_IN_CURRENCY_WITHOUT_TAXES = "W01";
    /**
     * AOB and XOB are both OB-fee codes, included and exempted. They sit next to the literal text
     * "OB FEES INCLUDED", which is a readable phrase rather than a code.
     */
    protected static final String OB_FEES_ALL_TICKETING_INCLUDED = "AOB";
    protected static final String OB_FEES_ALL_TICKETING_EXEMPTED = "XOB";
    protected static final String OB_FEES_INCLUDED_FREE_TEXT = "OB FEES INCLUDED";
    /**
     * MPM and TPM reuse "700" and "701", the same values as ONE_WAY_QUALIFIER and
     * ROUND_TRIP_QUALIFIER. A test against either pair matches the same input.
     */
    protected static final String MPM_QUALIFIER                           = "700";
    protected static final String TPM_QUALIFIER                           = "701";
    
    // Response message constants
    protected static final String NOT_VALID_BEFORE_QUALIFIER                 = "B";
    /**
     * Single-letter codes, unlike the three-character codes around them.
     */
    protected static final String NOT_VALID_AFTER_QUALIFIER                  = "A";
    protected static final String CANCELLATION_CHANGE_QUALIFIER             = "798";
    protected static final String NON_REFUNDABLE_FARE_PCTG_QUALIFIER        = "740";
    /**
     * REFUNDABLE_QUALIFIER "736" has the same value as ADDITIONAL_CITY_PAIR_INFORMATION further
     * down. NON_REFUNDABLE_FARE_PCTG_QUALIFIER "740" likewise equals NO_FARES_FOR_CURRENCY.
     */
    protected static final String NON_REFUNDABLE_QUALIFIER                   = "741";
    protected static final String REFUNDABLE_QUALIFIER                       = "736";
    protected static final String NO_REFUND_RESTRICTIONS_QUALIFIER           = "737";
    protected static final String MIN_STAY_IN_DAYS_QUALIFIER                 = "745";
    protected static final String MAX_STAY_IN_DAYS_QUALIFIER                 = "746";
    /**
     * The stay limits mix letter codes (MNM, MNR, MXR, BMN, BMX) with numeric ones (745, 746,
     * 794). Minimum and maximum months do not share a code pattern.
     */
    protected static final String MIN_STAY_IN_MONTHS_QUALIFIER               = "MNM";
    protected static final String MAX_STAY_IN_MONTHS_QUALIFIER               = "794";
    protected static final String MIN_STAY_RESTRICTIONS_QUALIFIER            = "MNR";
    protected static final String MAX_STAY_RESTRICTIONS_QUALIFIER            = "MXR";
    protected static final String MIN_STAY_MORE_THAN_ONE_YEAR_QUALIFIER      = "BMN";
    protected static final String MAX_STAY_MORE_THAN_ONE_YEAR_QUALIFIER      = "BMX";
    protected static final String RESTRICTED_DAYS_QUALIFIER                  = "726";
    protected static final String ADV_PURCHASE_QUALIFIER                     = "702";
    protected static final String MORE_INFO_QUALIFIER                        = "742";
    protected static final String BLACKOUT_QUALIFIER                         = "708";
    /**
     * These units reuse "700" and "701" once more, matching the one-way/round-trip and MPM/TPM
     * qualifiers.
     */
    protected static final String NUMBER_OF_DAYS_UNIT                        = "700";
    protected static final String DAY_OF_WEEK_UNIT                           = "701";
    protected static final String CABIN_QUALIFIER                            = "SC";
    protected static final String COMMON_FARES                               = "YY";
    protected static final String BKG_CLASS_QUALIFIER                        = "SB";
    protected static final String INBOUND_DATE_QUALIFIER                     = "I";
    protected static final String OUTBOUND_DATE_QUALIFIER                    = "O";
    protected static final String MSG_TYPE                                   = "711";
    /**
     * The global, outbound and inbound seasonality codes are consecutive: 766, 767, 768.
     */
    protected static final String GLOBAL_SEASONALITY_START_AND_OR_STOP       = "766";
    protected static final String OUTBOUND_SEASONALITY_START_AND_OR_STOP     = "767";
    protected static final String INBOUND_SEASONALITY_START_AND_OR_STOP      = "768";
    protected static final String TRIP_BY_TRIP                               = "TBT";
    /**
     * The ticketing-date codes run 775 to 777, for only on, on or after, and on or before.
     */
    protected static final String TICKET_ONLY_ON_DATE                        = "775";
    protected static final String TICKET_ON_OR_AFTER_DATE                    = "776";
    protected static final String TICKET_ON_OR_BEFORE_DATE                   = "777";
    protected static final String COMPLETE_ALL_TRAVEL_BY_DATE                = "782";
    protected static final String ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE         = "783";
    protected static final String FINAL_TRAVEL_MUST_COMMENCE_BY_DATE         = "761";
    protected static final String TRAVEL_EFFECTIVE_ON_OR_AFTER_DATE          = "786";
    protected static final String FARE_CANCELLED_ON_DATE                     = "787";
    protected static final String MODIFIED_FARE                              = "788";
    protected static final String TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE = "789";
    protected static final String INCLUDED_TAXES_QUALIFIER                   = "707";
    protected static final String WITHHOLD_TAXES_QUALIFIER                   = "705";
    protected static final String BY_FREQUENT_FLYER                          = "AI";
    /**
     * Same value "NYY" as NOT_PARTICIPATING_AIRLINE below.
     */
    protected static final String NO_YY_FARES_QUALIFIER                      = "NYY";

    /**
     * Fare Conversion
     */
    protected static final String FARE_CONVERSION                            = "FC";

    /**
     * Penalty
     */
    protected static final String PENALTY                                   = "797";


    protected static final String CARRIER_LIST_QUALIFIER                     = "CAR";
    protected static final String AIRPORT_MESSAGE_QUALIFIER                  = "APT";

    protected static final String FARE_SELECTION                             = "FS";
    
    protected static final String SPECIAL_FARE_ROUTING_QUALIFIER             = "SPC";
    protected static final String HEADER_MESSAGE_QUALIFIER                   = "HED";

    protected static final String CARRIER_LIST_FOR_THE_ITINERARY             = "732";
    protected static final String PARTICIPATING_AIRLINE                      = "733";
    protected static final String SURCHARGE_MAY_APPLY                        = "734";
    protected static final String ADDITIONAL_CITY_PAIR_INFORMATION           = "736";
    protected static final String MORE_FARES_AVAILABLE                       = "738";
    protected static final String NO_FARES_FOR_AIRLINE                       = "739";
    protected static final String NO_FARES_FOR_CURRENCY                      = "740";
    /**
     * Equal to NO_YY_FARES_QUALIFIER, so a "NYY" code matches both constants.
     */
    protected static final String NOT_PARTICIPATING_AIRLINE                  = "NYY";
    protected static final String MANDATORY_ROUTING_POINT_IDENTIFIER         = "514";
    protected static final String NON_STOP_ROUTING_IDENTIFIER                = "501";
    
    /**
     * The rounding-direction codes 700, 701 and 702 overlap the qualifiers above. "702" is also
     * ADV_PURCHASE_QUALIFIER.
     */
    protected static final String UP                                         = "700";
    protected static final String DOWN                                       = "701";
    protected static final String OFF_TO_CLOSEST_WHOLE_NUMBER                = "702";
    
    /**
     * "A" is also NOT_VALID_AFTER_QUALIFIER.
     */
    protected static final String ACTUAL                                    = "A";
    protected static final String PROVISIONAL                               = "P";
}
