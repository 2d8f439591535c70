/*
 * Shared numeric and two-letter code constants for fare handling: process mode, transaction and
 * booking types, price types passed in fare requests, the type-of-fare results computed by
 * FareTools, and fare type codes. A class that implements the interface can use the names
 * unqualified; FareTools refers to them as Constants.X.
 */
package com.dalrotia.ocg.standard.util.fare;

public interface Constants {

    // Process mode
    public static final int FLEX_PRICER_PROCESS = 20;

    // Transaction type
    public static final int TRANSACTION_AVAILABILITY = 0;
    public static final int TRANSACTION_FARING = 1;

    // Initial product schedule
    public static final int INITIAL_PRODUCT_SCHEDULE = 0;

    // Booking type
    public static final int BOOKING_TYPE_BOOKING = 0;
    public static final int BOOKING_TYPE_REBOOKING = 1;
    public static final int BOOKING_TYPE_BOOKING_FOR_REBOOKING = 2;

    // Feature
    public static final int FEATURE_E_VOUCHER = 0;

    public static final int CONCURRENT_FARING_PROCESS = 33;

    // Price types
    public static final String PRICE_TYPE_PUBLISHED = "RP";
    public static final String PRICE_TYPE_UNIFARE = "RU";

    // Type of fares
    public static final int TYPE_OF_FARE_NONE = -1;
    public static final int TYPE_OF_FARE_PUBLISHED = 0;
    public static final int TYPE_OF_FARE_UNIFARE = 2;
    public static final int TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE = 4;

    // Fare type codes
    public static final String FARE_TYPE_CODE_PUBLIC = "RP";
    public static final String FARE_TYPE_CODE_NEGOTIATED = "RN";
    public static final String FARE_TYPE_CODE_PRIVATE = "RV";
    public static final String FARE_TYPE_CODE_CORPORATE = "RC";
    public static final String FARE_TYPE_CODE_ATPCO_CORPORATE = "RB";
    public static final String FARE_TYPE_CODE_DISCOUNTED = "DF";
    public static final String FARE_TYPE_CODE_PRIVATE_CORPORATE = "RX";
    public static final String FARE_TYPE_CODE_CAT35 = "RA";
    public static final String FARE_TYPE_CODE_DYNAMIC_DISCOUNTED_CORPORATE = "RD";
    public static final String FARE_TYPE_CODE_CORPORATE_UNIFARE = "RZ";
    public static final String FARE_TYPE_CODE_UNIFARE = "RR";
    public final static String FARE_TYPE_CODE_DYNAMIC_DISCOUNTED = "RU";
    public final static String FARE_TYPE_CODE_ATPCO_CORPORATE_CAT15 = "RW";

}
