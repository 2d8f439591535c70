/*
 * Integer message ids for fare-driven processing, declared on an interface so they are implicitly
 * public static final and shared by any class that references or implements it. Date and time
 * warnings sit around 1000-1012, airline list checks at 1100-1106, RLOC control errors at
 * 1110-1140 and VEF codes from 1200.
 */
package com.dalrotia.ocg.standard.business.faredriven;

public interface FareDrivenMessages {

    /**
     * Within the date range group (1000-1002) and the time window group (1010-1012), the mixed
     * case takes the last digit 2.
     */
    Integer WARNING_DATE_RANGE_ADJUSTED = 1000;
    Integer WARNING_ASYMMETRIC_DATE_RANGE_ADJUSTED = 1001;
    Integer WARNING_DATE_RANGE_ADJUSTED_MIXED_CASE = 1002;
    Integer WARNING_TIME_WINDOW_IGNORED = 1010;
    Integer WARNING_TIME_WINDOW_MODIFIED = 1011;
    
    Integer WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE = 1012;

    /**
     * Codes 1100 to 1105 report conflicts between the excluded and included airline lists.
     */
    Integer EXCLUDED_AND_INCLUDED_AIRLINES_LIST_COEXIST = 1100;
    Integer NO_INCLUSION_BETWEEN_API_AND_BE_AIRLINE_LIST = 1101;
    Integer INCLUDED_AIRLINE_IS_EXCLUDED = 1102;
    Integer EXCLUDED_AIRLINE_IS_INCLUDED = 1103;
    Integer EXCLUDED_AND_INCLUDED_AIRLINES_LIST_MATCH = 1104;
    Integer YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST = 1105;

    Integer POSSIBLE_OVERLAPPING_FLIGHTS = 1106;
    
    
    // RLOC Control errors ...
    Integer ERROR_CANNOT_REMOVE_A_FLOWN_SEGMENT = 1110;
    Integer ERROR_CANNOT_REMOVE_AN_OW_ITINERARY = 1120;
    Integer ERROR_CANNOT_REMOVE_A_RT_ITINERARY = 1130;
    Integer ERROR_CANNOT_REMOVE_A_BOUND_OF_PARTIALLY_FLOWN = 1140;

    // VEF errors ...
    Integer NO_FEE_RETURNED = 1200;

    Integer WARNING_TOO_MANY_PTCS_FOR_SPANISH_RESIDENT_ELIGIBILITY = 1230;

}
