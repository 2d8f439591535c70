/*
 * Holds the fee sub type of the query as one DataTypeInformation object, set by reference.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Fee sub type.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SpecificDataInformation {
    /**
     * Null until setDataTypeInformation is called.
     */
    private DataTypeInformation dataTypeInformation;

    /** @param dataTypeInformation the data type information */
    public void setDataTypeInformation(DataTypeInformation dataTypeInformation) { this.dataTypeInformation = dataTypeInformation; }
}
