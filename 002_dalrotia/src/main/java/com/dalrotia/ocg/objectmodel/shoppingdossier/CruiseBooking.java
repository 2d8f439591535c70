/*
 * Booking subtype that overrides the base class's null booking type with the constant
 * "CruiseBooking" and adds no fields of its own.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class CruiseBooking extends Booking implements Serializable
{
    public CruiseBooking()
    {
        super();
    }
    
    public final static String TYPE = "CruiseBooking";
    
    public String getBookingType()
    {
        return TYPE;
    }
}
