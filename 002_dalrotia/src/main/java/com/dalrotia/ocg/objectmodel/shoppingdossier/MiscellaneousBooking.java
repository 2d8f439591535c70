/*
 * Booking subtype whose getBookingType always returns the fixed name MiscellaneousBooking,
 * distinguishing it from other bookings.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

public class MiscellaneousBooking extends Booking {

    /** Type of the object. */
    public static final String TYPE = "MiscellaneousBooking";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBookingType() {
        return TYPE;
    }
}
