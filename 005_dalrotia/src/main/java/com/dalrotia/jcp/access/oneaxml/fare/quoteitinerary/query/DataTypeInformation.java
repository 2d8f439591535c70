/*
 * Write-only holder of one fee sub type code, with no getter and no validation.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Fee sub type code.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class DataTypeInformation {
    private String type;

    /** @param type the sub type code */
    public void setType(String type) { this.type = type; }
}
