/*
 * Pairs one mileage value with its qualifier code.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One mileage with its qualifier.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class QuantityDetails {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String qualifier;
    /**
     * A BigDecimal, so it holds the exact decimal, unlike the Float amounts in the reply. Use
     * compareTo for equality, because equals also compares scale: 100 and 100.0 are not equal
     * under equals.
     */
    private java.math.BigDecimal value;

    /** @return the mileage qualifier */
    public String getQualifier() { return qualifier; }

    /** @return the mileage */
    public java.math.BigDecimal getValue() { return value; }
}
