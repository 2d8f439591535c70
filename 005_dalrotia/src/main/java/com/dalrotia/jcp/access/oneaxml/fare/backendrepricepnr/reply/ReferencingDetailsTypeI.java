/*
 * Read-only pair of a reference qualifier and a number.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * One reference: its qualifier ("PA" adult, "PI" infant, "ST" segment) and number.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ReferencingDetailsTypeI {
    /**
     * Tells what refNumber counts, so the same number under "PA" and under "ST" refers to
     * different things.
     */
    private String refQualifier;
    /**
     * This is a boxed Integer and null if absent, so unbox it only after a null check.
     */
    private Integer refNumber;

    /** @return the refQualifier */
    public String getRefQualifier() { return refQualifier; }

    /** @return the refNumber */
    public Integer getRefNumber() { return refNumber; }
}
