/*
 * Defines four fixed trip types with ordinals 0 to 3, and maps each to a one-letter code so that
 * toString and valueOf convert between a constant and its code in both directions.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public final class TripTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
    public static final TripTypeEnum ONE_WAY = new TripTypeEnum("ONE_WAY", 0);
    public static final TripTypeEnum MULTI_DESTINATION = new TripTypeEnum(
            "MULTI_DESTINATION", 1);
    public static final TripTypeEnum ROUND_TRIP = new TripTypeEnum("ROUND_TRIP",
            2);
    public static final TripTypeEnum COMPLEX_ITINERARY = new TripTypeEnum("COMPLEX_ITINERARY",
            3);
    /**
     * The order here matches the ordinals 0 to 3 given to the constants above.
     */
    private static final TripTypeEnum[] VALUES = {ONE_WAY, MULTI_DESTINATION,
            ROUND_TRIP, COMPLEX_ITINERARY};

    private TripTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final TripTypeEnum[] values() {
        // Returns a copy, so a caller that writes into the array cannot change VALUES for later
        // calls.
        return VALUES.clone();
    }

    /**
     * Accepts the one-letter codes produced by toString() as well as the
     * constant names.
     */
    public static final TripTypeEnum valueOf(String name) {
        // Letter codes are checked before constant names, and a null name throws
        // NullPointerException here; for example valueOf("R") returns ROUND_TRIP, which toString
        // turns back into "R".
        if (name.equals("O")) {
            return ONE_WAY;
        } else if (name.equals("M")) {
            return MULTI_DESTINATION;
        } else if (name.equals("R")) {
            return ROUND_TRIP;
        } else if (name.equals("C")) {
            return COMPLEX_ITINERARY;
        } else {
            return (TripTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(
                TripTypeEnum.class, name);
        }
    }

    public String toString() {
        if (equals(ONE_WAY)) {
            return "O";
        } else if (equals(MULTI_DESTINATION)) {
            return "M";
        } else if (equals(ROUND_TRIP)) {
            return "R";
        } else if (equals(COMPLEX_ITINERARY)) {
            return "C";
        } else {
            return name();
        }
    }
}
