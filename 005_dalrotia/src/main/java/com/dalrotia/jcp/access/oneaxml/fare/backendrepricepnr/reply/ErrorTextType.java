/*
 * Holds the free text of a warning as a read-only string, null when absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The text of a warning of a fare.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ErrorTextType {
    private String errorFreeText;

    /** @return the errorFreeText */
    public String getErrorFreeText() { return errorFreeText; }
}
