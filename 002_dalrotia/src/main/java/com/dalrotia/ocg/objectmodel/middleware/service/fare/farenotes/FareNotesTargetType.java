package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

/**
 * Fixed set of four target types with ordinals 0 to 3. Each constant's ordinal equals its position
 * in VALUES.
 */
public final class FareNotesTargetType extends com.dalrotia.ocg.objectmodel.lang.Enum {
    public static final FareNotesTargetType FRN = new FareNotesTargetType("FRN", 0);
    public static final FareNotesTargetType OF = new FareNotesTargetType("OF", 1);
    public static final FareNotesTargetType PQR = new FareNotesTargetType("PQR", 2);
    public static final FareNotesTargetType TST = new FareNotesTargetType("TST", 3);
    private static final FareNotesTargetType[] VALUES = {FRN, OF, PQR, TST};

    /**
     * Private constructor
     * 
     * @param name
     *            The name of the constant
     * @param ordinal
     *            The position of the constant
     **/
    private FareNotesTargetType(final String name, final int ordinal) {
        super(name, ordinal);
    }

    /**
     * @return a copy of all the constants, in declaration order
     **/
    public static final FareNotesTargetType[] values() {
        // Returns a copy so that callers cannot alter the shared array.
        return VALUES.clone();
    }

    /**
     * @param name
     *            The name of the constant
     * @return the constant with the given name
     **/
    public static final FareNotesTargetType valueOf(final String name) {
        // Resolves a constant by name. FareNotesTarget uses this to read back the type it wrote.
        return (FareNotesTargetType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareNotesTargetType.class, name);
    }
}
