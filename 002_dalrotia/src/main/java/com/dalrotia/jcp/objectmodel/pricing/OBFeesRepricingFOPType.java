package com.dalrotia.jcp.objectmodel.pricing;

/**
 * Implemented final TypeSafeEnum.
 */
public final class OBFeesRepricingFOPType extends com.dalrotia.ocg.objectmodel.lang.Enum {
    public final static OBFeesRepricingFOPType CC = new OBFeesRepricingFOPType("CC", 0);

    /** All constants of this enum, in ordinal order. */
    private static final OBFeesRepricingFOPType[] VALUES = {OBFeesRepricingFOPType.CC};

    /**
     * @param name enum name.
     * @param ordinal enum ordinal.
     */
    private OBFeesRepricingFOPType(final String name, final int ordinal) {
        super(name, ordinal);
    }

    /**
     * @return a copy of the array of all constants.
     */
    public static final OBFeesRepricingFOPType[] values() {
        // A copy is returned so callers cannot change the shared array.
        return VALUES.clone();
    }

    /**
     * @param name enum name.
     * @return the constant with the given name.
     */
    public static final OBFeesRepricingFOPType valueOf(final String name) {
        // Lookup by name is done by the base Enum for this class.
        return (OBFeesRepricingFOPType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(OBFeesRepricingFOPType.class,
                name);
    }
}
