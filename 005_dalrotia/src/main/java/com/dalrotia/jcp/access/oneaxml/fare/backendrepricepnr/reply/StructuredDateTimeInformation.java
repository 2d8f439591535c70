/*
 * Pairs a date with a code that tells how the date limits the fare.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A date with its meaning ("A" not valid after, "B" not valid before).
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class StructuredDateTimeInformation {
    /**
     * A code such as "A" or "B". Read it before the date, because it decides whether the date is
     * an end or a start.
     */
    private String businessSemantic;
    /**
     * Can be replaced through setDateTime; the field may be null.
     */
    private StructuredDateTime dateTime;

    /** @return the businessSemantic */
    public String getBusinessSemantic() { return businessSemantic; }

    /** @return the dateTime */
    public StructuredDateTime getDateTime() { return dateTime; }
    /** @param dateTime the dateTime */
    public void setDateTime(StructuredDateTime dateTime) { this.dateTime = dateTime; }
}
