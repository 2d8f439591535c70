package com.dalrotia.jcp.objectmodel.ruleservice;

/**
 * A fixed set of booking steps. The private constructor means AVAILABILITY and SELL are the only
 * instances.
 */
public final class BookingStepEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * Creates a <code>BookingStepEnum</code> enumeration.
     *
     * @param name the name of this enumeration.
     * @param ordinal the ordinal of this enumeration.
     */
    private BookingStepEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    /** availability. */
    public static final BookingStepEnum AVAILABILITY =
        new BookingStepEnum("AVAILABILITY", 0);

    /** sell. */
    public static final BookingStepEnum SELL =
        new BookingStepEnum("SELL", 1);

    /** all values, in ordinal order. */
    private static final BookingStepEnum[] VALUES = {AVAILABILITY, SELL};

    /**
     * @return a copy of all values, in ordinal order.
     */
    public static final BookingStepEnum[] values() {
        // Returns a clone so callers cannot reorder or replace entries in the shared array.
        return VALUES.clone();
    }

    /**
     * @param name the name of the value.
     * @return the value with the given name.
     */
    public static final BookingStepEnum valueOf(String name) {
        // Looks the value up by its exact name through the base Enum class.
        return (BookingStepEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BookingStepEnum.class, name);
    }
}
