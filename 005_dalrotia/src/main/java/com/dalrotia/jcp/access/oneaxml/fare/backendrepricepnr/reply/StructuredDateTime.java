/*
 * A mutable date, split into boxed year, month and day parts.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A date: year, month (one-based) and day.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class StructuredDateTime {
    /**
     * The parts are boxed and any of them may be null, so check all three before building a date.
     */
    private Integer year;
    /**
     * The month is one-based, so 3 is March; pass month - 1 to java.util.Calendar, whose months
     * start at 0.
     */
    private Integer month;
    /**
     * The day of the month as given; it is not checked against the month.
     */
    private Integer day;

    /** @return the year */
    public Integer getYear() { return year; }
    /** @param year the year */
    public void setYear(Integer year) { this.year = year; }

    /** @return the month */
    public Integer getMonth() { return month; }
    /** @param month the month */
    public void setMonth(Integer month) { this.month = month; }

    /** @return the day */
    public Integer getDay() { return day; }
    /** @param day the day */
    public void setDay(Integer day) { this.day = day; }
}
