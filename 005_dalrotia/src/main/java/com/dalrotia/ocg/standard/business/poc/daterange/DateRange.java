/*
 * Mutable holder of a start and an end date with no checks at all: either may be null, start may
 * fall after end, and the Date objects are stored and returned by reference, so a caller who
 * changes a Date it passed in or got back also changes the range.
 */
package com.dalrotia.ocg.standard.business.poc.daterange;

import java.util.Date;

/**
 * A range of dates, from start to end.
 *
 */
public class DateRange {

    /**
     * Start of the range.
     */
    private Date start;

    /**
     * End of the range.
     */
    private Date end;

    /**
     * Empty constructor.
     */
    public DateRange() {
    }

    /**
     * @param start start of the range
     * @param end end of the range
     */
    public DateRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    /**
     * @return the start of the range
     */
    public Date getStart() {
        return start;
    }

    /**
     * @param start the start of the range
     */
    public void setStart(Date start) {
        this.start = start;
    }

    /**
     * @return the end of the range
     */
    public Date getEnd() {
        return end;
    }

    /**
     * @param end the end of the range
     */
    public void setEnd(Date end) {
        this.end = end;
    }
}
