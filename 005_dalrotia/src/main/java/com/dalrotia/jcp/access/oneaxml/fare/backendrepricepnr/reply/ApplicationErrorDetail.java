/*
 * Holds an error code and its category as read-only strings, the category telling an error from a
 * warning; both are null when absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * An error code with its category ("EC" error, "WEC" warning).
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ApplicationErrorDetail {
    private String errorCode;
    private String errorCategory;

    /** @return the errorCode */
    public String getErrorCode() { return errorCode; }

    /** @return the errorCategory */
    public String getErrorCategory() { return errorCategory; }
}
