/*
 * Combines a qualifier with a list of booking class or cabin entries. The qualifier is set
 * directly, and the entries are added to the list that the getter returns.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking classes or cabins requested, with their qualifier (SB booking class, SC cabin).
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class ProductInformation {
    /**
     * Nothing here checks that the qualifier matches the kind of entries put in the list.
     */
    private String productDetailsQualifier;
    /**
     * Starts empty and has no setter, so entries go in through getBookingClassDetails.
     */
    private List<ProductDetails> bookingClassDetails = new ArrayList<ProductDetails>();

    /** @param productDetailsQualifier the qualifier of the details */
    public void setProductDetailsQualifier(String productDetailsQualifier) { this.productDetailsQualifier = productDetailsQualifier; }

    /** @return the booking class or cabin details, a live list */
    public List<ProductDetails> getBookingClassDetails() { return bookingClassDetails; }
}
