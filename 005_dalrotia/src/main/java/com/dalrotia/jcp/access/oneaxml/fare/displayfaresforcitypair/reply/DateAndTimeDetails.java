/*
 * Holds one condition date as a string.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One date of a fare condition.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class DateAndTimeDetails {
    /**
     * Holds day and month only, so turning it into a full date needs a year from the caller.
     */
    private String date;

    /** @return the date, ddMM */
    public String getDate() { return date; }
}
