/*
 * Booking subtype whose getBookingType returns "AirBooking" instead of the null that the base
 * Booking returns; it adds no fields.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class AirBooking extends Booking implements Serializable
{
    public AirBooking()
    {
        super();
    }

    public final static String TYPE = "AirBooking";

    public String getBookingType()
    {
        return TYPE;
    }
}
