/*
 * Write-only holder of the city code that overrides the point of sale; it stays null until
 * setPointOfSaleOverrideCity is called.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Point of sale override.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class LocationDetailsTypeI78952C {
    private String pointOfSaleOverrideCity;

    /** @param pointOfSaleOverrideCity the city code */
    public void setPointOfSaleOverrideCity(String pointOfSaleOverrideCity) { this.pointOfSaleOverrideCity = pointOfSaleOverrideCity; }
}
