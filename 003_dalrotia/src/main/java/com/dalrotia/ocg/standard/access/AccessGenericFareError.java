package com.dalrotia.ocg.standard.access;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Defines generic fare error codes.
 * 
 */
public class AccessGenericFareError extends AccessGenericError {

    // for enumeration pattern  ----------------------------------------------------------
 
    /**
     * The static generic fare error values.
     */
    private static final AccessGenericFareError[] s_values;
    
    /**
     * The static ordinal for generic fare errors.
     */
    private static int s_ordinal = 0;
    
    /**
     * The static map of generic fare errors. The keys are the generic fare error names and the values are the generic fare errors.
     */
    private static final Map s_errorsMap = new HashMap();
    
    // constant values ------------------------------------------------------------------
    
    /**
     * The fare segment contains conflicting fare restriction types, coded on selling platform level.
     */
    public static final AccessGenericFareError CONFLICTING_FARE_RESTRICTIONS = new AccessGenericFareError("CONFLICTING_FARE_RESTRICTIONS");
    
    /**
     * The past date is not accepted.
     */
    public static final AccessGenericFareError INVALID_PAST_TKT_DATE = new AccessGenericFareError("INVALID_PAST_TKT_DATE");
    
    /**
     * The global indicator of an existing fare cannot be changed.
     */
    public static final AccessGenericFareError GLOBAL_INDICATOR_REJECTED = new AccessGenericFareError("GLOBAL_INDICATOR_REJECTED");
    
    /**
     * The combination of discount codes among them is not valid.
     */
    public static final AccessGenericFareError INVALID_DISCOUNT_COMBINATION = 
        new AccessGenericFareError("INVALID_DISCOUNT_COMBINATION");
    
    /**
     * The RBD-carrier specified by selling platform did not provide any results.
     */
    public static final AccessGenericFareError NO_FARE_RBD_CARRIER_PAX = 
        new AccessGenericFareError("NO_FARE_RBD_CARRIER_PAX");
    
    /**
     * A corporate code is invalid when it does not exist in the pdt
     * or is not linked to the passenger or is not valid for the corporate 
     * account of the signed in agency. The current passenger is probably 
     * associated with the account of a different agency.
     */
    public static final AccessGenericFareError INVALID_CORPORATE_CODE = 
        new AccessGenericFareError("INVALID_CORPORATE_CODE");
    
    /**
     * The passenger discount or PTC code is not valid.
     */
    public static final AccessGenericFareError INVALID_PTC_OR_DISCOUNT_CODE = 
        new AccessGenericFareError("INVALID_PTC_OR_DISCOUNT_CODE");

    /**
     * Cannot overlap an existing TST.
     */
    public static final AccessGenericFareError TST_SEGMENT_OVERLAP = 
        new AccessGenericFareError("TST_SEGMENT_OVERLAP");
    
    /** 
     * A tariff is not valid for the use of the airline/city couple.
     */
    public static final AccessGenericFareError INVALID_FARE = 
        new AccessGenericFareError("INVALID_FARE");

    /**
     * The current fare does not match with the adjacent one (married segment control).
     */
    public static final AccessGenericFareError FAILED_MARRIED_SEGMENT_CONTROL = 
        new AccessGenericFareError("FAILED_MARRIED_SEGMENT_CONTROL");
    
    /** 
     * Specified passenger select PNR field,conflicting with existing pnr passengers
     */
    public static final AccessGenericFareError INVALID_PAX_SELECT_PNR_OVERLAP =
        new AccessGenericFareError("INVALID_PAX_SELECT_PNR_OVERLAP");
    
    /**
     * This entry requires that a previous fare pricing or a fare informative 
     * has been performed or it requires missing air segments.
     */
    public static final AccessGenericFareError NO_PREVIOUS_PRICING =
        new AccessGenericFareError("ENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY REQUEST");
    
    /**
     * Invalid frequent flyer number
     */
    public static final AccessGenericFareError INVALID_FREQUENT_FLYER_NUMBER =
        new AccessGenericFareError("INVALID_FREQUENT_FLYER_NUMBER");
    
    /**
     * Certificate code already entered
     */
    public static final AccessGenericFareError CERTIFICATE_NUMBER_ALREADY_USED = 
        new AccessGenericFareError("CERTIFICATE_NUMBER_ALREADY_USED");
    
    // mr 
    /**
     * mr :  message error has been sent, as received from information gateway
     */
    public static final AccessGenericFareError MR_RESTRICTED =
        new AccessGenericFareError("MR_RESTRICTED");

    /**
     * mr : unable to process
     */
    public static final AccessGenericFareError MR_UNABLE_TO_PROCESS =
        new AccessGenericFareError("MR_UNABLE_TO_PROCESS");

    /**
     * mr : invalid reco number
     */
    public static final AccessGenericFareError MR_INVALID_RECO_NUMBER = 
        new AccessGenericFareError("MR_INVALID_RECO_NUMBER");
    
    /**
     * mr : invalid tst number
     */
    public static final AccessGenericFareError MR_INVALID_TST_NUMBER= 
        new AccessGenericFareError("MR_INVALID_TST_NUMBER");

    /**
     * mr : invalid pqr number
     */
    public static final AccessGenericFareError MR_INVALID_PQR_NUMBER= 
        new AccessGenericFareError("MR_INVALID_PQR_NUMBER");

    /**
     * mr : check offer number
     */
    public static final AccessGenericFareError MR_CHECK_OFFER_NUMBER= 
        new AccessGenericFareError("MR_CHECK_OFFER_NUMBER");

    /**
     * mr : invalid air offer
     */
    public static final AccessGenericFareError MR_INVALID_AIR_OFFER= 
        new AccessGenericFareError("MR_INVALID_AIR_OFFER");

    /**
     * mr : no fare rules found
     */
    public static final AccessGenericFareError MR_NO_FARE_RULES_FOUND= 
        new AccessGenericFareError("MR_NO_FARE_RULES_FOUND");

    /**
     * mr : no tst found
     */
    public static final AccessGenericFareError MR_NO_TST_FOUND= 
        new AccessGenericFareError("MR_NO_TST_FOUND");

    /**
     * mr : no fare data found
     */
    public static final AccessGenericFareError MR_NO_FARE_DATA_FOUND= 
        new AccessGenericFareError("MR_NO_FARE_DATA_FOUND");
    
    
    
    /**
     * CRT (conversion request) specific 
     */
    public static final AccessGenericFareError INCONSISTENCY_DETECTED = 
        new AccessGenericFareError("INCONSISTENCY DETECTED");

    /**
     * CRT specific 
     */
    public static final AccessGenericFareError INVALID_TST_AIR_NUMBER = 
        new AccessGenericFareError("INVALID TST AIR NUMBER");
    
    /**
     * CRT specific 
     */
    public static final AccessGenericFareError REPRICING_IS_NOT_ALLOWED_FOR_MANUAL_CREATED_TST = 
        new AccessGenericFareError("REPRICING IS NOT ALLOWED FOR MANUAL CREATED TST");
    
    /**
     * CRT specific 
     */
    public static final AccessGenericFareError REPRICING_IS_NOT_ALLOWED_FOR_ATC_TST = 
        new AccessGenericFareError("REPRICING IS NOT ALLOWED FOR ATC TST");
    
    /**
     * CRT specific 
     */
    public static final AccessGenericFareError TST_DOES_NOT_CONTAIN_PRICING_OPTIONS = 
        new AccessGenericFareError("REPRICING IS NOT AVAILABLE - TST DOES NOT CONTAIN PRICING OPTION");
    
    /**
     * Partial Pricing
     */
    public static final AccessGenericFareError PARTIAL_PRICING_FAILURE = 
        new AccessGenericFareError("PARTIAL PRICING IS NOT ALLOWED");
    
    /**
     * Mixed Fare Class Pricing
     */
    public static final AccessGenericFareError MIXED_FARE_CLASS_PRICING_FAILURE = 
        new AccessGenericFareError("PRICING WITH MIXED FARE CLASS IS NOT ALLOWED");
    
    /**
     * No Fare : cabin is informative
     */
    public static final AccessGenericFareError NO_FARE_MATCHING_CABIN = 
        new AccessGenericFareError("NO_FARE_MATCHING_CABIN");

    /**
     * No Fare : fare restrictions is confidential
     */
    public static final AccessGenericFareError NO_FARE_MATCHING_FARE_RESTRICTION= 
        new AccessGenericFareError("NO_FARE_MATCHING_FARE_RESTRICTION");

    /**
     * No Fare : airline is informative
     */
    public static final AccessGenericFareError NO_FARE_MATCHING_AIRLINE = 
        new AccessGenericFareError("NO_FARE_MATCHING_AIRLINE");

    /**
     * No fare on market
     */
    public static final AccessGenericFareError NO_FARE_ON_MARKET = 
        new AccessGenericFareError("NO_FARE_ON_MARKET");
    
    /**
     * No fare on market for booking code
     */
    public static final AccessGenericFareError NO_FARE_ON_MARKET_BKG_CODE = 
        new AccessGenericFareError("NO_FARE_ON_MARKET_BKG_CODE");
    
    /**
     * NO RT Fares on market
     */
    public static final AccessGenericFareError NO_RT_FARE_ON_MARKET = 
        new AccessGenericFareError("NO_RT_FARE_ON_MARKET");

    /**
     * NO OW Fares on market
     */
    public static final AccessGenericFareError NO_OW_FARE_ON_MARKET = 
        new AccessGenericFareError("NO_OW_FARE_ON_MARKET");

    /**
     * No YY Fares 
     */
    public static final AccessGenericFareError NO_YY_FARES = 
        new AccessGenericFareError("NO_YY_FARES");
    
    /**
     * no fare found -> for pp number
     */
    public static final AccessGenericFareError NO_FARE_FOUND_FF =
        new AccessGenericFareError("NO FARE FOUND");

    /**
     * No fare : Global Direction Indicator is informative
     */
    public static final AccessGenericFareError NO_FARE_MATCHING_GLOBAL_DIRECTION_INDICATOR =
        new AccessGenericFareError("NO_FARE_MATCHING_GLOBAL_DIRECTION_INDICATOR");
    
    /**
     * New constants must be declared above the static initializer. A constant created after it
     * would take an ordinal beyond the end of s_values, so readResolve would fail for it. Each
     * name passed to the constructor must be unique, or the map keeps only the last one and leaves
     * a null slot in s_values.
     */
    public static final AccessGenericFareError MORE_FARE_MATCHING_CURRENCY =
        new AccessGenericFareError("MORE_FARE_MATCHING_CURRENCY");
    
    
    // static constructor ---------------------------------------------------------------
    
    /**
     * Static initializer.
     */
    static  {
        // Static initializers run in textual order, so by this point every constant above has run
        // its constructor and s_ordinal equals the number of constants. With three constants,
        // s_ordinal is 3 and they hold ordinals 0, 1 and 2. This relies on s_ordinal and
        // s_errorsMap being declared above the constants. If they came after, s_errorsMap would
        // still be null while the constants were built, and the s_ordinal initializer would reset
        // the count to 0 afterwards.
        s_values = new AccessGenericFareError[s_ordinal];
        // HashMap iteration order is arbitrary, so each error is placed by its ordinal, not by
        // iteration position.
        for (Iterator itAccessGenericFareError = s_errorsMap.values().iterator(); itAccessGenericFareError.hasNext();) {
            AccessGenericFareError accessGenericFareError = (AccessGenericFareError) itAccessGenericFareError.next();
            s_values[accessGenericFareError.ordinal] = accessGenericFareError;
        }
    }
    
    /**
     * Return the generic fare error matching specified name. For example: AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS.
     * @param name The name of the generic fare error.
     * @return the generic fare error matching specified name.
     * @throws NullPointerException if name is null.
     * @throws IllegalArgumentException if name is not a valid generic fare error.
     */
    public static final AccessGenericFareError valueOf(String name) {
        // HashMap accepts a null key and would return null for it. That would surface as an
        // IllegalArgumentException, so null is rejected here as the documented
        // NullPointerException.
        if (null == name) {
            throw new NullPointerException("name is null.");
        }
        
        // The key is the string given to the constructor, not the field name. Several differ:
        // NO_PREVIOUS_PRICING is found only under "ENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY
        // REQUEST", and NO_FARE_FOUND_FF only under "NO FARE FOUND".
        AccessGenericFareError accessGenericFareError = (AccessGenericFareError) s_errorsMap.get(name);
        
        if (null == accessGenericFareError) {
            throw new IllegalArgumentException(
                    "Generic fare error does not exist: " + AccessGenericFareError.class.getName() + "." + name + "!");
        }
        
        return accessGenericFareError;
    }
    
    /**
     * Return a list containing the valid fares constants. For example: AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS.
     * The list elements are orderd by ordinal (creation time).
     * @return A list containing the valid fares constants.
     */
    public static final AccessGenericFareError[] values() {
        // Returns a copy, so callers cannot reorder or overwrite the shared array.
        return s_values.clone();
    }
    
    // instance constructor -------------------------------------------------------------
    
    /**
     * Constructor. Creates and enumeration value from specified name.
     * @param name The name of the enumeration value.
     */
    private AccessGenericFareError(String name) {
        // The post-increment gives the first constant ordinal 0 and each later one the next
        // integer, in declaration order.
        super(name, s_ordinal++);
        s_errorsMap.put(name, this);
    }
    
    // operations -----------------------------------------------------------------------
    
    /**
     * Return the read resolved enumeration value.
     * @return the read resolved enumeration value.
     */
    protected Object readResolve() {
        // Swaps a deserialized copy for the single canonical instance, so comparing errors with ==
        // keeps working. The lookup uses the serialized ordinal. Reordering the constants changes
        // their ordinals, so data serialized before the change would resolve to a different error.
        return s_values[ordinal];
    }
    
}
