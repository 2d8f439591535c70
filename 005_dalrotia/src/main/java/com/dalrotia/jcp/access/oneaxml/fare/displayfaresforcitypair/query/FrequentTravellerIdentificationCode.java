/*
 * Collects frequent traveller entries in one list. Callers add entries through the list getter and
 * read them back whole or by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Frequent traveller information.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class FrequentTravellerIdentificationCode {
    /**
     * Starts empty, so getFrequentTravellerDetail(0) throws IndexOutOfBoundsException until an
     * entry is added to the returned list.
     */
    private List<FrequentTravellerIdentification> frequentTravellerDetails = new ArrayList<FrequentTravellerIdentification>();

    /** @return the frequent traveller details, a live list */
    public List<FrequentTravellerIdentification> getFrequentTravellerDetails() { return frequentTravellerDetails; }
    /** @return the frequent traveller detail at the index */
    public FrequentTravellerIdentification getFrequentTravellerDetail(int index) { return frequentTravellerDetails.get(index); }
}
