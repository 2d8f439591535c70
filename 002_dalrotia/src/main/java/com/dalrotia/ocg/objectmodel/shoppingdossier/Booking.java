package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class Booking extends ProductItem implements Serializable
{
    public Booking()
    {
        super();
    }

    public final static String TYPE = "Booking";

    public String getProductType()
    {
        // No booking subclass shown overrides this, so all of them report "Booking" here.
        return TYPE;
    }
    
    public String getBookingType()
    {
        // The base class returns null; AirBooking, CarBooking and CruiseBooking override it with
        // their own TYPE.
        return null;
    }
    
    private String bookingTypeTops;

    /**
     * Gets the bookingTypeTops.
     *
     * @return Returns the bookingTypeTops.
     */
    public String getBookingTypeTops()
    {
        return this.bookingTypeTops;
    }

    /**
     * Sets the bookingTypeTops.
     *
     * @param bookingTypeTops The bookingTypeTops to set.
     */
    public void setBookingTypeTops(String bookingTypeTops)
    {
        this.bookingTypeTops = bookingTypeTops;
    }
    
    /**
     * Free-form field; it does not affect getBookingType or getProductType.
     */
    private String type;

    /**
     * Gets the type.
     *
     * @return Returns the type.
     */
    public String getType()
    {
        return this.type;
    }

    /**
     * Sets the type.
     *
     * @param type The type to set.
     */
    public void setType(String type)
    {
        this.type = type;
    }
    
}
