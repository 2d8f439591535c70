/*
 * Pairs each fare type's short string code with a numeric identifier. As interface fields these
 * are implicitly public, static and final, so every class that uses them shares one set of values.
 * DISCOUNT_FARE_TYPE 6 has no string partner, and the combined types 8 and 10 use three-letter
 * codes.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

/**
 * <p>Description: Fare type codes and their numeric identifiers</p>
 */
public interface Tags
{
    public final static String PUBLISHED_FARE = "RP";
    public final static int PUBLIC_FARE_TYPE = 2;

    public final static String CORPORATE_FARE = "RC";
    public final static int CORPORATE_FARE_TYPE = 5;

    public final static String NEGOTIATED_FARE = "RN";
    public final static int NEGOTIATED_FARE_TYPE = 3;

    public final static String PRIVATE_FARE = "RV";
    public final static int PRIVATE_FARE_TYPE = 4;
    public final static int DISCOUNT_FARE_TYPE = 6;

    public final static String CAT35_FARE = "RA";
    public final static int CAT35_FARE_TYPE = 7;

    public final static int CORPORATE_AND_PUBLIC_FARE_TYPE = 8;
    public final static String CORPORATE_AND_PUBLIC = "RCP";

    public final static int DISCOUNTED_FARE_TYPE = 9;
    public final static String DISCOUNTED = "RD";

    public final static int DISCOUNTED_AND_PUBLIC_FARE_TYPE = 10;
    public final static String DISCOUNTED_AND_PUBLIC = "RDP";
}
