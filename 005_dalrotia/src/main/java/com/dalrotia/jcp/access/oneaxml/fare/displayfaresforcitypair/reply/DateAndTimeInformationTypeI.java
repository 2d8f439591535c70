/*
 * Holds the validity date entries of a fare group. They can be read as the live list or by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Validity dates of a fare group.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class DateAndTimeInformationTypeI {
    /**
     * Starts empty, and getDateAndTimeDetail throws IndexOutOfBoundsException for any index at or
     * past its size.
     */
    private List<DateAndTimeDetailsTypeI> dateAndTimeDetails = new ArrayList<DateAndTimeDetailsTypeI>();

    /** @return the date details, a live list */
    public List<DateAndTimeDetailsTypeI> getDateAndTimeDetails() { return dateAndTimeDetails; }
    /** @return the date and time detail at the index */
    public DateAndTimeDetailsTypeI getDateAndTimeDetail(int index) { return dateAndTimeDetails.get(index); }
}
