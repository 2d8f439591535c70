package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Extra product booking object. */
public class ExtraBooking extends Booking implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "ExtraBooking";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBookingType() {
        // Fixed discriminator that marks a booking as an extra booking.
        return TYPE;
    }
}
