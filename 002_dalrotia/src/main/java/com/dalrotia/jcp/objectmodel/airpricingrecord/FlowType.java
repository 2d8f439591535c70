package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * Type-safe enumeration with ordinals 0 to 4. The names are alphabetical, so REVENUE is ordinal 3,
 * not 0. Code relying on ordinals must not assume it comes first.
 */
public final class FlowType extends Enum {

    /** When the traveller books a flight with a companion certificate. */
    public static final FlowType COMPANION = new FlowType("COMPANION", 0);

    /** When the traveller books a flight in unit points. */
    public static final FlowType POINTS = new FlowType("POINTS", 1);

    /** When the traveller books a flight with a promotional certificate. */
    public static final FlowType PROMOTIONAL_CERTIFICATE = new FlowType("PROMOTIONAL_CERTIFICATE", 2);

    /** Traditional reservation. */
    public static final FlowType REVENUE = new FlowType("REVENUE", 3);

    /** When the traveller books a flight with a transitional certificate. */
    public static final FlowType TRANSITIONAL_CERTIFICATE = new FlowType("TRANSITIONAL_CERTIFICATE", 4);

    /** All items, in ordinal order. */
    private static final FlowType[] VALUES = {COMPANION, POINTS, PROMOTIONAL_CERTIFICATE, REVENUE,
            TRANSITIONAL_CERTIFICATE};

    /** Constructor. */
    private FlowType(String name, int value) {
        super(name, value);
    }

    public static final FlowType[] values() {
        // Returns a copy, so the shared VALUES array cannot be altered by callers.
        return VALUES.clone();
    }

    public static final FlowType valueOf(String name) {
        return (FlowType) Enum.valueOf(FlowType.class, name);
    }
}
