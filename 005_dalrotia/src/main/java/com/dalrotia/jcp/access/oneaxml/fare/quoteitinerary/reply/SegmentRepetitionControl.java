/*
 * Carries the fare line number of the reply in a list that can only be read by index.
 * getSegmentControlDetail(0).getProductReference() yields the first entry's number.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Number of a fare line.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class SegmentRepetitionControl {
    /**
     * When empty, getSegmentControlDetail(0) throws IndexOutOfBoundsException.
     */
    private List<SegmentRepetitionControlDetails> segmentControlDetails = new ArrayList<SegmentRepetitionControlDetails>();

    /** @return the segment control detail at the index */
    public SegmentRepetitionControlDetails getSegmentControlDetail(int index) { return segmentControlDetails.get(index); }
}
