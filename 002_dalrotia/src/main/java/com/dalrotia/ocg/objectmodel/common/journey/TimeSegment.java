/*
 * Defines five fixed time-of-day segments as singleton constants of the project's Enum base. Each
 * has a name and an ordinal given in declaration order, from MORNING 0 up to LATE_MORNING 4, so
 * EARLY_MORNING (1) comes after MORNING (0).
 */
package com.dalrotia.ocg.objectmodel.common.journey;

public final class TimeSegment extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment MORNING = new com.dalrotia.ocg.objectmodel.common.journey.TimeSegment("MORNING", 0);
    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment EARLY_MORNING = new com.dalrotia.ocg.objectmodel.common.journey.TimeSegment("EARLY_MORNING", 1);
    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment EVENING = new com.dalrotia.ocg.objectmodel.common.journey.TimeSegment("EVENING", 2);
    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment AFTERNOON = new com.dalrotia.ocg.objectmodel.common.journey.TimeSegment("AFTERNOON", 3);
    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment LATE_MORNING = new com.dalrotia.ocg.objectmodel.common.journey.TimeSegment("LATE_MORNING", 4);
    /**
     * Holds the constants in ordinal order, and values() hands out copies of this array.
     */
    private static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment[] VALUES = {MORNING, EARLY_MORNING, EVENING, AFTERNOON, LATE_MORNING};
        
    private TimeSegment(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment[] values()
    {
        // Returns a fresh copy so that callers who change the array cannot alter VALUES.
        return VALUES.clone();
    }

    public static final com.dalrotia.ocg.objectmodel.common.journey.TimeSegment valueOf(String name)
    {
        // Lookup by name is left to the base Enum for this class, and the cast assumes it yields a
        // TimeSegment.
        return (com.dalrotia.ocg.objectmodel.common.journey.TimeSegment)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(com.dalrotia.ocg.objectmodel.common.journey.TimeSegment.class, name);
    }
}
