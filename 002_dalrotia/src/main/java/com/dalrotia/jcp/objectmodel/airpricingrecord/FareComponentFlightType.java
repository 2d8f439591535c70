/*
 * Two fixed flight-type constants built on the shared Enum base, each given a name and an ordinal
 * value; values() exposes them in ordinal order and valueOf() looks one up by name.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class FareComponentFlightType extends Enum {

    /** Arunk flight represents Opentype flight. */
    public static final FareComponentFlightType ARUNK = new FareComponentFlightType("ARUNK", 0);

    /** Connection Point flight represents airport. */
    public static final FareComponentFlightType CONNECTION_POINT = new FareComponentFlightType("CONNECTION_POINT", 1);

    /** All items, in ordinal order. */
    private static final FareComponentFlightType[] VALUES = {ARUNK, CONNECTION_POINT};

    /** Constructor. */
    private FareComponentFlightType(String name, int value) {
        super(name, value);
    }

    public static final FareComponentFlightType[] values() {
        // A copy is returned so callers cannot overwrite entries of the shared VALUES array.
        return VALUES.clone();
    }

    public static final FareComponentFlightType valueOf(String name) {
        // The base lookup returns the general Enum type, so the result is cast back.
        return (FareComponentFlightType) Enum.valueOf(FareComponentFlightType.class, name);
    }
}
