/*
 * Collects the booking classes of one flight; addBookingClassDetail appends them in order.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking classes of a flight.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class ProductInformationType141350S {
    /**
     * Starts empty and has no getter, so booking classes that have been added cannot be read back
     * through this class.
     */
    private List<ProductDetails> bookingClassDetails = new ArrayList<ProductDetails>();

    /** @param item the booking class detail to append */
    public void addBookingClassDetail(ProductDetails item) { bookingClassDetails.add(item); }
}
