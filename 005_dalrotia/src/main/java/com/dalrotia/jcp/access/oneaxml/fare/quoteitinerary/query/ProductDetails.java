/*
 * Write-only holder of one booking class code; it stays null until setDesignator is called.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * One booking class.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class ProductDetails {
    private String designator;

    /** @param designator the booking class code */
    public void setDesignator(String designator) { this.designator = designator; }
}
