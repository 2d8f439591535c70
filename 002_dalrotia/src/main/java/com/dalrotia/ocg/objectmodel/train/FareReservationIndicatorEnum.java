package com.dalrotia.ocg.objectmodel.train;

/**
    Indicates if reservations are required outbound, inbound or both ways for the
    applicable fare
*/
public final class FareReservationIndicatorEnum
    extends com.dalrotia.ocg.objectmodel.lang.Enum
    
{
/**
    Reservation required only for outbound journey
*/ 
    public static final FareReservationIndicatorEnum OUTBOUND_RESERVATION_REQUIRED = new FareReservationIndicatorEnum("OUTBOUND_RESERVATION_REQUIRED", 0);
/**
    Reservation required for both inbound and outbound journeys
*/ 
    public static final FareReservationIndicatorEnum BOTH_BOUND_REQUIRED = new FareReservationIndicatorEnum("BOTH_BOUND_REQUIRED", 1);
/**
    No reservation required
*/ 
    public static final FareReservationIndicatorEnum NO_RESERVATION_REQUIRED = new FareReservationIndicatorEnum("NO_RESERVATION_REQUIRED", 2);
/**
    Reservation required only for inbound journey
*/ 
    public static final FareReservationIndicatorEnum INBOUND_RESERVATION_REQUIRED = new FareReservationIndicatorEnum("INBOUND_RESERVATION_REQUIRED", 3);

    /**
     * Listed in ordinal order 0 to 3. values() hands out copies of this array, never the array
     * itself.
     */
    private static final FareReservationIndicatorEnum[] VALUES = {OUTBOUND_RESERVATION_REQUIRED, BOTH_BOUND_REQUIRED, NO_RESERVATION_REQUIRED, INBOUND_RESERVATION_REQUIRED};

    /**
     * Private, so the four constants above are the only instances.
     */
    private FareReservationIndicatorEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final FareReservationIndicatorEnum[] values()
    {
        return VALUES.clone();
    }

    /**
     * Looks up a constant by its name. FareClassification uses it to restore reservationIndicator
     * from the name it wrote.
     */
    public static final FareReservationIndicatorEnum valueOf(String name)
    {
        return (FareReservationIndicatorEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareReservationIndicatorEnum.class, name);
    }

}
