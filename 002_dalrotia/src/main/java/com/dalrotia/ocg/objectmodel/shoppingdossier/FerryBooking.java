package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Ferry booking object. */
public class FerryBooking extends Booking implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "FerryBooking";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBookingType() {
        // Fixed discriminator returned for every ferry booking.
        return TYPE;
    }
}
