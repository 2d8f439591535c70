package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * FareComponentPrice serializes this type by constant name, so the name strings passed to the
 * constructor are part of the stored form.
 */
public final class FareComponentPriceType extends Enum {

    /** Item to represent the fare total element of a particular fareComponent. */
    public static final FareComponentPriceType BASE_FARE = new FareComponentPriceType("BASE_FARE", 0);

    /** Corresponding fare amount in miles. */
    public static final FareComponentPriceType FARE_AMOUNT_IN_MILES = new FareComponentPriceType("FARE_AMOUNT_IN_MILES", 1);

    /** All items, in ordinal order. */
    private static final FareComponentPriceType[] VALUES = {BASE_FARE, FARE_AMOUNT_IN_MILES};

    /** Constructor. */
    private FareComponentPriceType(String name, int value) {
        super(name, value);
    }

    public static final FareComponentPriceType[] values() {
        // Returns a copy, so the shared VALUES array cannot be altered by callers.
        return VALUES.clone();
    }

    public static final FareComponentPriceType valueOf(String name) {
        return (FareComponentPriceType) Enum.valueOf(FareComponentPriceType.class, name);
    }
}
