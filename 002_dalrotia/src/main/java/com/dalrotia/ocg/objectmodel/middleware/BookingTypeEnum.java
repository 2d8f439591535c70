/*
 * Defines a fixed set of five booking kinds as singleton constants on the project's own Enum base,
 * each created with its name and an ordinal from 0 to 4.
 */
package com.dalrotia.ocg.objectmodel.middleware;

public final class BookingTypeEnum
    extends com.dalrotia.ocg.objectmodel.lang.Enum
{

    public static final BookingTypeEnum BOOKING = new BookingTypeEnum( "BOOKING", 0 );

    public static final BookingTypeEnum BOOKING_FOR_REBOOKING = new BookingTypeEnum( "BOOKING_FOR_REBOOKING", 1 );

    public static final BookingTypeEnum CANCEL = new BookingTypeEnum( "CANCEL", 2 );

    public static final BookingTypeEnum MODIFY = new BookingTypeEnum( "MODIFY", 3 );

    public static final BookingTypeEnum REBOOKING = new BookingTypeEnum( "REBOOKING", 4 );

    /**
     * Holds the constants in ordinal order; values() returns a clone, so callers cannot change
     * this array.
     */
    private static final BookingTypeEnum[] VALUES = { BOOKING, BOOKING_FOR_REBOOKING, CANCEL, MODIFY, REBOOKING };


    private BookingTypeEnum( String name, int ordinal )
    {
        super( name, ordinal );
    }

    public static final BookingTypeEnum[] values()
    {
        return VALUES.clone();
    }

    public static final BookingTypeEnum valueOf( String name )
    {
        // Lookup by name is left to the base class, keyed by this class.
        return (BookingTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( BookingTypeEnum.class, name );
    }

}
