/*
 * Read-only holder for the numeric reference of one repriced fare.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The reference of a fare (TST).
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ItemReferencesAndVersionsType {
    /**
     * This is a boxed Integer and may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer uniqueReference;

    /** @return the uniqueReference */
    public Integer getUniqueReference() { return uniqueReference; }
}
