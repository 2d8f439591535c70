/*
 * Wraps the error detail object that holds the reply's error code.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Error code of the reply.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ApplicationErrorInformation {
    /**
     * Reading the code takes getErrorDetails().getErrorCode(), which throws NullPointerException
     * when this field is null.
     */
    private ApplicationErrorDetail errorDetails;

    /** @return the error details */
    public ApplicationErrorDetail getErrorDetails() { return errorDetails; }
}
