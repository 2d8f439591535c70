/*
 * Groups the passenger references of one group. The whole list is replaced by setTravellerDetails,
 * and single entries cannot be appended.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * References of the passengers of a group.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SpecificTravellerTypeI {
    /**
     * The initial empty list is dropped when setTravellerDetails runs; the caller's list is stored
     * as given, so passing null leaves the field null.
     */
    private List<SpecificTravellerDetailsTypeI> travellerDetails = new ArrayList<SpecificTravellerDetailsTypeI>();

    /** @param travellerDetails the passenger references */
    public void setTravellerDetails(List<SpecificTravellerDetailsTypeI> travellerDetails) { this.travellerDetails = travellerDetails; }
}
