/*
 * Holds the travel dates of one trip description.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Dates of the trip.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class DateAndTimeInformation {
    /**
     * Starts empty and has no setter, so getDateAndTimeDetail(0) throws IndexOutOfBoundsException
     * until an entry is added to the live list.
     */
    private List<DateAndTimeDetails> dateAndTimeDetails = new ArrayList<DateAndTimeDetails>();

    /** @return the date details, a live list */
    public List<DateAndTimeDetails> getDateAndTimeDetails() { return dateAndTimeDetails; }
    /** @return the date and time detail at the index */
    public DateAndTimeDetails getDateAndTimeDetail(int index) { return dateAndTimeDetails.get(index); }
}
