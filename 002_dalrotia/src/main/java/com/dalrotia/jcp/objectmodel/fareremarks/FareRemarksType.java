/*
 * Fixed set of fare remark kinds, built on the project's own Enum base rather than a Java enum.
 * FareRemarkBase stores a kind as its name via writeUTF and rebuilds it with valueOf, so the name
 * strings are the serialized form. Renaming one breaks reading data written earlier.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

/**
 * Defines the typesafe enum class.<br/>
 *
 *
 */
public final class FareRemarksType extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /**
     * Private so the constants declared below are the only instances.
     */
    private FareRemarksType(final java.lang.String name, final int ordinal) {
        super(name, ordinal);
    }
    /** constants items */
        public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType AIR_DESTINATION = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("AIR_DESTINATION", 0);
    /**
     * Ordinals run 0 to 10 in declaration order and match each constant's position in $VALUES.
     */
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType COMMISSION = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("COMMISSION", 1);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType DISCOUNT = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("DISCOUNT", 2);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType ENDORSMENT = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("ENDORSMENT", 3);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType FARE_PRICE_OVERRIDE = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("FARE_PRICE_OVERRIDE", 4);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType FORM_OF_PAYMENT = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("FORM_OF_PAYMENT", 5);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType MISCELLANEOUS = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("MISCELLANEOUS", 6);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType MISCELLANEOUS_TST = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("MISCELLANEOUS_TST", 7);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType ORIGINAL_ISSUE = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("ORIGINAL_ISSUE", 8);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType TOUR_CODE = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("TOUR_CODE", 9);
    /**
     * A new constant needs the next ordinal and an entry at the matching place in $VALUES, or
     * values() will leave it out.
     */
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType VALIDATING_CARRIER = new com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType("VALIDATING_CARRIER", 10);

    /** all constants in ordinal order */
    private static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType[] $VALUES = {AIR_DESTINATION, COMMISSION,
            DISCOUNT, ENDORSMENT, FARE_PRICE_OVERRIDE, FORM_OF_PAYMENT, MISCELLANEOUS, MISCELLANEOUS_TST,
            ORIGINAL_ISSUE, TOUR_CODE, VALIDATING_CARRIER};

    /**
     * Returns a clone of the internal array, so callers can reorder or overwrite the result
     * without affecting later calls.
     */
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType[] values() {
        return $VALUES.clone();
    }

    /**
     * Looks up by name through the base Enum for this class; FareRemarkBase.readExternal passes it
     * the string written by name().
     */
    public static final com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType valueOf(final java.lang.String name) {
        return (com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType.class, name);
    }
}
