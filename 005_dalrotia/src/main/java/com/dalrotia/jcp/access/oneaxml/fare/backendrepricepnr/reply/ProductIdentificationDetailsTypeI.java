/*
 * Read-only holder for the booking class of one segment.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The booking class of a segment.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ProductIdentificationDetailsTypeI {
    /**
     * The raw class code string; it may be null because there is no setter.
     */
    private String classOfService;

    /** @return the classOfService */
    public String getClassOfService() { return classOfService; }
}
