/*
 * Pairs an attribute code with its descriptive text; unlike most reply types it has setters, so
 * code can build or change one as well as read it.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * One coded attribute: its code and its text.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class CodedAttributeInformation {
    private String attribute;
    /**
     * Null when no description was given.
     */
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
