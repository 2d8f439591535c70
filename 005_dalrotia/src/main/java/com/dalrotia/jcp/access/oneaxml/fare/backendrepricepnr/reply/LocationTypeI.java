/*
 * Read-only holder for one location code of the reply.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A location code.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class LocationTypeI {
    /**
     * There is no setter, and the field may be null, so check it before comparing codes.
     */
    private String trueLocationId;

    /** @return the trueLocationId */
    public String getTrueLocationId() { return trueLocationId; }
}
