package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * FareComponent serializes the trip type by constant name, so these name strings are part of the
 * stored form. Ordinals run 0 to 2 in declaration order.
 */
public final class FareComponentTripType extends Enum {

    /** Item to represent the one way trip for the corresponding FC. */
    public static final FareComponentTripType ONE_WAY = new FareComponentTripType("ONE_WAY", 0);

    /** Item to represent the round trip for the corresponding FC. */
    public static final FareComponentTripType ROUND_TRIP = new FareComponentTripType("ROUND_TRIP", 1);

    /** Both trip type. */
    public static final FareComponentTripType BOTH = new FareComponentTripType("BOTH", 2);

    /** All items, in ordinal order. */
    private static final FareComponentTripType[] VALUES = {ONE_WAY, ROUND_TRIP, BOTH};

    /** Constructor. */
    private FareComponentTripType(String name, int value) {
        super(name, value);
    }

    public static final FareComponentTripType[] values() {
        // Returns a copy, so the shared VALUES array cannot be altered by callers.
        return VALUES.clone();
    }

    public static final FareComponentTripType valueOf(String name) {
        return (FareComponentTripType) Enum.valueOf(FareComponentTripType.class, name);
    }
}
