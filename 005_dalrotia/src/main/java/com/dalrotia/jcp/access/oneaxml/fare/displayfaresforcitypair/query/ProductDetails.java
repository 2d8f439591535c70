/*
 * Holds one booking class or cabin code, set through the only method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * One booking class or cabin.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class ProductDetails {
    /**
     * Null until setDesignator runs.
     */
    private String designator;

    /** @param designator the booking class or cabin code */
    public void setDesignator(String designator) { this.designator = designator; }
}
