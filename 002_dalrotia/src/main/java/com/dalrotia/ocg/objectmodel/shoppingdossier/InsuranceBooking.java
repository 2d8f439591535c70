package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Insurance booking object. */
public class InsuranceBooking extends Booking implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "InsuranceBooking";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBookingType() {
        // Fixed discriminator returned for every insurance booking.
        return TYPE;
    }
}
