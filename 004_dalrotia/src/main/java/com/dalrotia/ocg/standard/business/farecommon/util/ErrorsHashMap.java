/*
 * Builds a lookup table from numeric message ids to ErrorDescContainer descriptors once, when the
 * class is initialized, and answers lookups by id. A private factory method fills a raw HashMap
 * with one put per message constant, grouped by the message class each constant comes from. A
 * static final field holds the finished map and is shared by every caller. The public lookup reads
 * that map with get and returns null for an id that no put used, and a package-private method
 * reports how many distinct keys ended up in it. Nothing in this class writes to the map after
 * initialization.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.affinity.AffinityMessages;
import com.dalrotia.ocg.standard.business.air.availability.util.AirAvailabilityMessages;
import com.dalrotia.ocg.standard.business.availsteering.AvailabilitySteeringMessages;
import com.dalrotia.ocg.standard.business.availthenfare.AvailThenFareMessages;
import com.dalrotia.ocg.standard.business.converter.CurrencyConversionMessages;
import com.dalrotia.ocg.standard.business.familypricer.FamilyPricerMessages;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsPricerMessages;
import com.dalrotia.ocg.standard.business.modifyitinerary.ModifyItineraryMessages;
import com.dalrotia.ocg.standard.business.redirection.RedirectionChainMessages;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.standard.business.valuepricer.ValuePricerMessages;
import com.dalrotia.ocg.standard.business.valuepricer.authorization.AuthorizationMessages;
import com.dalrotia.ocg.standard.business.valuepricer.throttle.ThrottleMessages;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and no instance state, so every caller sees the single map held in
 * s_errorsMap. Entries are fixed in code: a mapping for a new message id has to be added as
 * another put inside createErrorDescriptorMap, because no method here accepts new entries at run
 * time.
 */
public class ErrorsHashMap {

    /**
     * Returns a new map with one put per message constant. Because the Map is raw, keys and values
     * are typed Object, which is why the lookup below has to cast. Every stored value is an
     * ErrorDescContainer built from an Integer code, an int, the boolean true and a string tag.
     * One entry also passes a fifth Integer. Order of the puts only matters when two constants
     * hold the same id: HashMap.put replaces the earlier value, so the later line wins and the map
     * ends up one entry smaller.
     */
    private static Map createErrorDescriptorMap() {
        // A default HashMap starts with capacity 16 and load factor 0.75, so adding hundreds of
        // entries makes the table double several times during class initialization. This costs
        // time once and does not change any lookup result.
        Map errorDescriptorMap = new HashMap();
        // Common ids. BUSINESS_ERROR and SQL_ERROR both map to code 4000, so a lookup of either
        // returns a container with the same Integer code. They are still separate objects, because
        // each put builds its own ErrorDescContainer. Example:
        // getErrorDescriptor(CommonMessages.BUSINESS_ERROR) yields a container built from 4000, 3,
        // true and "error", as long as no later put uses the same id.
        errorDescriptorMap.put(CommonMessages.BUSINESS_ERROR, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(CommonMessages.COMMON_ERROR, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(CommonMessages.API_CONNECTION_ERROR, new ErrorDescContainer(Integer.valueOf(4001), 3, true, "error"));
        errorDescriptorMap.put(CommonMessages.INVALID_CONFIG, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(CommonMessages.SQL_ERROR, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // Of the twelve common keys, only WARNING_FQ_TRACEID, API_WARNING and
        // WARNING_SERVICE_NOT_REACHABLE pass 2 as the second argument; the other nine pass 3. The
        // int therefore varies per key and is not tied to the Integer code.
        errorDescriptorMap.put(CommonMessages.WARNING_FQ_TRACEID, new ErrorDescContainer(Integer.valueOf(7129), 2, true, "error"));
        errorDescriptorMap.put(CommonMessages.API_WARNING, new ErrorDescContainer(Integer.valueOf(66009), 2, true, "error"));
        // API_CONNECTION_TY_INAVAILABLE reuses code 4001 and the second argument 3 from
        // API_CONNECTION_ERROR, so the two keys yield descriptors with equal values.
        errorDescriptorMap.put(CommonMessages.API_CONNECTION_TY_INAVAILABLE, new ErrorDescContainer(Integer.valueOf(4001), 3, true, "error"));
        errorDescriptorMap.put(CommonMessages.WARNING_SERVICE_NOT_REACHABLE, new ErrorDescContainer(Integer.valueOf(7056), 2, true, "error"));
        errorDescriptorMap.put(CommonMessages.ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED, new ErrorDescContainer(Integer.valueOf(7142), 3, true, "error"));
        errorDescriptorMap.put(CommonMessages.MCT_PARSING_ERROR, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // ERROR_CLIENT_SITE_CONFIGURATION uses 5200, the same code that
        // DatacheckErrors.ERROR_SPLIT_BAD_TRIP_TYPE and ERROR_INVALID_VALIDATING_CARRIER use
        // further down. Sharing a code across message classes is allowed, because the map key is
        // the message id, not the code.
        errorDescriptorMap.put(CommonMessages.ERROR_CLIENT_SITE_CONFIGURATION, new ErrorDescContainer(Integer.valueOf(5200), 3, true, "error"));

        // FareDriven ids. The three date range adjustment warnings all map to 7170, and the three
        // time window warnings to 7160, each with 2. A caller that only reads the Integer code
        // cannot tell apart the members of either trio; it needs the original message id for that.
        errorDescriptorMap.put(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, new ErrorDescContainer(Integer.valueOf(7170), 2, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.WARNING_ASYMMETRIC_DATE_RANGE_ADJUSTED, new ErrorDescContainer(Integer.valueOf(7170), 2, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED_MIXED_CASE, new ErrorDescContainer(Integer.valueOf(7170), 2, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED, new ErrorDescContainer(Integer.valueOf(7160), 2, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED, new ErrorDescContainer(Integer.valueOf(7160), 2, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE, new ErrorDescContainer(Integer.valueOf(7160), 2, true, "error"));
        // The six airline inclusion and exclusion list checks from here on share code 4004 with
        // second argument 3, the same pair used by CommonMessages.INVALID_CONFIG.
        errorDescriptorMap.put(FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_COEXIST, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.NO_INCLUSION_BETWEEN_API_AND_BE_AIRLINE_LIST, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.INCLUDED_AIRLINE_IS_EXCLUDED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.EXCLUDED_AIRLINE_IS_INCLUDED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_MATCH, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // POSSIBLE_OVERLAPPING_FLIGHTS has its own code, 10041, and passes 2. The airline list
        // checks above it and the segment removal errors below it pass 3.
        errorDescriptorMap.put(FareDrivenMessages.POSSIBLE_OVERLAPPING_FLIGHTS, new ErrorDescContainer(Integer.valueOf(10041), 2, true, "error"));
        // The four ERROR_CANNOT_REMOVE_* keys share 12220 with 3. A lookup for any of them returns
        // equal values, but each key gets a distinct instance created by its own put.
        errorDescriptorMap.put(FareDrivenMessages.ERROR_CANNOT_REMOVE_A_FLOWN_SEGMENT, new ErrorDescContainer(Integer.valueOf(12220), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, new ErrorDescContainer(Integer.valueOf(12220), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.ERROR_CANNOT_REMOVE_A_RT_ITINERARY, new ErrorDescContainer(Integer.valueOf(12220), 3, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.ERROR_CANNOT_REMOVE_A_BOUND_OF_PARTIALLY_FLOWN, new ErrorDescContainer(Integer.valueOf(12220), 3, true, "error"));
        // The last two FareDriven keys use codes 7820 and 7830, both with 2.
        // DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT_SETUP later takes 7831, one above the
        // second.
        errorDescriptorMap.put(FareDrivenMessages.NO_FEE_RETURNED, new ErrorDescContainer(Integer.valueOf(7820), 2, true, "error"));
        errorDescriptorMap.put(FareDrivenMessages.WARNING_TOO_MANY_PTCS_FOR_SPANISH_RESIDENT_ELIGIBILITY, new ErrorDescContainer(Integer.valueOf(7830), 2, true, "error"));

        // FareMessages ids start here and form the largest group in the table.
        // TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER maps to 2100 with 2, and the next key,
        // FAREBREAKPOINT_RESOLUTION_FAILURE, uses the shared 4000 with 3.
        errorDescriptorMap.put(FareMessages.TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER, new ErrorDescContainer(Integer.valueOf(2100), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.FAREBREAKPOINT_RESOLUTION_FAILURE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // FARE_TRAVELLER_TYPE_UPGRADE_WARNING passes the tag "resource" instead of "error". Only
        // four keys in the table do this: this one and the first three ValuePricerMessages keys.
        // Every other entry passes "error".
        errorDescriptorMap.put(FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_WARNING, new ErrorDescContainer(Integer.valueOf(7058), 2, true, "resource"));
        errorDescriptorMap.put(FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_FAMILY_FARE_WARNING, new ErrorDescContainer(Integer.valueOf(7063), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.FARE_FAMILY_FARE_WARNING, new ErrorDescContainer(Integer.valueOf(7062), 2, true, "error"));
        // INVALID_FARE_DISCOUNT uses 64117. DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT further
        // down uses 4002, so two similarly named keys from different classes resolve to different
        // codes.
        errorDescriptorMap.put(FareMessages.INVALID_FARE_DISCOUNT, new ErrorDescContainer(Integer.valueOf(64117), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CHECK_DATE_OF_BIRTH, new ErrorDescContainer(Integer.valueOf(4503), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_MARKUP_DISCOUNT, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_SERVICE_FEE, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_CABIN_OPTION, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // WARNING_CABIN_MAY_BE_OUT_OF_POLICY passes 2 with code 7890, while INVALID_CABIN_OPTION
        // just above passes 3 with 4004.
        errorDescriptorMap.put(FareMessages.WARNING_CABIN_MAY_BE_OUT_OF_POLICY, new ErrorDescContainer(Integer.valueOf(7890), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_SEATS_IN_CLASS, new ErrorDescContainer(Integer.valueOf(4502), 3, true, "error"));
        // Code 5685 is shared widely. In this class NO_FARE_FOUND, PNR_SPLIT_NOT_ALLOWED,
        // PRICING_FAILURE_WITH_GLOBAL_INDICATOR, NO_FARE_FOUND_RBK_INT_ONEMODIFIED,
        // ERROR_INCOMPATIBLE_MILES_OPTIONS and others use it. ValuePricer, FamilyPricer,
        // FlexPricer and Datacheck keys reuse it too, and every 5685 entry in the table passes 3.
        errorDescriptorMap.put(FareMessages.NO_FARE_FOUND, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        // NO_FARE_FOR_REQUESTED_TRAVELLER_TYPES, NO_FLIGHT_NOR_SEAT_FOUND and UNABLE_TO_REPRICE
        // take consecutive codes 5650, 5651 and 5652. UNABLE_TO_REPRICE_WITH_ATC below uses 5682.
        errorDescriptorMap.put(FareMessages.NO_FARE_FOR_REQUESTED_TRAVELLER_TYPES, new ErrorDescContainer(Integer.valueOf(5650), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_FLIGHT_NOR_SEAT_FOUND, new ErrorDescContainer(Integer.valueOf(5651), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.UNABLE_TO_REPRICE, new ErrorDescContainer(Integer.valueOf(5652), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.PNR_SPLIT_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.FEE_TAX_CALCULATION_ERROR, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.UPGRADED_FARES_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(5689), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.PRICING_FAILURE_WITH_GLOBAL_INDICATOR, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        // NO_FARE_FOUND_NO_VALIDATING_CARRIER is the only entry built with the five-argument
        // constructor. Its extra Integer 105000 is stored with the usual four values, and every
        // other descriptor comes from the four-argument form.
        errorDescriptorMap.put(FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error", Integer.valueOf(105000)));
        errorDescriptorMap.put(FareMessages.UNABLE_TO_REPRICE_WITH_ATC, new ErrorDescContainer(Integer.valueOf(5682), 3, true, "error"));
        // ATC_SSR_IN_MODIFIED_BOUND passes 2 with code 15254. The ATC keys next to it pass 3:
        // UNABLE_TO_REPRICE_WITH_ATC with 5682 and ATC_UPG_FFU_FAILS with 1333.
        errorDescriptorMap.put(FareMessages.ATC_SSR_IN_MODIFIED_BOUND, new ErrorDescContainer(Integer.valueOf(15254), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.ATC_UPG_FFU_FAILS, new ErrorDescContainer(Integer.valueOf(1333), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_INPUT_IN_ACTION, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_FARE_FOUND_RBK_INT_ONEMODIFIED, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        // The connecting time and itinerary date keys use 11110, 10201, 11111 and 11112. The two
        // connecting time variants differ by one, 11110 against 11111 for the resubmit form.
        errorDescriptorMap.put(FareMessages.NOT_ENOUGH_CONNECTING_TIME, new ErrorDescContainer(Integer.valueOf(11110), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.DEPARTURE_BEFORE_ARRIVAL, new ErrorDescContainer(Integer.valueOf(10201), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.NOT_ENOUGH_CONNECTING_TIME_RESUBMIT, new ErrorDescContainer(Integer.valueOf(11111), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.NEW_ITINERARY_AFTER_EXPIRY_DATE, new ErrorDescContainer(Integer.valueOf(11112), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CLPX_RBK_REVERSE_ORDER_BOUNDS, new ErrorDescContainer(Integer.valueOf(2310), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.EXTERNAL_FARES_TRAVELLER_TYPE_ERROR, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // Both discount card keys share 4000 with 3, the pair INVALID_INPUT_IN_ACTION uses just
        // above.
        errorDescriptorMap.put(FareMessages.FREQUENT_FLYER_DISCOUNT_CARD_NOT_PROVIDED, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ABONNE_DISCOUNT_CARD_NOT_PROVIDED, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // The two trip price change keys share 8015, and the miles cost change key uses 8016; all
        // three pass 2.
        errorDescriptorMap.put(FareMessages.TRIP_PRICE_HAS_CHANGED, new ErrorDescContainer(Integer.valueOf(8015), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NEW_TRIP_PRICE_HAS_CHANGED, new ErrorDescContainer(Integer.valueOf(8015), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NEW_TRIP_MILES_COST_HAS_CHANGED, new ErrorDescContainer(Integer.valueOf(8016), 2, true, "error"));
        // From PROVINCE_FIELD_IS_EMPTY through INBOUD_SAIL_DATE_NOT_CORRECT, each key has its own
        // code, rising by one from 7201 to 7233, and all pass 3. This is the longest run of
        // distinct codes in the table, so within it a code alone identifies the key.
        errorDescriptorMap.put(FareMessages.PROVINCE_FIELD_IS_EMPTY, new ErrorDescContainer(Integer.valueOf(7201), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.BODY_NAME_IS_EMPTY, new ErrorDescContainer(Integer.valueOf(7202), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.BODY_NAME_IS_TOO_LONG, new ErrorDescContainer(Integer.valueOf(7203), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.GOV_BODY_NAME_IS_ALPHA_NUM, new ErrorDescContainer(Integer.valueOf(7204), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TICKET_NUMBER_IS_13_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7205), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TICKET_NUMBER_IS_NUMERIC_ONLY, new ErrorDescContainer(Integer.valueOf(7206), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_CARRIER_CODE_IS_2_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7207), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_CARRIER_CODE_IS_ALPHA_NUM, new ErrorDescContainer(Integer.valueOf(7208), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_FLIGHT_NUMBER_IS_EMPTY, new ErrorDescContainer(Integer.valueOf(7209), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_FLIGHT_NUMBER_IS_NUMERIC, new ErrorDescContainer(Integer.valueOf(7210), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_FLIGHT_NUMBER_TOO_LONG, new ErrorDescContainer(Integer.valueOf(7211), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7212), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_ORIGIN_FIELD_IS_CHAR, new ErrorDescContainer(Integer.valueOf(7213), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7214), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_DESTINATION_FIELD_IS_CHAR, new ErrorDescContainer(Integer.valueOf(7215), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_DATE_BAD_FORMAT, new ErrorDescContainer(Integer.valueOf(7216), 3, true, "error"));
        // The inbound field checks mirror the outbound ones ten codes higher.
        // INBOUND_CARRIER_CODE_IS_2_CHARS_LONG is 7217 against 7207 for the outbound key, and
        // INBOUND_DATE_BAD_FORMAT is 7226 against 7216.
        errorDescriptorMap.put(FareMessages.INBOUND_CARRIER_CODE_IS_2_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7217), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_CARRIER_CODE_IS_ALPHA_NUM, new ErrorDescContainer(Integer.valueOf(7218), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_FLIGHT_NUMBER_IS_EMPTY, new ErrorDescContainer(Integer.valueOf(7219), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_FLIGHT_NUMBER_IS_NUMERIC, new ErrorDescContainer(Integer.valueOf(7220), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_FLIGHT_NUMBER_TOO_LONG, new ErrorDescContainer(Integer.valueOf(7221), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7222), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_ORIGIN_FIELD_IS_CHAR, new ErrorDescContainer(Integer.valueOf(7223), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7224), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_DESTINATION_FIELD_IS_CHAR, new ErrorDescContainer(Integer.valueOf(7225), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUND_DATE_BAD_FORMAT, new ErrorDescContainer(Integer.valueOf(7226), 3, true, "error"));
        // The cruise line, port and sail date keys continue the same run from 7227 to 7233, after
        // the inbound block ends at 7226.
        errorDescriptorMap.put(FareMessages.CRUISELINE_FIELD_EMPTY, new ErrorDescContainer(Integer.valueOf(7227), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CRUISELINE_FIELD_TOO_LONG, new ErrorDescContainer(Integer.valueOf(7228), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CUISELINE_FIELD_IS_ALPHANUM, new ErrorDescContainer(Integer.valueOf(7229), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.PORT_FIELD_IS_3_CHARS_LONG, new ErrorDescContainer(Integer.valueOf(7230), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.PORT_FIELD_IS_ALPHABETIC, new ErrorDescContainer(Integer.valueOf(7231), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.OUTBOUND_SAIL_DATE_NOT_CORRECT, new ErrorDescContainer(Integer.valueOf(7232), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INBOUD_SAIL_DATE_NOT_CORRECT, new ErrorDescContainer(Integer.valueOf(7233), 3, true, "error"));
        // The 1192xx codes here do not follow key order. NO_METHOD_OF_DELIVERY_SUPPORTED is
        // 119203, MISSING_MOD_DATA is 119202, NO_FARE_PT is 119204, and the rebook eligibility
        // keys use 119230 to 119237. EXPRESS_PAPER_TICKET, the two NO_ELIGIBLE_*REBOOKABLE_FARES
        // keys, AWARD_RULES_APPLICABLE and ADDITIONAL_INFANT pass 2; the rest pass 3.
        errorDescriptorMap.put(FareMessages.NO_METHOD_OF_DELIVERY_SUPPORTED, new ErrorDescContainer(Integer.valueOf(119203), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.MISSING_MOD_DATA, new ErrorDescContainer(Integer.valueOf(119202), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.EXPRESS_PAPER_TICKET, new ErrorDescContainer(Integer.valueOf(119232), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_ELIGIBLE_REBOOKABLE_FARES, new ErrorDescContainer(Integer.valueOf(119233), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_ELIGIBLE_NONREBOOKABLE_FARES, new ErrorDescContainer(Integer.valueOf(119234), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_ELIGIBLE_FARES, new ErrorDescContainer(Integer.valueOf(119230), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.AWARD_RULES_APPLICABLE, new ErrorDescContainer(Integer.valueOf(119235), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.MISSING_REBOOK_RANGE_DATA, new ErrorDescContainer(Integer.valueOf(119236), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ADDITIONAL_INFANT, new ErrorDescContainer(Integer.valueOf(119237), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_FARE_PT, new ErrorDescContainer(Integer.valueOf(119204), 3, true, "error"));
        // INVALID_REBOOKING_FEE uses 4000 and MISSING_USER_MILES_VALIDATION_DATA uses 4004, both
        // with 3.
        errorDescriptorMap.put(FareMessages.INVALID_REBOOKING_FEE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.MISSING_USER_MILES_VALIDATION_DATA, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The redemption user validation pair splits by prefix: the ERROR_ key maps to 7064 with 3
        // and the WARNING_ key to 7065 with 2. The two therefore differ in code as well as in the
        // int.
        errorDescriptorMap.put(FareMessages.ERROR_REDEM_USER_VALIDATION_FAILED, new ErrorDescContainer(Integer.valueOf(7064), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.WARNING_REDEM_USER_VALIDATION_FAILED, new ErrorDescContainer(Integer.valueOf(7065), 2, true, "error"));
        // ONE_BOUND_FARED_ONLY through SPLIT_FAILED_CORPCODE_REMOVED all pass 2, with codes 5697,
        // 5698, 5720 and 5725. WARNING_UNUSED_PROMOTION_CODE after them passes 2 with 7069.
        errorDescriptorMap.put(FareMessages.ONE_BOUND_FARED_ONLY, new ErrorDescContainer(Integer.valueOf(5697), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.TWO_BOUNDS_FARED_BUT_NO_RT, new ErrorDescContainer(Integer.valueOf(5698), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.NON_US_ITINERARY, new ErrorDescContainer(Integer.valueOf(5720), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.SPLIT_FAILED_CORPCODE_REMOVED, new ErrorDescContainer(Integer.valueOf(5725), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.WARNING_UNUSED_PROMOTION_CODE, new ErrorDescContainer(Integer.valueOf(7069), 2, true, "error"));
        // The miles OC pair maps the ERROR_ form to 7068 with 3 and the WARNING_ form to 7067 with
        // 2. 7068 returns for the two ERROR_MILES_OC_FAILURE_* variants and the four EBMS keys,
        // seven FareMessages keys in all. 7067 returns for a FlexPricer warning.
        errorDescriptorMap.put(FareMessages.ERROR_MILES_OC_FAILURE, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.WARNING_MILES_OC_FAILURE, new ErrorDescContainer(Integer.valueOf(7067), 2, true, "error"));
        // INVALID_PROMOTION_CODE uses 7070, one above the unused promotion code warning at 7069,
        // and ERROR_FARE_DISCREPANCY uses 4002.
        errorDescriptorMap.put(FareMessages.INVALID_PROMOTION_CODE, new ErrorDescContainer(Integer.valueOf(7070), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_FARE_DISCREPANCY, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // SPLIT_WITH_BOTH_RESTR_UNRESTR uses 131000. Integer.valueOf caches only -128 to 127 by
        // default, so every code here except -1 is a separate Integer object. Code values taken
        // from descriptors have to be compared with equals, not ==.
        errorDescriptorMap.put(FareMessages.SPLIT_WITH_BOTH_RESTR_UNRESTR, new ErrorDescContainer(Integer.valueOf(131000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_MILES_OC_FAILURE_OC_EXCEPTION, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INCOMPATIBLE_MILES_OPTIONS, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        // The tax equivalent and price scheme warnings pass 2 with 119238 and 122222.
        // ERROR_DISCOUNT_COMBINATION_NOT_ALLOWED after them passes 3 with 10094.
        errorDescriptorMap.put(FareMessages.WARNING_WRONG_TAX_EQUIVALENT_IN_MILES, new ErrorDescContainer(Integer.valueOf(119238), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.WARNING_INVALID_PRICE_SCHEME_REFERENCE, new ErrorDescContainer(Integer.valueOf(122222), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_DISCOUNT_COMBINATION_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(10094), 3, true, "error"));
        // ERROR_INVALID_DISCOUNT_PTC maps to 4002, but ERROR_INVALID_DISCOUNT_PTC_FROM_GL and the
        // three backpricing keys map to 4004, all with 3.
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_DISCOUNT_PTC, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_DISCOUNT_PTC_FROM_GL, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_BACKPRICING_DATE_FORMAT, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_BACKPRICING_DATE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_BACKPRICING_USED_AT_REBOOKING, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The published fares keys alternate codes. The FQ failure and pricing-by-carrier keys use
        // 4002; the two invalid configuration keys use 4004.
        errorDescriptorMap.put(FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_AIRLINE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_CORPOCODE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_PRICING_BY_CARRIER_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // ERROR_SSR_REJECTED_AT_PRICING has its own code, 15700. The refund, NFS, CFF and booked
        // trip keys after it use 4004 or 4000.
        errorDescriptorMap.put(FareMessages.ERROR_SSR_REJECTED_AT_PRICING, new ErrorDescContainer(Integer.valueOf(15700), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_REBOOK_FARING_REFUND_FOUND, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_BAD_NFS_FARE_INPUT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_CFF_FARE_COMMAND, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // ERROR_FMF_INVALID_SERVICE_LEVEL uses 7174, which FlexPricer's FMF codes skip, and
        // ERROR_NO_PARTIAL_PRICING_ALLOWED uses 7270.
        errorDescriptorMap.put(FareMessages.ERROR_FMF_INVALID_SERVICE_LEVEL, new ErrorDescContainer(Integer.valueOf(7174), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_NO_PARTIAL_PRICING_ALLOWED, new ErrorDescContainer(Integer.valueOf(7270), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // WARNING_WRONG_INPUT_UNELIGIBLE_DISCOUNT passes 2 with code 4022. Every 4000, 4002 and
        // 4004 entry in FareMessages passes 3.
        errorDescriptorMap.put(FareMessages.WARNING_WRONG_INPUT_UNELIGIBLE_DISCOUNT, new ErrorDescContainer(Integer.valueOf(4022), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INVALID_TICKET_NUMBER_LIST, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_MINIRULES_BY_FARECLASS_TECHNICAL_ERROR, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // WARNING_MINIRULES_BY_FARECLASS_NO_RULE_FOUND passes 2 with 66318, while the technical
        // error key for the same feature, just above, uses 4004 with 3.
        errorDescriptorMap.put(FareMessages.WARNING_MINIRULES_BY_FARECLASS_NO_RULE_FOUND, new ErrorDescContainer(Integer.valueOf(66318), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.EMPTY_FUNCTION_TYPE_FOR_TAX_INFORMATION, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // The four EBMS keys share 7068 with 3. A consumer that reads only the code sees them
        // exactly as it sees the miles OC errors.
        errorDescriptorMap.put(FareMessages.ERROR_CANT_BUILD_EBMS_REQUEST, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_CANT_CONNECT_EBMS, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INCORRECT_EBMS_RESPONSE, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_EBMS_ERROR, new ErrorDescContainer(Integer.valueOf(7068), 3, true, "error"));
        // WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED is the only FareMessages key that passes 1
        // as the second argument, with code 15499. Seven entries in the whole table pass 1.
        errorDescriptorMap.put(FareMessages.WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED, new ErrorDescContainer(Integer.valueOf(15499), 1, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_INCOMPATIBLE_PRICING_STRATEGY, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // TICKET_NUMBER_NOT_FOUND through INVALID_DOCUMENT_TYPE take consecutive codes 10700 to
        // 10703, so each of the four is distinct by code.
        errorDescriptorMap.put(FareMessages.TICKET_NUMBER_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(10700), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.PRICING_TYPE_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(10701), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.PRICING_COMMAND_FUNCTIONAL_ERROR, new ErrorDescContainer(Integer.valueOf(10702), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.INVALID_DOCUMENT_TYPE, new ErrorDescContainer(Integer.valueOf(10703), 3, true, "error"));
        // OBFCA_STATUS_ONREQUEST_RETURNED and FORM_OF_PAYMENT_FEE_MAY_APPLY use 2222 and 2223 with
        // 2. WARNING_SAME_FLIGHTS_IN_NEW_SELECTION uses 66018 with 2, the same pair given to the
        // MgdsPricer backup warning near the end.
        errorDescriptorMap.put(FareMessages.OBFCA_STATUS_ONREQUEST_RETURNED, new ErrorDescContainer(Integer.valueOf(2222), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.FORM_OF_PAYMENT_FEE_MAY_APPLY, new ErrorDescContainer(Integer.valueOf(2223), 2, true, "error"));
        errorDescriptorMap.put(FareMessages.WARNING_SAME_FLIGHTS_IN_NEW_SELECTION, new ErrorDescContainer(Integer.valueOf(66018), 2, true, "error"));
        // Of the TPCBRQ, interactive IRU and TAUTCQ keys, ERROR_TAUTCQ is the only one mapped to
        // 4002; the other three map to 4004.
        errorDescriptorMap.put(FareMessages.NO_FARE_CALC_WITH_TPCBRQ, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_TAUTCQ, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.NO_OLD_TICKETASS_WITH_TPCBRQ, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // AVAIL_FARE_CURRENCY_DISCREPANCY joins the 5685 group, and the automatic ticket update
        // and name update keys use 4002.
        errorDescriptorMap.put(FareMessages.AVAIL_FARE_CURRENCY_DISCREPANCY, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_AUTOMATIC_TICKET_UPDATE, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.ERROR_NAME_UPDATE, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // Twenty-seven TRAVEL_PASS_* entries follow in this class, and twenty-six of them map to
        // 4002 with 3. The one exception is TRAVEL_PASS_NO_FARE_FOUND, which maps to 5685 like the
        // other no-fare keys. A consumer that branches on the code sees one value for nearly every
        // travel pass failure and must keep the message id to tell them apart.
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_DUPLICATED_SEGMENT_FOUND, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_EXHANGED_CARD, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_FAILED_RETRIEVING_TPC_FARES, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_INACTIVE_CARD, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_INSUFFICIENT_CLIPS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_INTERNAL_ERROR, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LEGAL_ROUTING_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_BOOKING_CLASS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_CLIPCARDS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_CONTRACT_VALIDITY, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_PREPAID_VALIDITY, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_PRODUCTGEO, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_SALES_PERIOD, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_SERVICE_CLASS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_LIMITATION_USAGE_PERIOD, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_NO_LEGAL_PRODUCT_COMBINATION, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_NUMBER_AND_NAME_MISMATCHES, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_NUMBER_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_PRODUCT_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_SEGMENT_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_STATUS_NOT_OK, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_UNKNOWN_EXCEPTION, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // getErrorDescriptor(FareMessages.TRAVEL_PASS_NO_FARE_FOUND) returns a container with
        // 5685, while TRAVEL_PASS_UNKNOWN_EXCEPTION just above gives 4002.
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_NO_FARE_FOUND, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        // The four TRAVEL_PASS_CHANGE_ALLOWED_* keys return to 4002 with 3.
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_NO, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_SAME_CLASS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_SAME_PRODUCT, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_SPECIFIED_CLASSES, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // The five CTX_TP_* keys share 4000 with 3.
        errorDescriptorMap.put(FareMessages.CTX_TP_MISSING_FF_DIRECT_LOGIN, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CTX_TP_MISSING_ITINERARY_INFO, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CTX_TP_UPG_INVALID_SEGMENT_STATUS, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CTX_TP_UPG_BOOKED_ITINERARY_INVALID_TRIP_TYPE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.CTX_TP_MISSING, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // The companion keys take consecutive codes 4823 to 4826, one per key, so each one is
        // distinct by code.
        errorDescriptorMap.put(FareMessages.COMPANION_EXPIRY_DATE, new ErrorDescContainer(Integer.valueOf(4823), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.COMPANION_NON_EXISTENT, new ErrorDescContainer(Integer.valueOf(4824), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.COMPANION_ALREADY_CREATED, new ErrorDescContainer(Integer.valueOf(4825), 3, true, "error"));
        errorDescriptorMap.put(FareMessages.COMPANION_SPONSOR_NAME_INVALID, new ErrorDescContainer(Integer.valueOf(4826), 3, true, "error"));

        // ValuePricer ids. The first three entries are the remaining keys with the "resource" tag,
        // all with 2: the traveller type warning at 7057 and the alternate fares pair at 5400 and
        // 5401. The FareMessages traveller type warning uses 7058, one higher.
        errorDescriptorMap.put(ValuePricerMessages.VALUE_PRICER_TRAVELLER_TYPE_UPGRADE_WARNING, new ErrorDescContainer(Integer.valueOf(7057), 2, true, "resource"));
        errorDescriptorMap.put(ValuePricerMessages.ALTERNATE_FARES_FOUND, new ErrorDescContainer(Integer.valueOf(5400), 2, true, "resource"));
        errorDescriptorMap.put(ValuePricerMessages.ALTERNATE_FARES_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(5401), 2, true, "resource"));
        // MISSING_YY_INCL_AIRLINE_CODE, INVALID_AIRLINE_CODE and AIRLINE_NOT_ALLOWED each have
        // their own code: 7053, 10015 and 10076.
        errorDescriptorMap.put(ValuePricerMessages.MISSING_YY_INCL_AIRLINE_CODE, new ErrorDescContainer(Integer.valueOf(7053), 3, true, "error"));
        errorDescriptorMap.put(ValuePricerMessages.INVALID_AIRLINE_CODE, new ErrorDescContainer(Integer.valueOf(10015), 3, true, "error"));
        errorDescriptorMap.put(ValuePricerMessages.AIRLINE_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(10076), 3, true, "error"));
        // TIME_NEEDED_WHEN_CLOSE_DATES_REQUESTED and COMPLEX_ITINERARY_NOT_ALLOWED_IN_VP use 5713
        // and 5704, both with 3.
        errorDescriptorMap.put(ValuePricerMessages.TIME_NEEDED_WHEN_CLOSE_DATES_REQUESTED, new ErrorDescContainer(Integer.valueOf(5713), 3, true, "error"));
        errorDescriptorMap.put(ValuePricerMessages.COMPLEX_ITINERARY_NOT_ALLOWED_IN_VP, new ErrorDescContainer(Integer.valueOf(5704), 3, true, "error"));
        // Three ValuePricer no-result keys share 5685, and NO_DIRECT_FLIGHT_FOUND below gets its
        // own 5696.
        errorDescriptorMap.put(ValuePricerMessages.NO_ITINERARY_FOUND, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(ValuePricerMessages.ALL_RECOMMENDATION_FILTERED_OUT, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(ValuePricerMessages.NO_FARE_FOUND, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(ValuePricerMessages.NO_DIRECT_FLIGHT_FOUND, new ErrorDescContainer(Integer.valueOf(5696), 3, true, "error"));
        // The throttle keys share 5634 but differ in the second argument:
        // VALUE_PRICER_MAX_CONNEXION passes 3 and THROTTLE_PROCESS_FAILURE passes 2. A reader of
        // that int treats them differently even though the codes match.
        errorDescriptorMap.put(ThrottleMessages.VALUE_PRICER_MAX_CONNEXION, new ErrorDescContainer(Integer.valueOf(5634), 3, true, "error"));
        errorDescriptorMap.put(ThrottleMessages.THROTTLE_PROCESS_FAILURE, new ErrorDescContainer(Integer.valueOf(5634), 2, true, "error"));
        // VALUE_PRICER_NOT_ALLOWED maps to 50001 with 3.
        errorDescriptorMap.put(AuthorizationMessages.VALUE_PRICER_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(50001), 3, true, "error"));
        // The four authorization access failure keys are the only entries with a negative code,
        // -1, and all four pass 1. Code that treats the Integer as positive, or uses it as an
        // index, has to allow for this value.
        errorDescriptorMap.put(AuthorizationMessages.AUTHORIZATION_VP_SITE_PARAMETER_ACCESS_FAILURE, new ErrorDescContainer(Integer.valueOf(-1), 1, true, "error"));
        errorDescriptorMap.put(AuthorizationMessages.AUTHORIZATION_TRAVELER_ID_USER_PARAMETER_ACCESS_FAILURE, new ErrorDescContainer(Integer.valueOf(-1), 1, true, "error"));
        errorDescriptorMap.put(AuthorizationMessages.AUTHORIZATION_VP_COUNTER_USER_PARAMETER_ACCESS_FAILURE, new ErrorDescContainer(Integer.valueOf(-1), 1, true, "error"));
        errorDescriptorMap.put(AuthorizationMessages.AUTHORIZATION_DATABASE_ACCESS_FAILURE, new ErrorDescContainer(Integer.valueOf(-1), 1, true, "error"));

        // FareNotes ids. FARE_NOTES_FAILURE uses 7050 with 2.
        errorDescriptorMap.put(FareNotesMessages.FARE_NOTES_FAILURE, new ErrorDescContainer(Integer.valueOf(7050), 2, true, "error"));
        // Code 7071 appears with both 2 and 3. MR_RESTRICTED passes 2, while MR_RESTRICTED_SITE,
        // MR_RESTRICTED_AWARD_SITE and MR_RESTRICTED_OLD_MODIFY_FLOW pass 3, so the int cannot be
        // derived from the code.
        errorDescriptorMap.put(FareNotesMessages.MR_RESTRICTED, new ErrorDescContainer(Integer.valueOf(7071), 2, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_UNABLE_TO_PROCESS, new ErrorDescContainer(Integer.valueOf(7072), 3, true, "error"));
        // Eight MR_* keys, from MR_INVALID_RECO_NUMBER to MR_NO_TST_FOUND, share 7073 with 3.
        // MR_UNABLE_TO_PROCESS just above has 7072.
        errorDescriptorMap.put(FareNotesMessages.MR_INVALID_RECO_NUMBER, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_NO_FARE_DATA_FOUND, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_INVALID_TST_NUMBER, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_INVALID_PQR_NUMBER, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_CHECK_OFFER_NUMBER, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_INVALID_AIR_OFFER, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_NO_FARE_RULES_FOUND, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_NO_TST_FOUND, new ErrorDescContainer(Integer.valueOf(7073), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_RESTRICTED_SITE, new ErrorDescContainer(Integer.valueOf(7071), 3, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_RESTRICTED_AWARD_SITE, new ErrorDescContainer(Integer.valueOf(7071), 3, true, "error"));
        // The two MR_INFO_* keys use 7081 and 7082 and pass 1, two of the seven entries in the
        // table with that value.
        errorDescriptorMap.put(FareNotesMessages.MR_INFO_FULL_RULES_AVAILABLE, new ErrorDescContainer(Integer.valueOf(7081), 1, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_INFO_FULL_RULES_FORBIDDEN, new ErrorDescContainer(Integer.valueOf(7082), 1, true, "error"));
        errorDescriptorMap.put(FareNotesMessages.MR_RESTRICTED_OLD_MODIFY_FLOW, new ErrorDescContainer(Integer.valueOf(7071), 3, true, "error"));
        // AvailThenFare ids, each with its own code and 3: 4550, 9100, 10077, 10301 and 20074.
        // AVAILABILITY_NOT_FOUND here and FamilyPricerMessages.AVAILABILITY_NOT_FOUND both use
        // 9100.
        errorDescriptorMap.put(AvailThenFareMessages.RECO_NOT_AVAILABLE, new ErrorDescContainer(Integer.valueOf(4550), 3, true, "error"));
        errorDescriptorMap.put(AvailThenFareMessages.AVAILABILITY_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(9100), 3, true, "error"));
        errorDescriptorMap.put(AvailThenFareMessages.ONE_PREFERRED_AIRLINE_AT_LEAST_ERROR_CODE, new ErrorDescContainer(Integer.valueOf(10077), 3, true, "error"));
        errorDescriptorMap.put(AvailThenFareMessages.CHECK_FLIGHT_NUMBER_ERROR_CODE, new ErrorDescContainer(Integer.valueOf(10301), 3, true, "error"));
        errorDescriptorMap.put(AvailThenFareMessages.CHECK_INPUT_FORMAT_ERROR_CODE, new ErrorDescContainer(Integer.valueOf(20074), 3, true, "error"));
        // Currency conversion ids. INVALID_CURRENCY_CODE maps to 64105 with 2, while
        // DatacheckErrors.ERROR_BAD_CURRENCY_CODE uses 64105 with 3, and two FlexPricer conversion
        // warnings reuse 64105 with 2. RATE_CODE_NOT_AVAILABLE through VERIFY_AMOUNT take 64127 to
        // 64130, and MANUAL_CHANGE_AMOUNT jumps to 64135 with 2.
        errorDescriptorMap.put(CurrencyConversionMessages.INVALID_CURRENCY_CODE, new ErrorDescContainer(Integer.valueOf(64105), 2, true, "error"));
        errorDescriptorMap.put(CurrencyConversionMessages.RATE_CODE_NOT_AVAILABLE, new ErrorDescContainer(Integer.valueOf(64127), 3, true, "error"));
        errorDescriptorMap.put(CurrencyConversionMessages.CURR_CONV_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(64128), 3, true, "error"));
        errorDescriptorMap.put(CurrencyConversionMessages.FUTURE_DATE_NOT_PROCESSED, new ErrorDescContainer(Integer.valueOf(64129), 3, true, "error"));
        errorDescriptorMap.put(CurrencyConversionMessages.VERIFY_AMOUNT, new ErrorDescContainer(Integer.valueOf(64130), 3, true, "error"));
        errorDescriptorMap.put(CurrencyConversionMessages.MANUAL_CHANGE_AMOUNT, new ErrorDescContainer(Integer.valueOf(64135), 2, true, "error"));
        // FamilyPricer ids. The three upsell keys take 5004, 5005 and 5006 with 2, in plain,
        // outbound and inbound order.
        errorDescriptorMap.put(FamilyPricerMessages.FARE_FAMILY_UPSELL, new ErrorDescContainer(Integer.valueOf(5004), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.FARE_FAMILY_UPSELL_OUTBOUND, new ErrorDescContainer(Integer.valueOf(5005), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.FARE_FAMILY_UPSELL_INBOUND, new ErrorDescContainer(Integer.valueOf(5006), 2, true, "error"));
        // The no-fare and availability keys come in pairs that share a code: the plain OUTBOUND or
        // INBOUND key passes 2 and its _ERROR twin passes 3. For example, NO_FARE_OUTBOUND is 5686
        // with 2 and NO_FARE_OUTBOUND_ERROR is 5686 with 3. NO_FARE itself joins the shared 5685
        // with 3.
        errorDescriptorMap.put(FamilyPricerMessages.NO_FARE, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.NO_FARE_OUTBOUND, new ErrorDescContainer(Integer.valueOf(5686), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.NO_FARE_INBOUND, new ErrorDescContainer(Integer.valueOf(5687), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.NO_FARE_OUTBOUND_ERROR, new ErrorDescContainer(Integer.valueOf(5686), 3, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.NO_FARE_INBOUND_ERROR, new ErrorDescContainer(Integer.valueOf(5687), 3, true, "error"));
        // The availability pairs follow the same rule. AVAILABILITY_NOT_FOUND_INBOUND is 9201 with
        // 2 and AVAILABILITY_NOT_FOUND_INBOUND_ERROR is 9201 with 3. The outbound pair shares
        // 9200, which FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API also uses.
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(9100), 3, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_OUTBOUND, new ErrorDescContainer(Integer.valueOf(9200), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND, new ErrorDescContainer(Integer.valueOf(9201), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_OUTBOUND_ERROR, new ErrorDescContainer(Integer.valueOf(9200), 3, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND_ERROR, new ErrorDescContainer(Integer.valueOf(9201), 3, true, "error"));
        // The next-day availability keys use 10209, 10240 and 10241 with 2.
        // AVAILABILITY_INBOUND_BEFORE_OUTBOUND uses 10242 with 3.
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NEXT_DAY, new ErrorDescContainer(Integer.valueOf(10209), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NEXT_DAY_OUTBOUND, new ErrorDescContainer(Integer.valueOf(10240), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_NEXT_DAY_INBOUND, new ErrorDescContainer(Integer.valueOf(10241), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.AVAILABILITY_INBOUND_BEFORE_OUTBOUND, new ErrorDescContainer(Integer.valueOf(10242), 3, true, "error"));
        // Both bound-specific traveller type upgrade warnings share 7058 with 2, as
        // FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_WARNING does, but they pass the tag "error"
        // rather than "resource".
        errorDescriptorMap.put(FamilyPricerMessages.TRAVELLER_TYPE_UPGRADE_OUTBOUND_WARNING, new ErrorDescContainer(Integer.valueOf(7058), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.TRAVELLER_TYPE_UPGRADE_INBOUND_WARNING, new ErrorDescContainer(Integer.valueOf(7058), 2, true, "error"));
        // DEPARTURE_TO_SOON passes 3 with 9202. Its outbound and inbound forms pass 2 with 9203
        // and 9204, so here the bound-specific keys get their own codes instead of sharing one.
        errorDescriptorMap.put(FamilyPricerMessages.DEPARTURE_TO_SOON, new ErrorDescContainer(Integer.valueOf(9202), 3, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.DEPARTURE_TO_SOON_OUTBOUND, new ErrorDescContainer(Integer.valueOf(9203), 2, true, "error"));
        errorDescriptorMap.put(FamilyPricerMessages.DEPARTURE_TO_SOON_INBOUND, new ErrorDescContainer(Integer.valueOf(9204), 2, true, "error"));

        // Affinity ids. Codes are reused heavily: setup keys use 9304, search exceptions 9306,
        // origin and destination list keys 9300, theme keys 9301, most parameter validation keys
        // 9302 and most date keys 9303. In this group every WARNING_ key passes 2 and every other
        // key passes 3.
        errorDescriptorMap.put(AffinityMessages.ERROR_AFFINITY_SETUP_INVALID_THEMES, new ErrorDescContainer(Integer.valueOf(9304), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_AFFINITY_SETUP_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9304), 3, true, "error"));
        // ERROR_MAX_CPU_REACHED uses 4002 instead of a 93xx code, and
        // ERROR_AFFINITY_SEARCH_EXCEPTION uses 9306, the code the MSP keys share further down.
        errorDescriptorMap.put(AffinityMessages.ERROR_MAX_CPU_REACHED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_AFFINITY_SEARCH_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        // Five origin list keys map to 9300, and the exception-during-validation key after them
        // maps to 4004.
        errorDescriptorMap.put(AffinityMessages.ERROR_ORIGIN_LOCATION_LIST_EMPTY, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_ORIGIN_LOCATION_LIST_ERROR, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_ORIGIN_LOCATION_LIST_DECODING, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_ORIGIN_RESTRICTED_LOCATION_LIST_DECODING, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_ORIGIN_LOCATION_LIST_EMPTY_AFTER_PROCESSING, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_ORIGIN_EXCEPTION_DURING_ORIGIN_LOCATION_LIST_VALIDATION, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // All six destination list keys map to 9300 with 3.
        errorDescriptorMap.put(AffinityMessages.ERROR_DESTINATION_LOCATION_LIST_EMPTY, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DESTINATION_LOCATION_LIST_ERROR, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DESTINATION_LOCATION_LIST_DECODING, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DESTINATION_RESTRICTED_LOCATION_LIST_DECODING, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DESTINATION_LOCATION_LIST_EMPTY_AFTER_PROCESSING, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DESTINATION_EXCEPTION_DURING_DESTINATION_LOCATION_LIST_VALIDATION, new ErrorDescContainer(Integer.valueOf(9300), 3, true, "error"));
        // The four theme keys share 9301.
        errorDescriptorMap.put(AffinityMessages.ERROR_THEME_INVALID_THEME_CODE, new ErrorDescContainer(Integer.valueOf(9301), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_THEME_INACTIVE_THEME, new ErrorDescContainer(Integer.valueOf(9301), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_THEME_ERROR_SOLVING_THEME, new ErrorDescContainer(Integer.valueOf(9301), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_THEME_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9301), 3, true, "error"));
        // From here, the trip type, pricing type, date granularity, grouping type, user currency,
        // budget and fare family keys all map to 9302 with 3: twenty-two keys on one code.
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_TYPE_MISSING, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_TYPE_BAD_TRIP_TYPE, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_TYPE_NOT_AUTHORISED, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_TYPE_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_PRICING_TYPE_MISSING, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_PRICING_TYPE_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_PRICING_TYPE_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_GRANULARITY_MISSING, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_GRANULARITY_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_GRANULARITY_LOWEST_PRICE_SELECTION_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_GRANULARITY_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_GROUPING_TYPE_MISSING, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_GROUPING_TYPE_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_GROUPING_TYPE_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_USER_CURRENCY_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_USER_CURRENCY_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_BUDGET_MISSING, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_BUDGET_INVALID_MAXIMUM_PRICE, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_BUDGET_INVALID_CURRENCY, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_BUDGET_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_FAREFAMILY_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_FAREFAMILY_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        // The outbound and inbound date keys that follow map to 9303 with 3.
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_AFTER_INBOUND, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_MISSING, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_INVALID_FORMAT, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_INVALID_WEEKDAYS, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_MAX_OUTBOUND_DATE_AFTER_MAX_AVAIL_DATE, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_MIN_OUTBOUND_DATE_BEFORE_MIN_AVAIL_DATE, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_OUTBOUND_ERROR_WHILE_DATE_SHIFTING, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_SHIFTING_REQUIRED_BUT_DISABLED, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_ERROR_RETRIEVING_SITE_PARAMETERS, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_EXCEPTION_DURING_DATE_VALIDATION, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_EXCEPTION_WRONG_DATE_FORMAT, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_BEFORE_OUTBOUND, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_INVALID_FORMAT, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_INVALID_WEEKDAYS, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_MAX_INBOUND_DATE_AFTER_MAX_AVAIL_DATE, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_MIN_INBOUND_DATE_BEFORE_MIN_AVAIL_DATE, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_ERROR_WHILE_DATE_SHIFTING, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        // Of the trip duration keys, the minimum-duration one uses 9308 and the other three use
        // 9303.
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_DURATION_MIN_TRIP_DUR_BEFORE_MIN_PERMITTED_TRIP_DUR, new ErrorDescContainer(Integer.valueOf(9308), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_DURATION_MAX_TRIP_DUR_AFTER_MAX_PERMITTED_TRIP_DUR, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_DURATION_MAX_OUTBOUND_DATE_PLUS_MAX_TRIP_DUR_AFTER_MAX_AVAIL_DATE, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_TRIP_DURATION_EXCEPTION_DURING_TRIP_DURATION_VALIDATION, new ErrorDescContainer(Integer.valueOf(9303), 3, true, "error"));
        // WARNING_DATE_SHIFTING_APPLIED uses 9305 with 2, and no other key in the table has that
        // code.
        errorDescriptorMap.put(AffinityMessages.WARNING_DATE_SHIFTING_APPLIED, new ErrorDescContainer(Integer.valueOf(9305), 2, true, "error"));
        // Thirteen more keys, from ERROR_BOUND_ID_INVALID to ERROR_INVALID_CFF_REQ_IN_FARECACHE,
        // join 9302 with 3. That brings the Affinity keys on 9302 to thirty-five.
        errorDescriptorMap.put(AffinityMessages.ERROR_BOUND_ID_INVALID, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_FARE_FAMILY_SEARCH_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_DATE_INBOUND_AND_TRIP_DURATION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MINIMUM_BUDGET_HIGHER_THAN_MAXIMUM, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MILES_BUDGET_NOT_INTEGER, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_PRICE_QUALIFIER, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_AWARD_CODE_LEVEL, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_AMOUNT_OPTIONS, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_AMOUNT_LENGTH, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_CFF_LENGTH, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_TOO_MANY_CFF, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_CFF_EXCEPTION, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_CFF_REQ_IN_FARECACHE, new ErrorDescContainer(Integer.valueOf(9302), 3, true, "error"));
        // WARNING_PRICE_DISCREPANCY_EXCEEDING_THRESHOLD and three of the fee warnings share 9350
        // with 2, and WARNING_FEES_NOT_APPLIED has 9352.
        // ERROR_MANDATORY_AFFINITY_SEARCH_PARAMETERS_MISSING, between them, uses 9351 with 3.
        errorDescriptorMap.put(AffinityMessages.WARNING_PRICE_DISCREPANCY_EXCEEDING_THRESHOLD, new ErrorDescContainer(Integer.valueOf(9350), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MANDATORY_AFFINITY_SEARCH_PARAMETERS_MISSING, new ErrorDescContainer(Integer.valueOf(9351), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_FEES_NOT_APPLIED, new ErrorDescContainer(Integer.valueOf(9352), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_FEES_MISSING_IN_AFFINITY, new ErrorDescContainer(Integer.valueOf(9350), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_FEES_AMOUNT_DISCREPANCY, new ErrorDescContainer(Integer.valueOf(9350), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_FEES_MISSING_AFTER_AFFINITY, new ErrorDescContainer(Integer.valueOf(9350), 2, true, "error"));
        // The tier level and result count warnings use 9353 and 9360 with 2. Both codes return
        // later: 9353 for WARNING_TIER_LEVEL_DISCREPANCY_SITE_PROFILE and 9360 for
        // WARNING_MSP_TOO_MANY_RESULTS.
        errorDescriptorMap.put(AffinityMessages.WARNING_TIER_LEVEL_DISCREPANCY, new ErrorDescContainer(Integer.valueOf(9353), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_TOO_MANY_RESULTS, new ErrorDescContainer(Integer.valueOf(9360), 2, true, "error"));
        // ERROR_NO_CURRENCY_FOR_AFFINITY and ERROR_INVALID_PRICING_TYPE_RULE_CONFIG use 4004. The
        // TTL confidence warning uses 9370 with 2, and the no-match error uses 9380 with 3.
        errorDescriptorMap.put(AffinityMessages.ERROR_NO_CURRENCY_FOR_AFFINITY, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_SOME_AFFINITY_SEARCH_RESULTS_BEFORE_TTL_CONFIDENCE, new ErrorDescContainer(Integer.valueOf(9370), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_NO_RESULT_MATCHES_AFFINITY_SEARCH_DATA, new ErrorDescContainer(Integer.valueOf(9380), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_INVALID_PRICING_TYPE_RULE_CONFIG, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // UNKNOWN_MSP_ERROR and the twenty-five ERROR_MSP_* keys after it all map to 9306 with 3,
        // so with ERROR_AFFINITY_SEARCH_EXCEPTION, twenty-seven Affinity keys report 9306.
        errorDescriptorMap.put(AffinityMessages.UNKNOWN_MSP_ERROR, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_UNKNOWN_MESSAGE_VERSION, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_CHECK_FORMAT, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_TOO_MANY_ORIGINS, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_TOO_MANY_DESTINATIONS, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_DATE, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_DEPARTURE_DATES_RANGE, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_DEPARTURE_DAYS_RANGE, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_AMOUNT, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_TIER_LEVEL_CODE, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_TOO_MANY_OFFICE_ID, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_ORIGIN, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_AGGREGATION_OPTION, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_OWC_VALUE, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_AGGREGATION_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_MISSING_FREQUENT_TRAVELLER_INFO, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_NO_RESULT_FOUND, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_BAD_CURRENCY, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_AMOUNT_RANGE, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_DAYS_OF_WEEK, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_STAY_DURATION, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_TECHNICAL_ERROR, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_MAX_RESPONSE_SIZE_REACHED, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_INVALID_MARKET_DATASET, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_OFFICE_VALIDATION, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_MSP_COUNTRY_VALIDATION, new ErrorDescContainer(Integer.valueOf(9306), 3, true, "error"));
        // WARNING_MSP_TOO_MANY_RESULTS reuses 9360, and the weather input warning uses 9312, both
        // with 2.
        errorDescriptorMap.put(AffinityMessages.WARNING_MSP_TOO_MANY_RESULTS, new ErrorDescContainer(Integer.valueOf(9360), 2, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_WRONG_INPUT_WEATHER_SEARCH, new ErrorDescContainer(Integer.valueOf(9312), 2, true, "error"));
        // The four ERROR_CONCURRENT_* keys share 4000 with 3, as the FlexPricerMessages
        // CONCURRENT_* keys do.
        errorDescriptorMap.put(AffinityMessages.ERROR_CONCURRENT_TIME_OUT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_CONCURRENT_FATAL, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_CONCURRENT_LOAD_OVERFLOW, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.ERROR_CONCURRENT_NO_QUERY, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(AffinityMessages.WARNING_TIER_LEVEL_DISCREPANCY_SITE_PROFILE, new ErrorDescContainer(Integer.valueOf(9353), 2, true, "error"));
        // ERROR_WEATHER_DATA_PROCESSING uses 9316 with 3, the last Affinity entry.
        errorDescriptorMap.put(AffinityMessages.ERROR_WEATHER_DATA_PROCESSING, new ErrorDescContainer(Integer.valueOf(9316), 3, true, "error"));

        // DatacheckErrors ids. Every entry in this group passes 3 and "error".
        // TRAVEL_PASS_MISSING_ACCOUNT_NUMBER has 13022, not the 4002 of the FareMessages travel
        // pass keys.
        errorDescriptorMap.put(DatacheckErrors.TRAVEL_PASS_MISSING_ACCOUNT_NUMBER, new ErrorDescContainer(Integer.valueOf(13022), 3, true, "error"));
        // Both bad traveller number keys share 10054. ERROR_BAD_CABIN uses 10040, and
        // ERROR_BAD_CURRENCY_CODE uses 64105.
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_TRAVELLER_NUMBER, new ErrorDescContainer(Integer.valueOf(10054), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE_NUMBER, new ErrorDescContainer(Integer.valueOf(10054), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_CABIN, new ErrorDescContainer(Integer.valueOf(10040), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_CURRENCY_CODE, new ErrorDescContainer(Integer.valueOf(64105), 3, true, "error"));
        // The external fares keys use 4000, except ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_MATCHING,
        // which uses 5685.
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXTERNAL_FARES_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_MATCHING, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXTERNAL_FARES_BAD_TRAVELLER_NUMBER, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT_NEGATIVE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // Code 10003 is the most common Datacheck code: the bad command, parameter, fare type and
        // response type keys use it, and so does a long run of invalid option keys below. Across
        // the table, 10003 also serves FareMessages and FlexPricerMessages keys.
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_FARE_COMMAND_ID, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_PARAMETER_ID, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_FARE_TYPE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // ERROR_BAD_TRAVELLER_TYPE uses 1049, ERROR_BAD_TRIP_TYPE uses 10010 and
        // ERROR_INVALID_TRAVELLER_TYPE uses 10050.
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE, new ErrorDescContainer(Integer.valueOf(1049), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_TRIP_TYPE, new ErrorDescContainer(Integer.valueOf(10010), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_TRAVELLER_TYPE, new ErrorDescContainer(Integer.valueOf(10050), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_LIST_ITINERARY_MILES_COST, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // The four excluded route keys take consecutive codes 10401 to 10404. The
        // AvailabilitySteeringMessages and RedirectionChainMessages keys continue that series at
        // 10405 to 10408, near the end of the method.
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXCLUDED_ROUTE, new ErrorDescContainer(Integer.valueOf(10401), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXCLUDED_ROUTE_FOR_TRAVEL_DATES, new ErrorDescContainer(Integer.valueOf(10402), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXCLUDED_ROUTE_FOR_TRAVEL_DATES_UNTIL, new ErrorDescContainer(Integer.valueOf(10403), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_EXCLUDED_ROUTE_FOR_TRAVEL_DATES_FROM, new ErrorDescContainer(Integer.valueOf(10404), 3, true, "error"));
        // The fare discount checks map to 4002, apart from ERROR_INVALID_FARE_DISCOUNT_SETUP,
        // which maps to 7831.
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_FARE_DISCOUNT_PAX_CATEGORY_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_FARE_DISCOUNT_ID_CARD_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_FARE_DISCOUNT_WRONG_DATE_OF_BIRTH_FORMAT, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_FARE_DISCOUNT_AGE_OF_MINOR_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT_SETUP, new ErrorDescContainer(Integer.valueOf(7831), 3, true, "error"));
        // The four PTC and custom PTC keys here map to 4002. Their ERROR_GEN_* counterparts below
        // map to 10003 instead.
        errorDescriptorMap.put(DatacheckErrors.ERROR_PTC_DIFFERENT_DISCOUNTS_FOR_SAME_PAX, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_PTC_COMBINATION_WITH_FD_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_CUSTOM_PTC_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // The three slice and dice keys share 4020.
        errorDescriptorMap.put(DatacheckErrors.ERROR_SLICE_AND_DICE_WRONG_FORMAT, new ErrorDescContainer(Integer.valueOf(4020), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_PARTIAL_SLICE_AND_DICE_INFORMATION, new ErrorDescContainer(Integer.valueOf(4020), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_SLICE_AND_DICE_INVALID_SEQUENCE, new ErrorDescContainer(Integer.valueOf(4020), 3, true, "error"));
        // ERROR_CROSS_OVER_DATE_CDC uses 10000, and ERROR_BAD_RESPONSE_TYPE returns to 10003.
        errorDescriptorMap.put(DatacheckErrors.ERROR_CROSS_OVER_DATE_CDC, new ErrorDescContainer(Integer.valueOf(10000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_RESPONSE_TYPE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // The location, country and rate code keys take 64124 to 64126, just below the
        // CurrencyConversion run that starts at 64127. ERROR_BAD_CONVERSION_DATE uses 131032.
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_LOCATION, new ErrorDescContainer(Integer.valueOf(64124), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_COUNTRY, new ErrorDescContainer(Integer.valueOf(64125), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_RATE_CODE, new ErrorDescContainer(Integer.valueOf(64126), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_BAD_CONVERSION_DATE, new ErrorDescContainer(Integer.valueOf(131032), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_UNADAPTED_RESPONSE_TYPE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // ERROR_COMPANION_MODE_NOT_DEFINED uses 4004, and the three list pricing option keys that
        // follow share 8178.
        errorDescriptorMap.put(DatacheckErrors.ERROR_COMPANION_MODE_NOT_DEFINED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MISSING_LIST_PRICING_OPTIONS, new ErrorDescContainer(Integer.valueOf(8178), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_PRICE_BY_INPUT, new ErrorDescContainer(Integer.valueOf(8178), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_LIST_PRICING_OPTIONS_SIZE_EXCEEDED, new ErrorDescContainer(Integer.valueOf(8178), 3, true, "error"));
        // From ERROR_INVALID_WITHHOLD_OPTION through ERROR_INVALID_PTC_DISCOUNT, thirteen keys all
        // map to 10003.
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_WITHHOLD_OPTION, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_EXEMPT_OPTION, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_CURRENCY_CODE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MAX_CORPORATE_CODES_EXCEEDED, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_TYPE_CORPORATE_FARE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_CORPORATE_CODE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_FARE_CLASS, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_AIRLINE_CODE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_POS_POT, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_GEN_CUSTOM_PTC_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_GEN_PTC_DIFFERENT_DISCOUNTS_FOR_SAME_PAX, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_GEN_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_PTC_DISCOUNT, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // ERROR_UNMATCHED_INFANTS uses 5124. The split trip type and validating carrier keys share
        // 5200 with CommonMessages.ERROR_CLIENT_SITE_CONFIGURATION.
        errorDescriptorMap.put(DatacheckErrors.ERROR_UNMATCHED_INFANTS, new ErrorDescContainer(Integer.valueOf(5124), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_SPLIT_BAD_TRIP_TYPE, new ErrorDescContainer(Integer.valueOf(5200), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER, new ErrorDescContainer(Integer.valueOf(5200), 3, true, "error"));
        // ERROR_INCONSISTENT_PRICE_BY_INPUT uses 100003, and the two minirules tag keys use
        // 2000002, the largest code in the table.
        errorDescriptorMap.put(DatacheckErrors.ERROR_INCONSISTENT_PRICE_BY_INPUT, new ErrorDescContainer(Integer.valueOf(100003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MINIRULES_BY_FARECLASS_NO_TAG, new ErrorDescContainer(Integer.valueOf(2000002), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MINIRULES_BY_FARECLASS_TAG_BAD_FORMAT, new ErrorDescContainer(Integer.valueOf(2000002), 3, true, "error"));
        // Eleven married segment and segment list checks, from ERROR_TOO_MANY_MARRIED_SEGMENTS to
        // UPG_ERROR_REQUESTED_SEGMENT_NOT_IN_BOOKED_TRIP, share 4000.
        // ERROR_SEGMENT_MARRIAGE_BROKEN at the end of the group uses 4000 too.
        errorDescriptorMap.put(DatacheckErrors.ERROR_TOO_MANY_MARRIED_SEGMENTS, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MARRIED_SEGMENT_GROUP_WO_SEGMENT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MARRIED_SEGMENT_NOT_IN_LIST_OF_SEGMENTS, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INCONTINUOUS_MARRIED_SEGMENTS, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MISSING_SEGMENT_IDENTIFIER, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_NO_REQUESTED_SEGMENT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_SEGMENTS_NOT_ORDERED_ASCENDING, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MARRIED_SEGMENT_BELONGING_TWO_GROUPS, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_DATE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_RBD_INPUT_NOT_ASSOCIATED_TO_ANY_CABIN, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.UPG_ERROR_REQUESTED_SEGMENT_NOT_IN_BOOKED_TRIP, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // NOSHOW_SEGMENT_NOT_SUPPORTED_IN_UPGRADE and FLOWN_CANNOT_BE_CHANGED have their own
        // codes, 8101 and 26800, and STAFF_AVAILABILITY_NOT_AUTHORISED uses 4004.
        errorDescriptorMap.put(DatacheckErrors.NOSHOW_SEGMENT_NOT_SUPPORTED_IN_UPGRADE, new ErrorDescContainer(Integer.valueOf(8101), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.FLOWN_CANNOT_BE_CHANGED, new ErrorDescContainer(Integer.valueOf(26800), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.STAFF_AVAILABILITY_NOT_AUTHORISED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The form of payment fee condition and segment id keys use 10003. The bound id and PTC
        // request keys from ERROR_INVALID_BOUND_ID onward use 4004.
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_SEGMENT_ID, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_BOUND_ID, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_PTC_REQUESTED_INVALID, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_INVALID_TRAVELLER_ID_REQUESTED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_PREVIOUS_PTC_REQUESTED_IS_CUMULATIVE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_PTC_REQUESTED_IN_PARTIAL_REFUND, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(DatacheckErrors.ERROR_SEGMENT_MARRIAGE_BROKEN, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));

        // FlexPricer ids. The first keys take their own 71xx codes, which do not follow key order.
        // ERROR_TRIP_TYPE_MISSING is 7101, ERROR_BAD_TRIP_TYPE is 7102,
        // ERROR_TRIP_TYPE_NOT_AUTHORISED is 7103, and ERROR_INVALID_TIME_WINDOW_VALUE, listed
        // first, is 7104.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_TIME_WINDOW_VALUE, new ErrorDescContainer(Integer.valueOf(7104), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TRIP_TYPE_MISSING, new ErrorDescContainer(Integer.valueOf(7101), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_BAD_TRIP_TYPE, new ErrorDescContainer(Integer.valueOf(7102), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TRIP_TYPE_NOT_AUTHORISED, new ErrorDescContainer(Integer.valueOf(7103), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FARE_FAMILY_NOT_AUTHORISED, new ErrorDescContainer(Integer.valueOf(7111), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INBOUND_DATE_LATER_MAX_DATE, new ErrorDescContainer(Integer.valueOf(7113), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INBOUND_EARLIER_OUTBOUND, new ErrorDescContainer(Integer.valueOf(7114), 3, true, "error"));
        // The two date range keys use 7105 and 7106. The duration, availability limit, CFF count
        // and CFF unknown keys then take 7107 to 7110.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_WRONG_DATE_RANGE_30_15, new ErrorDescContainer(Integer.valueOf(7105), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_WRONG_DATE_RANGE_15_7, new ErrorDescContainer(Integer.valueOf(7106), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_BAD_TRIP_DURATION_LIMIT, new ErrorDescContainer(Integer.valueOf(7107), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INBOUND_DATE_LATER_MAX_AVAIL_LIMIT, new ErrorDescContainer(Integer.valueOf(7108), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_COMMERCIAL_FF, new ErrorDescContainer(Integer.valueOf(7109), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_CFF_UNKNOWN, new ErrorDescContainer(Integer.valueOf(7110), 3, true, "error"));
        // ERROR_TOO_MANY_TRAVELLERS uses 5117, and ERROR_NO_FARE_FAMILY uses 7112, filling the gap
        // between 7111 and 7113 above.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_TRAVELLERS, new ErrorDescContainer(Integer.valueOf(5117), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_FARE_FAMILY, new ErrorDescContainer(Integer.valueOf(7112), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY, new ErrorDescContainer(Integer.valueOf(7130), 3, true, "error"));
        // The four CFF set keys share 4002.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_CFF_SET_PANEL_TYPE, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_CFF_SETS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_CALENDAR_CFF_SETS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_UPSELL_CFF_SETS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        // The light fare family keys take 7131 to 7141 in order and skip 7142, which
        // CommonMessages.ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED holds. The next keys continue at
        // 7143 and run to 7153.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_CABIN_COMMERCIAL_AND_LIGHT_FARE_FAMILY_COEXIST, new ErrorDescContainer(Integer.valueOf(7131), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_PROVIDE_FARE_OPTIONS, new ErrorDescContainer(Integer.valueOf(7132), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID, new ErrorDescContainer(Integer.valueOf(7133), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE_OR_INVALID, new ErrorDescContainer(Integer.valueOf(7134), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_PROVIDE_EITHER_BOOKING_CODE_OR_FARE_CLASS, new ErrorDescContainer(Integer.valueOf(7135), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_BOTH_BOOKING_CODE_AND_FARE_CLASS, new ErrorDescContainer(Integer.valueOf(7136), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS, new ErrorDescContainer(Integer.valueOf(7137), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_TYPE, new ErrorDescContainer(Integer.valueOf(7138), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_COMBINABILITY, new ErrorDescContainer(Integer.valueOf(7139), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NO_FARE_COMBINABILITY, new ErrorDescContainer(Integer.valueOf(7140), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NO_HIERARCHY, new ErrorDescContainer(Integer.valueOf(7141), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_DATE_RANGE, new ErrorDescContainer(Integer.valueOf(7143), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_LIGHT_FARE_FAMILILES, new ErrorDescContainer(Integer.valueOf(7144), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_PROVIDE_TRIP_DURATION, new ErrorDescContainer(Integer.valueOf(7145), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS, new ErrorDescContainer(Integer.valueOf(7146), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_PRICE_BY_INPUT, new ErrorDescContainer(Integer.valueOf(7147), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_CORPORATE_FARE_TYPE, new ErrorDescContainer(Integer.valueOf(7148), 3, true, "error"));
        // The four light fare family attribute keys take 7149 to 7152.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_PRIME_BOOKING_CODE, new ErrorDescContainer(Integer.valueOf(7149), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_BRAND_NAME, new ErrorDescContainer(Integer.valueOf(7150), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE, new ErrorDescContainer(Integer.valueOf(7151), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_HIERARCHY_CODE, new ErrorDescContainer(Integer.valueOf(7152), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_TRIP_DURATION_AND_DATE_RANGE, new ErrorDescContainer(Integer.valueOf(7153), 3, true, "error"));
        // ERROR_INVALID_CABIN uses 4002, and the two warnings after it pass 2 with 7067 and 7154.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_CABIN, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_SOME_FARE_PARTITIONS_HAVE_NO_DEFINED_MILES_COST, new ErrorDescContainer(Integer.valueOf(7067), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_SERVICE_FEE_PER_PASSENGER_SEGMENT_DEFINED, new ErrorDescContainer(Integer.valueOf(7154), 2, true, "error"));
        // ERROR_REBOOKING_MISSING_CFF_IN_INPUT passes 2 with 7130, while
        // ERROR_NO_COMMERCIAL_FARE_FAMILY above passes 3 with the same code. The prefix of a key
        // name does not by itself fix the int.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_REBOOKING_MISSING_CFF_IN_INPUT, new ErrorDescContainer(Integer.valueOf(7130), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_DATE_RANGE_ATC_SHOPPER, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // Both ERROR_COMPLEX_SAME_CITY_PAIR_* keys share 7123 with 3.
        // ModifyItineraryMessages.ERROR_SAME_CITY_PAIR_TWICE uses the same 7123 with 2.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_SAME_CITY_PAIR_IN_SEGMENTS, new ErrorDescContainer(Integer.valueOf(7123), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_SAME_CITY_PAIR_AS_IN_1ST_SEG, new ErrorDescContainer(Integer.valueOf(7123), 3, true, "error"));
        // Three all-calendars keys share 7301, and the no-recommendation one uses 9207.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_TRIP_TYPE_NOT_AUTHORISED, new ErrorDescContainer(Integer.valueOf(7301), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_PRICING_TYPE_NOT_AUTHORISED, new ErrorDescContainer(Integer.valueOf(7301), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_INVALID_DATE_RANGES, new ErrorDescContainer(Integer.valueOf(7301), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_NO_RECOMENDATIONS, new ErrorDescContainer(Integer.valueOf(9207), 3, true, "error"));
        // The complex itinerary and requested segment flexibility keys use 7156 and 7155.
        // WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW uses 66017 with 2, one below the 66018 of the
        // MgdsPricer backup warning.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_ITINERARY_FLEXIBILITY, new ErrorDescContainer(Integer.valueOf(7156), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_REQ_SEGMENT_FLEXIBILITY, new ErrorDescContainer(Integer.valueOf(7155), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW, new ErrorDescContainer(Integer.valueOf(66017), 2, true, "error"));
        // The flown, no-show and unchanged bound checks share 4004.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FLOWN_SEGMENT_CHANGED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_SHOW_SEGMENT_NOT_CHANGED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INCOMPATIBLE_SEGMENTS_IN_UNCHANGED_BOUND, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The FMF keys take 7171, 7172, 7173, 7175 and 7176; 7174 belongs to
        // FareMessages.ERROR_FMF_INVALID_SERVICE_LEVEL. The FMF site config key uses 4004.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID, new ErrorDescContainer(Integer.valueOf(7171), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FMF_INVALID_SEGMENT_TO_CHANGE_ID, new ErrorDescContainer(Integer.valueOf(7172), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FMF_NUMBER_SL_NOT_MATCH_REQ_SEG, new ErrorDescContainer(Integer.valueOf(7173), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FMF_HIERARCHY_NOT_IN_SL_RANGE, new ErrorDescContainer(Integer.valueOf(7175), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FMF_TOO_MANY_CFF_REQUESTED, new ErrorDescContainer(Integer.valueOf(7176), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FMF_INVALID_SITE_CONFIG, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The five WARNING_FMF_* keys take 9080 to 9084, all with 2.
        errorDescriptorMap.put(FlexPricerMessages.WARNING_FMF_SERVICE_LEVEL_CHANGED, new ErrorDescContainer(Integer.valueOf(9080), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_FMF_INITIAL_JOURNEY_NOT_AVAILABLE, new ErrorDescContainer(Integer.valueOf(9081), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_FMF_INITIAL_JOURNEY_IS_NOT_PRICED, new ErrorDescContainer(Integer.valueOf(9082), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_FMF_NO_ALTERNATE_JOURNEY_FOUND, new ErrorDescContainer(Integer.valueOf(9083), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_FMF_NO_ALTERNATE_RECOMMENDATION_FOUND, new ErrorDescContainer(Integer.valueOf(9084), 2, true, "error"));
        // Ten override, ATC request and award pricer flow keys, from NO_FD_AND_PTC_OVERRIDE to
        // ERROR_AWARD_PRICER_WRONG_FLOW_SPEC_OFFER, share 4004.
        errorDescriptorMap.put(FlexPricerMessages.NO_FD_AND_PTC_OVERRIDE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_PTC_OVERRIDE_AND_DYN_WAIVER, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_PTC_OVERRIDE_AND_SERVICE_FEE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_PTC_OVERRIDE_AND_PRICING_OWD, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ATC_REQUEST_ADT_PTC_NULL_OR_EMPTY, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.FORCE_OWC_FALSE_AND_PARTIAL_CH, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_WRONG_DATE_RANGE, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_WRONG_FLOW_OWD, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_WRONG_FLOW_COMPLEX, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_WRONG_FLOW_SPEC_OFFER, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The two centered date range keys use 10034 and 10039, and the APIV2 and site config keys
        // after them return to 4004.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_INVALID_NOT_CENTERED_DATE_RANGE, new ErrorDescContainer(Integer.valueOf(10034), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_INVALID_CENTERED_DATE_RANGE, new ErrorDescContainer(Integer.valueOf(10039), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_APIV2_NOT_SUPPORTED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.INVALID_SITE_CONFIG_USELESS_RECOMMENDATION, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.INVALID_SITE_CONFIG_OWC_ENHANCEMENTS, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // NO_REAL_RECO_FOUND_FP passes 2 with 7190. The two tax keys after it use 4004, and
        // ERROR_AWARD_UNABLE_TO_PARSE_MILES uses 4200.
        errorDescriptorMap.put(FlexPricerMessages.NO_REAL_RECO_FOUND_FP, new ErrorDescContainer(Integer.valueOf(7190), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_YQR_TAX_NOT_SUPPORTED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_PRICER_UST_TAX_NOT_SUPPORTED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_AWARD_UNABLE_TO_PARSE_MILES, new ErrorDescContainer(Integer.valueOf(4200), 3, true, "error"));
        // NO_FARE joins the 5685 group, and API_ERROR uses 4002. WARNING_LSA_INVALID_CONFIG passes
        // 2 with 4044.
        errorDescriptorMap.put(FlexPricerMessages.NO_FARE, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.API_ERROR, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_LSA_INVALID_CONFIG, new ErrorDescContainer(Integer.valueOf(4044), 2, true, "error"));
        // The extractor, trip type check, FP input check and recommendation cache keys share 4000
        // with 3, eight keys in all. SELECT_RECO_EMPTY_CACHE then uses 3010.
        errorDescriptorMap.put(FlexPricerMessages.KNF_EX_EXTRACTOR, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.REMOTE_EX_EXTRACTOR, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.KNF_EX_TRIPTYPE_CHECK, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.REMOTE_EX_TRIPTYPE_CHECK, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.KNF_EX_FPINPUT_CHECK, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.REMOTE_EX_FPINPUT_CHECK, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.GET_RECO_NULL_REQUEST, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.GET_RECO_EMPTY_CACHE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.SELECT_RECO_EMPTY_CACHE, new ErrorDescContainer(Integer.valueOf(3010), 3, true, "error"));
        // Five pricing type and panel type keys share 10003.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_PRICING_TYPE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_MISSING_PRICING_TYPE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_ABUSED_PRICING_TYPES_DEFINED, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIST_PRICING_TYPE_NOT_DEFINED, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_PANEL_TYPE, new ErrorDescContainer(Integer.valueOf(10003), 3, true, "error"));
        // WARNING_SHIFTED_CALENDAR passes 2 with 7127. The date, filler, POS POT and fare option
        // keys after it use 4000.
        errorDescriptorMap.put(FlexPricerMessages.WARNING_SHIFTED_CALENDAR, new ErrorDescContainer(Integer.valueOf(7127), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.BAD_DATE, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.FILLER_UNKNOWN_ERROR, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_GET_POS_POT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_FARE_OPTIONS, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // ERROR_TOO_MANY_SAME_DATE_CITY_PAIRS uses 10203, ERROR_INVALID_TIME uses 15032 and
        // ERROR_SERVICE_LEVEL_NOT_DEFINED uses 4004.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_SAME_DATE_CITY_PAIRS, new ErrorDescContainer(Integer.valueOf(10203), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_TIME, new ErrorDescContainer(Integer.valueOf(15032), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_SERVICE_LEVEL_NOT_DEFINED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The five CONCURRENT_* keys share 4000.
        errorDescriptorMap.put(FlexPricerMessages.CONCURRENT_TIME_OUT, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.CONCURRENT_LOAD_OVERFLOW, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.CONCURRENT_FATAL, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.CONCURRENT_NO_FILLER, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.CONCURRENT_NO_QUERY, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        // Both sort tag keys share 7116, and the two currency code conversion warnings share 64105
        // with 2.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_EMPTY_SORT_TAG, new ErrorDescContainer(Integer.valueOf(7116), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_SORT_TAG, new ErrorDescContainer(Integer.valueOf(7116), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_EMPTY_CURRENCY_CODE_CONVERSION, new ErrorDescContainer(Integer.valueOf(64105), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.WARNING_INVALID_CURRENCY_CODE_CONVERSION, new ErrorDescContainer(Integer.valueOf(64105), 2, true, "error"));
        // FLOW_BACKUP_INVALID uses 4000, ERROR_BAD_NFS_FARE_INPUT uses 4002 and
        // ERROR_LIST_TRAVELLER_EMPTY uses 4011.
        errorDescriptorMap.put(FlexPricerMessages.FLOW_BACKUP_INVALID, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_BAD_NFS_FARE_INPUT, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIST_TRAVELLER_EMPTY, new ErrorDescContainer(Integer.valueOf(4011), 3, true, "error"));
        // The three connection keys take 119280 to 119282.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_TOO_MANY_INCLUDE_CONNECTIONS, new ErrorDescContainer(Integer.valueOf(119280), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_DIRECT_FLIGHT_WITH_CONNECTION, new ErrorDescContainer(Integer.valueOf(119281), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_CONNECTION, new ErrorDescContainer(Integer.valueOf(119282), 3, true, "error"));
        // The miles cost cabin, EBMS location and external system keys use 4002, and the two TPTPC
        // keys use 4004.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_CABIN_IN_LIST_ITINERARY_MILES_COST, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.INVALID_LOCATION_FOR_EBMS, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.CANNOT_CONTACT_EXTERNAL_SYSTEM, new ErrorDescContainer(Integer.valueOf(4002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_CFF_FF_TPTPC, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // No-recommendation keys: NO_RECO_FOUND_API uses 66002 with 3, the outbound and inbound
        // API keys use 9200 and 9201 with 3, and the three FP_API variants use 7124 to 7126 with
        // 2. RgMessages.NO_RECO_FOUND_API later maps to 66002 with 2; if the two constants hold
        // the same id, that later put replaces this entry.
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_API, new ErrorDescContainer(Integer.valueOf(66002), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API, new ErrorDescContainer(Integer.valueOf(9200), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_INBOUND_API, new ErrorDescContainer(Integer.valueOf(9201), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API, new ErrorDescContainer(Integer.valueOf(7124), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API, new ErrorDescContainer(Integer.valueOf(7125), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_FP_API, new ErrorDescContainer(Integer.valueOf(7126), 2, true, "error"));
        // The complex bound calendar and upsell keys use 9208 and 9209, and NO_RECO_FOUND_CPLX_API
        // uses 66008.
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_CPLX_BOUND_CAL_API, new ErrorDescContainer(Integer.valueOf(9208), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_CPLX_BOUND_UPSELL_API, new ErrorDescContainer(Integer.valueOf(9209), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_RECO_FOUND_CPLX_API, new ErrorDescContainer(Integer.valueOf(66008), 3, true, "error"));
        // WARNING_NO_FQ_TRACEID passes 2 with 7128, one below CommonMessages.WARNING_FQ_TRACEID at
        // 7129. The initial reco outbound and inbound keys reuse 7124 and 7125 with 2.
        errorDescriptorMap.put(FlexPricerMessages.WARNING_NO_FQ_TRACEID, new ErrorDescContainer(Integer.valueOf(7128), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_INITIAL_RECO_FOUND_OUTBOUND, new ErrorDescContainer(Integer.valueOf(7124), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NO_INITIAL_RECO_FOUND_INBOUND, new ErrorDescContainer(Integer.valueOf(7125), 2, true, "error"));
        // REBOOK_DEDUCED_CFF_FAILED uses 4000 and UNABLE_TO_PROCEED_COMPLEX_BY_ITINERARY uses
        // 10211. The five not-allowed and CFF keys below share 4004.
        errorDescriptorMap.put(FlexPricerMessages.REBOOK_DEDUCED_CFF_FAILED, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.UNABLE_TO_PROCEED_COMPLEX_BY_ITINERARY, new ErrorDescContainer(Integer.valueOf(10211), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_PRICING_TYPE_CITY_PAIR_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_COMPLEX_ITINERARY_TRIP_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_PRICE_TO_REACH_NOT_ALLOWED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_NO_VALID_CFF_PROVIDED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // ERROR_MIX_PTC_IN_RECOS joins 5685, and the fare family filtering config key uses 4004.
        errorDescriptorMap.put(FlexPricerMessages.ERROR_MIX_PTC_IN_RECOS, new ErrorDescContainer(Integer.valueOf(5685), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ERROR_INVALID_FAREFAMILY_FILTERING_CONFIG, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // The affinity no-reco keys sit at fixed offsets from the plain ones.
        // AFFINITY_NO_RECO_FOUND_OUTBOUND_API is 9220 against 9200 and the inbound key is 9221
        // against 9201. The FP variants, 7184 to 7186, sit 60 above 7124 to 7126.
        // AFFINITY_NO_RECO_FOUND_API uses 9222 with 3.
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_API, new ErrorDescContainer(Integer.valueOf(9222), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_OUTBOUND_API, new ErrorDescContainer(Integer.valueOf(9220), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_INBOUND_API, new ErrorDescContainer(Integer.valueOf(9221), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_OUTBOUND_FP_API, new ErrorDescContainer(Integer.valueOf(7184), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_INBOUND_FP_API, new ErrorDescContainer(Integer.valueOf(7185), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_FP_API, new ErrorDescContainer(Integer.valueOf(7186), 2, true, "error"));
        // The requested-date-not-found calendar keys take 7187 to 7189 with 2, and
        // ALL_RECOMMENDATIONS_FILTERED_OUT_DYN_WAIVER takes 7191 with 2.
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_CAL_API, new ErrorDescContainer(Integer.valueOf(7187), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_OUTBOUND_CAL_API, new ErrorDescContainer(Integer.valueOf(7188), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_INBOUND_CAL_API, new ErrorDescContainer(Integer.valueOf(7189), 2, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.ALL_RECOMMENDATIONS_FILTERED_OUT_DYN_WAIVER, new ErrorDescContainer(Integer.valueOf(7191), 2, true, "error"));
        // Certificate keys: the insufficient number and invalid certificates keys use 67110 and
        // 67111, the login key uses 16007, and the type and constraint keys use 4004.
        errorDescriptorMap.put(FlexPricerMessages.INSUFFICIENT_NUMBER_OF_CERTIFICATES, new ErrorDescContainer(Integer.valueOf(67110), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.INVALID_CERTIFICATES, new ErrorDescContainer(Integer.valueOf(67111), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.MISSING_CERTIFICATE_TYPES, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NON_HOMOGENEOUS_CERTIFICATE_CONSTRAINTS, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.LOGIN_REQUIRED_FOR_CERTIFICATE_BOOKING, new ErrorDescContainer(Integer.valueOf(16007), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.NON_HOMOGENEOUS_TRANSITIONAL_CERTIFICATE_CONSTRAINTS, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        // OD_CHANGE_NOT_SUPPORTED uses 4004, and DOUBLE_OJ_NOT_SUPPORTED reuses 7102 from
        // ERROR_BAD_TRIP_TYPE.
        errorDescriptorMap.put(FlexPricerMessages.OD_CHANGE_NOT_SUPPORTED, new ErrorDescContainer(Integer.valueOf(4004), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.DOUBLE_OJ_NOT_SUPPORTED, new ErrorDescContainer(Integer.valueOf(7102), 3, true, "error"));
        // The two local date time keys share 4000 and end the FlexPricer entries.
        errorDescriptorMap.put(FlexPricerMessages.LOCAL_DATE_TIME_SERVICE_NOT_FOUND, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));
        errorDescriptorMap.put(FlexPricerMessages.LOCAL_DATE_TIME_EXCEPTION, new ErrorDescContainer(Integer.valueOf(4000), 3, true, "error"));

        // ModifyItinerary ids, all six with 2. DEPARTURE_TOO_SOON uses 15033 and the four limit
        // keys use 7119 to 7122.
        errorDescriptorMap.put(ModifyItineraryMessages.DEPARTURE_TOO_SOON, new ErrorDescContainer(Integer.valueOf(15033), 2, true, "error"));
        errorDescriptorMap.put(ModifyItineraryMessages.MAX_NUM_DEST, new ErrorDescContainer(Integer.valueOf(7119), 2, true, "error"));
        errorDescriptorMap.put(ModifyItineraryMessages.MAX_NUM_DIFF_CITY, new ErrorDescContainer(Integer.valueOf(7120), 2, true, "error"));
        errorDescriptorMap.put(ModifyItineraryMessages.MAX_CITY_FOR_DATE, new ErrorDescContainer(Integer.valueOf(7121), 2, true, "error"));
        errorDescriptorMap.put(ModifyItineraryMessages.MAX_NUM_SURFACE, new ErrorDescContainer(Integer.valueOf(7122), 2, true, "error"));
        errorDescriptorMap.put(ModifyItineraryMessages.ERROR_SAME_CITY_PAIR_TWICE, new ErrorDescContainer(Integer.valueOf(7123), 2, true, "error"));

        // Rg ids span 66002 to 66023. NO_RECO_FOUND_API and ALL_RECOMMENDATIONS_FILTERED_OUT pass
        // 2 with 66002, while INCONSISTENT_AVAIL_CTX_ACROSS_RECO below passes 3 with the same
        // code.
        errorDescriptorMap.put(RgMessages.NO_RECO_FOUND_API, new ErrorDescContainer(Integer.valueOf(66002), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.API_APPLICATION_ERROR, new ErrorDescContainer(Integer.valueOf(66003), 3, true, "error"));
        // The WD_* keys take 66010 to 66015, but not in key order.
        // WD_ILLEGAL_NUMBER_OF_BOUNDS_ERROR is 66014, the three repeated keys are 66010 to 66012
        // and the deep dates key is 66013. The modified wide search key passes 2 with 66015.
        errorDescriptorMap.put(RgMessages.WD_ILLEGAL_NUMBER_OF_BOUNDS_ERROR, new ErrorDescContainer(Integer.valueOf(66014), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.WD_REPEATED_WIDE_REQUEST_ERROR, new ErrorDescContainer(Integer.valueOf(66010), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.WD_REPEATED_DEEP_REQUEST_ERROR, new ErrorDescContainer(Integer.valueOf(66011), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.WD_REPEATED_USE_CASE_ERROR, new ErrorDescContainer(Integer.valueOf(66012), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.WD_DEEP_DATES_OUT_OF_WIDE_RANGE_ERROR, new ErrorDescContainer(Integer.valueOf(66013), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.WD_WIDE_SEARCH_AFTER_DEEP_MODIFIED_TO_GET_RESULTS, new ErrorDescContainer(Integer.valueOf(66015), 2, true, "error"));
        // NO_RECO_FOUND_API_SUBSEQUENT_WARNING passes 2 with 66016, and the three favourite
        // airline keys take 66020 to 66022 with 3.
        errorDescriptorMap.put(RgMessages.NO_RECO_FOUND_API_SUBSEQUENT_WARNING, new ErrorDescContainer(Integer.valueOf(66016), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.FAV_EXC_AIRLINES_OVERLAP, new ErrorDescContainer(Integer.valueOf(66020), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.FAV_INC_AIRLINES_OVERLAP, new ErrorDescContainer(Integer.valueOf(66021), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.TOO_MAY_FAV_AIRLINES, new ErrorDescContainer(Integer.valueOf(66022), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.ALL_RECOMMENDATIONS_FILTERED_OUT, new ErrorDescContainer(Integer.valueOf(66002), 2, true, "error"));
        // ILLEGAL_LIST_TRAVELLER reuses 66010 from WD_REPEATED_WIDE_REQUEST_ERROR, with 3.
        errorDescriptorMap.put(RgMessages.ILLEGAL_LIST_TRAVELLER, new ErrorDescContainer(Integer.valueOf(66010), 3, true, "error"));
        errorDescriptorMap.put(RgMessages.INCONSISTENT_AVAIL_CTX_ACROSS_RECO, new ErrorDescContainer(Integer.valueOf(66002), 3, true, "error"));
        // Eleven BEAT_PNR_PRICE_NOT_ELIGIBLE_* keys share 66023 with 2, so only the message id
        // shows which eligibility check failed.
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_NON_HOMOGENEOUS_PNR, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_GROUP_PNR, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_TOO_MANY_PAX, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_TOO_MANY_PTCS, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_NO_AIR_SEGMENT, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_OPEN_AIR_SEGMENT, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_GHOST_PASIVE_SEGMENT, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_TICKETED_PNR, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_FARE_DISCOUNT_IN_PNR, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_TOO_MANY_FLIGHT_SEGMENTS, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));
        errorDescriptorMap.put(RgMessages.BEAT_PNR_PRICE_NOT_ELIGIBLE_PAST_DATE_AIR_SEGMENT, new ErrorDescContainer(Integer.valueOf(66023), 2, true, "error"));

        // The single MgdsPricer key shares 66018 with 2 with
        // FareMessages.WARNING_SAME_FLIGHTS_IN_NEW_SELECTION.
        errorDescriptorMap.put(MgdsPricerMessages.WARNING_BACKUP_TO_MGDS_PRICER, new ErrorDescContainer(Integer.valueOf(66018), 2, true, "error"));

        // Air availability keys: 5129 and 15028 with 3, and NO_ALTERNATIVE_FLIGHTS with 2 and
        // 15027.
        errorDescriptorMap.put(AirAvailabilityMessages.TIME_TABLE_UNABLE_TO_PARSE_HOST_RESPONSE, new ErrorDescContainer(Integer.valueOf(5129), 3, true, "error"));
        errorDescriptorMap.put(AirAvailabilityMessages.NO_ALTERNATIVE_FLIGHTS, new ErrorDescContainer(Integer.valueOf(15027), 2, true, "error"));
        errorDescriptorMap.put(AirAvailabilityMessages.RETRIEVE_COMMAND_FAILED, new ErrorDescContainer(Integer.valueOf(15028), 3, true, "error"));

        // The availability steering keys take 10405 to 10407 with 3.
        errorDescriptorMap.put(AvailabilitySteeringMessages.AVAIL_STEERING_INVALID_INPUT, new ErrorDescContainer(Integer.valueOf(10405), 3, true, "error"));
        errorDescriptorMap.put(AvailabilitySteeringMessages.AVAIL_STEERING_SYSTEM_ERROR, new ErrorDescContainer(Integer.valueOf(10406), 3, true, "error"));
        errorDescriptorMap.put(AvailabilitySteeringMessages.AVAIL_STEERING_INVALID_ROUTE, new ErrorDescContainer(Integer.valueOf(10407), 3, true, "error"));

        // REDIRECTION_CHAIN_NO_PREVIOUS_SEARCH uses 10408, the last code in the run that starts
        // with the excluded route keys at 10401.
        errorDescriptorMap.put(RedirectionChainMessages.REDIRECTION_CHAIN_NO_PREVIOUS_SEARCH, new ErrorDescContainer(Integer.valueOf(10408), 3, true, "error"));

        // The map is returned unwrapped, so it stays a mutable HashMap. Only the private field
        // keeps a reference, and no method in this class changes it afterwards.
        return errorDescriptorMap;
    }

    /**
     * Set once during class initialization, which the JVM completes before the first call to any
     * static method here. Calling a static method from a field initializer works whatever the
     * declaration order. If a put or constructor throws during that call, initialization fails
     * with ExceptionInInitializerError, and every later use of the class gets
     * NoClassDefFoundError.
     */
    private static final Map s_errorsMap = createErrorDescriptorMap();

    /**
     * Looks up the descriptor for a message id and returns null for an id that no put used; a null
     * argument also gives null unless some key constant is itself null. Each call for the same id
     * returns the same stored ErrorDescContainer instance, not a copy. Example:
     * getErrorDescriptor(FareMessages.COMPANION_EXPIRY_DATE) returns the container built from
     * 4823, 3, true and "error".
     */
    public static ErrorDescContainer getErrorDescriptor(Integer fareErrorId) {
        // The cast is needed because s_errorsMap is a raw Map whose get returns Object, and it
        // cannot fail, because every stored value is an ErrorDescContainer. HashMap matches keys
        // with hashCode and equals, so any Integer with the same value as a stored key finds the
        // entry, whatever its identity.
        return (ErrorDescContainer) s_errorsMap.get(fareErrorId);
    }

    /**
     * Package-private, so only classes in this package can call it. It counts distinct keys, not
     * put calls: if two constants share an id, the result is one lower than the number of puts.
     */
    static int getNumberOfEntries() {
        return s_errorsMap.size();
    }

}
