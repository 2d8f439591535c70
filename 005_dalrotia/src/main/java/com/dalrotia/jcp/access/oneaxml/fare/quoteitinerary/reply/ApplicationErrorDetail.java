/*
 * Exposes the error code of a rejected quote reply; it is read-only.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Error details.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class ApplicationErrorDetail {
    /**
     * Read through getErrorCode; nothing here sets it.
     */
    private String errorCode;

    /** @return the error code */
    public String getErrorCode() { return errorCode; }
}
