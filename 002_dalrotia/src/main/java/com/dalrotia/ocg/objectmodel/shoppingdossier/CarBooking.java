/*
 * Booking subtype that replaces the base class's null booking type with the constant "CarBooking"
 * and adds no fields.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class CarBooking extends Booking implements Serializable
{
    public CarBooking()
    {
        super();
    }

    public final static String TYPE = "CarBooking";

    public String getBookingType()
    {
        return TYPE;
    }
}
