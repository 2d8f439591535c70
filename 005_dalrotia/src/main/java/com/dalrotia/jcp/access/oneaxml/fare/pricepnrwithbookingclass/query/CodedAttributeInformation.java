/*
 * Carries one pricing option as a code plus an optional description, each set on its own through
 * plain setters with no checks.
 */
package com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query;

/**
 * One pricing option: its code (for example "NOP", no PNR update, or "RP", published fares) and,
 * for some codes, a description (for example the corporate number of "RW").
 *
 * Part of the Fare_PricePNRWithBookingClass message.
 */
public class CodedAttributeInformation {
    /**
     * Stays null until setAttribute runs; the pairing of a code with a description is left to the
     * caller, and nothing here ties the two fields together.
     */
    private String attribute;
    private String attributeDescription;

    /** @return the attribute */
    public String getAttribute() { return attribute; }
    /** @param attribute the attribute */
    public void setAttribute(String attribute) { this.attribute = attribute; }

    /** @return the attributeDescription */
    public String getAttributeDescription() { return attributeDescription; }
    /** @param attributeDescription the attributeDescription */
    public void setAttributeDescription(String attributeDescription) { this.attributeDescription = attributeDescription; }
}
