package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Marker segment, empty.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class DummySegmentTypeI {
}
