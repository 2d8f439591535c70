/*
 * Holds one warning code as a read-only string, null when no code was filled in.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A warning code.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ApplicationErrorDetailType {
    private String applicationErrorCode;

    /** @return the applicationErrorCode */
    public String getApplicationErrorCode() { return applicationErrorCode; }
}
