/*
 * Read-only holder for a single free-text string of the reply.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A free text.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class InteractiveFreeTextTypeI {
    /**
     * There is no setter, so only the binding can fill this field, and it may be null.
     */
    private String freeText;

    /** @return the freeText */
    public String getFreeText() { return freeText; }
}
