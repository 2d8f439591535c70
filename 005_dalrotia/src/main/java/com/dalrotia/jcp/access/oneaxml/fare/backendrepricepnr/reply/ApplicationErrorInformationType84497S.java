/*
 * Wraps the error detail of an error group; check the returned detail for null before reading its
 * code.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The code of an error or warning.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ApplicationErrorInformationType84497S {
    private ApplicationErrorDetail errorDetails;

    /** @return the errorDetails */
    public ApplicationErrorDetail getErrorDetails() { return errorDetails; }
}
