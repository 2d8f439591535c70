package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Hotel booking object. */
public class HotelBooking extends Booking implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "HotelBooking";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBookingType() {
        // Fixed discriminator returned for every hotel booking.
        return TYPE;
    }
}
