/*
 * Pairs a reference type with its value; both are plain strings set independently, so either may
 * be left null.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query;

/**
 * One reference: its type (for example "TST") and value (a number, or "ALL").
 *
 * Part of the Fare_RepricePNR message.
 */
public class ReferencingDetailsType {
    private String type;
    /**
     * Kept as a string so that a word such as "ALL" fits beside plain numbers.
     */
    private String value;

    /** @return the type */
    public String getType() { return type; }
    /** @param type the type */
    public void setType(String type) { this.type = type; }

    /** @return the value */
    public String getValue() { return value; }
    /** @param value the value */
    public void setValue(String value) { this.value = value; }
}
