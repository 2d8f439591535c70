/*
 * Combines a qualifier with the booking classes of a fare. The classes can be read as the live
 * list or by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking classes of a fare, with a qualifier (742: more information).
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ProductInformation {
    /**
     * Kept as a string, and nothing here checks it against the contents of the list.
     */
    private String productDetailsQualifier;
    /**
     * Starts empty, and getBookingClassDetail throws IndexOutOfBoundsException for any index at or
     * past its size.
     */
    private List<ProductDetails> bookingClassDetails = new ArrayList<ProductDetails>();

    /** @return the qualifier */
    public String getProductDetailsQualifier() { return productDetailsQualifier; }

    /** @return the booking classes, a live list */
    public List<ProductDetails> getBookingClassDetails() { return bookingClassDetails; }
    /** @return the booking class detail at the index */
    public ProductDetails getBookingClassDetail(int index) { return bookingClassDetails.get(index); }
}
