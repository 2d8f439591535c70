/*
 * Declares a fixed set of four date-restriction constants on a custom Enum base, each with a name
 * and ordinal. values() hands out a copy of the constant list and valueOf(String) delegates name
 * lookup to the base class.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

/**
 * <br>
 * Define the possible values for a types of date restriction.
 */
public final class TimeTableDateRestrictionEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * Private, so no instances beyond the constants declared here can be made outside this class.
     */
    private TimeTableDateRestrictionEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final TimeTableDateRestrictionEnum FLIGHT_DISCONTINUED_DATE = new TimeTableDateRestrictionEnum("FLIGHT_DISCONTINUED_DATE", 0);
    public static final TimeTableDateRestrictionEnum FLIGHT_EFFECTIVE_DATE = new TimeTableDateRestrictionEnum("FLIGHT_EFFECTIVE_DATE", 1);
    public static final TimeTableDateRestrictionEnum TIME_TABLE_START_DATE = new TimeTableDateRestrictionEnum("TIME_TABLE_START_DATE", 2);
    public static final TimeTableDateRestrictionEnum TIME_TABLE_STOP_DATE = new TimeTableDateRestrictionEnum("TIME_TABLE_STOP_DATE", 3);

    /**
     * Lists the constants in ordinal order, 0 through 3.
     */
    private static final TimeTableDateRestrictionEnum[] $VALUES = {FLIGHT_DISCONTINUED_DATE, FLIGHT_EFFECTIVE_DATE,
            TIME_TABLE_START_DATE, TIME_TABLE_STOP_DATE};

    public static final TimeTableDateRestrictionEnum[] values() {
        // Cloning keeps callers who change the returned array from altering this shared one.
        return $VALUES.clone();
    }

    public static final TimeTableDateRestrictionEnum valueOf(String name) {
        // The base lookup is keyed by this class and the name; the cast narrows its result.
        return (TimeTableDateRestrictionEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TimeTableDateRestrictionEnum.class, name);
    }
}
