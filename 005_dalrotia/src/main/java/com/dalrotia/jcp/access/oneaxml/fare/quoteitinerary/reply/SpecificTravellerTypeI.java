/*
 * Lists the passenger references of a fare line without exposing the list itself. Callers loop
 * from 0 to sizeTravellerDetails() minus 1 and fetch each entry with getTravellerDetail.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * References of the passengers of a fare line.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class SpecificTravellerTypeI {
    /**
     * Starts empty, so sizeTravellerDetails returns 0 and getTravellerDetail(0) throws
     * IndexOutOfBoundsException.
     */
    private List<SpecificTravellerDetailsTypeI> travellerDetails = new ArrayList<SpecificTravellerDetailsTypeI>();

    /** @return the number of passenger references */
    public int sizeTravellerDetails() { return travellerDetails.size(); }
    /** @return the traveller detail at the index */
    public SpecificTravellerDetailsTypeI getTravellerDetail(int index) { return travellerDetails.get(index); }
}
