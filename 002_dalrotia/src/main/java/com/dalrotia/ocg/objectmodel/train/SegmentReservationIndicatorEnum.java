/*
 * Defines five fixed segment reservation indicator constants on the project's own Enum base, with
 * lookup by name and a copy of the full list on request.
 */
package com.dalrotia.ocg.objectmodel.train;

/**
    Indicates the type of boarding reservation required for the segment
*/
public final class SegmentReservationIndicatorEnum
    extends com.dalrotia.ocg.objectmodel.lang.Enum
    
{
    /**
     * UNKNOWN takes ordinal 0, and each constant's ordinal equals its index in VALUES.
     */
    public static final SegmentReservationIndicatorEnum UNKNOWN = new SegmentReservationIndicatorEnum("UNKNOWN", 0);
/**
    Ticket contain a boarding reservation required on segment
*/ 
    public static final SegmentReservationIndicatorEnum RESERVATION_REQUIRED = new SegmentReservationIndicatorEnum("RESERVATION_REQUIRED", 1);
/**
    No reservation
*/ 
    public static final SegmentReservationIndicatorEnum NO_RESERVATION = new SegmentReservationIndicatorEnum("NO_RESERVATION", 2);
/**
    Reservation possible / ticket printing required
*/ 
    public static final SegmentReservationIndicatorEnum RESERVATION_ADVISED = new SegmentReservationIndicatorEnum("RESERVATION_ADVISED", 3);
/**
    Reservation possible / ticket printing possible
*/ 
    public static final SegmentReservationIndicatorEnum RESERVATION_POSSIBLE = new SegmentReservationIndicatorEnum("RESERVATION_POSSIBLE", 4);

    private static final SegmentReservationIndicatorEnum[] VALUES = {UNKNOWN, RESERVATION_REQUIRED, NO_RESERVATION, RESERVATION_ADVISED, RESERVATION_POSSIBLE};

    private SegmentReservationIndicatorEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    /**
     * Returns a fresh copy on each call, so a caller that changes the array leaves VALUES intact.
     */
    public static final SegmentReservationIndicatorEnum[] values()
    {
        return VALUES.clone();
    }

    /**
     * Hands the name lookup to the base Enum with this class as the key and casts the result to
     * this type.
     */
    public static final SegmentReservationIndicatorEnum valueOf(String name)
    {
        return (SegmentReservationIndicatorEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SegmentReservationIndicatorEnum.class, name);
    }

}
