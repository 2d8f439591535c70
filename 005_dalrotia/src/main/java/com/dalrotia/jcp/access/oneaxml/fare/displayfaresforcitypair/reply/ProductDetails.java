/*
 * Holds one booking class code, read through its getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One booking class.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ProductDetails {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String designator;

    /** @return the booking class code */
    public String getDesignator() { return designator; }
}
