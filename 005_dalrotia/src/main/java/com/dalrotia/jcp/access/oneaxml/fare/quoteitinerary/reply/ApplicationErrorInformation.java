/*
 * Wraps the error details of the reply, so reading the code takes
 * getErrorDetails().getErrorCode().
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Error code of the reply.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class ApplicationErrorInformation {
    /**
     * Null unless the reply fills it; check it before calling getErrorCode.
     */
    private ApplicationErrorDetail errorDetails;

    /** @return the error details */
    public ApplicationErrorDetail getErrorDetails() { return errorDetails; }
}
