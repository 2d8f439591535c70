/*
 * Defines a closed set of two pricing modes, FULL_TRIP with ordinal 0 and ONE_WAY_COMBINABLE with
 * ordinal 1, on the project's own Enum base; the private constructor means no other instances can
 * be made.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class PricingModeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final PricingModeEnum FULL_TRIP = new PricingModeEnum("FULL_TRIP", 0);
    public static final PricingModeEnum ONE_WAY_COMBINABLE = new PricingModeEnum("ONE_WAY_COMBINABLE", 1);
    private static final PricingModeEnum[] $VALUES = {PricingModeEnum.FULL_TRIP, PricingModeEnum.ONE_WAY_COMBINABLE};

    private PricingModeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final PricingModeEnum[] values() {
        // Returns a copy so callers cannot reorder or replace entries in the shared array.
        return $VALUES.clone();
    }

    public static final PricingModeEnum valueOf(String name) {
        return (PricingModeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PricingModeEnum.class, name);
    }
}
