/*
 * Holds the dates of a fare condition in a list that can only be reached by size and index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Dates of a fare condition.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class DateAndTimeInformation {
    /**
     * There is no list getter, so callers loop from 0 to sizeDateAndTimeDetails() - 1 and read
     * each entry by index. An empty list gives a size of 0 and the loop does not run.
     */
    private List<DateAndTimeDetails> dateAndTimeDetails = new ArrayList<DateAndTimeDetails>();

    /** @return the number of date details */
    public int sizeDateAndTimeDetails() { return dateAndTimeDetails.size(); }
    /** @return the date and time detail at the index */
    public DateAndTimeDetails getDateAndTimeDetail(int index) { return dateAndTimeDetails.get(index); }
}
