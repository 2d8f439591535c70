package com.dalrotia.ocg.standard.business.modifyitinerary;

/**
 * Error identifiers raised by the modify itinerary process. ErrorsHashMap maps each to its
 * external error code; the identifiers take the 4000 block, less 4004 (the travel pass data check's).
 */
public interface ModifyItineraryMessages {

    /** The new element departs too soon. */
    Integer DEPARTURE_TOO_SOON = 4000;

    /** The itinerary reached the maximum number of destinations. */
    Integer MAX_NUM_DEST = 4001;

    /** The itinerary reached the maximum number of different cities. */
    Integer MAX_NUM_DIFF_CITY = 4002;

    /** The itinerary reached the maximum number of city pairs in one day. */
    Integer MAX_CITY_FOR_DATE = 4003;

    /** The itinerary reached the maximum number of surface segments. */
    Integer MAX_NUM_SURFACE = 4006;

    /** The same city pair appears twice in the itinerary. */
    Integer ERROR_SAME_CITY_PAIR_TWICE = 4005;
}
