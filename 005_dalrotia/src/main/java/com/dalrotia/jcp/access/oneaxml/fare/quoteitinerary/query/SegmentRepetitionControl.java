/*
 * Collects the passenger-count details of one group for the quote request. Entries are only
 * appended, through addSegmentControlDetail, and nothing reads them back here.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Number of passengers of a group.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SegmentRepetitionControl {
    /**
     * Starts empty, so the first addSegmentControlDetail call needs no setup.
     */
    private List<SegmentRepetitionControlDetails> segmentControlDetails = new ArrayList<SegmentRepetitionControlDetails>();

    /** @param item the segment control detail to append */
    public void addSegmentControlDetail(SegmentRepetitionControlDetails item) { segmentControlDetails.add(item); }
}
