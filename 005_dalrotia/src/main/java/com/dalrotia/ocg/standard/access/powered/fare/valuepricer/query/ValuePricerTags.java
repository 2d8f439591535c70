/*
 * Holds the string constants shared by the value pricer query builders. Some are map tag names,
 * such as airlineOption, connectionOption and categoryOption, which RequestedSegment uses as keys.
 * The others are short code values. As interface fields, they are all implicitly public, static
 * and final.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

/**
 * Interface which defines the tags used in value pricer queries.
 *
 */
public interface ValuePricerTags {

    /**
     * Short code values, unlike the camel-case tag names further down.
     */
    public static final String NUMBER_OF_OCCUPIED_SEATS =
        "PX";

    public static final String PUBLISHED_FARE =
        "RP";

    public static final String NEGOTIATED_FARE =
        "RN";

    public static final String UNIFARE =
        "RU";

    public static final String PRIVATE_FARE =
        "RV";

    public static final String CORPORATE_UNIFARE =
        "RW";

    public static final String CORPORATE_FARE =
        "RC";



    public static final String CABIN_CODE =
        "cabinCode";

    public static final String CABIN_QUALIFIER =
        "cabinQualifier";


    public static final String AT_LEAST_ONE_SEGMENT =
        "atLeastOneSegment";

    /**
     * Same value as CORPORATE_FARE, so a comparison against "RC" cannot tell these two constants
     * apart.
     */
    public static final String AT_LEAST_ONE_SEGMENT_CODE =
        "RC";

    // --------------------------------------------------
    // tags for valuePricerQuery

    public static final String ITINERARY_CABIN_OPTION =
        "itineraryCabinOption";

    public static final String ITINERARY_CATEGORY_OPTION =
        "itineraryCategoryOption";

    /**
     * Key under which RequestedSegment.addAirlineOption stores the airline option map.
     */
    public static final String AIRLINE_OPTION =
        "airlineOption";

    public static final String ITINERARY_AIRLINE_OPTION =
        "itineraryAirlineOption";

    /**
     * Key used by RequestedSegment.setConnectionOption, which stores its map with put.
     */
    public static final String CONNECTION_OPTION =
        "connectionOption";

    /**
     * MANDATORY and EXCLUDED are single-letter code values, not tag names.
     */
    public static final String MANDATORY =
        "M";

    public static final String EXCLUDED =
        "X";



    /**
     * Key used by RequestedSegment.setCategoryOption.
     */
    public static final String CATEGORY_OPTION =
        "categoryOption";

    // used to select only fare with valid passenger type during pricing
    // request.

    public static final String PRICE_ONLY_PASSENGER_TYPE =
        "PTC";


    /**
     * CUC and CUS are code values; they are kept separate from the tag names above.
     */
    public static final String OVERRIDE_CURRENCY_CONVERSION =
        "CUC";

    public static final String OVERRIDE_CURRENCY_SELECTION_PRICING =
        "CUS";



}
