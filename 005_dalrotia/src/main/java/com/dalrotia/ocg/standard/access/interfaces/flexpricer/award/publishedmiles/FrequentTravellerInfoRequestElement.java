package com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Frequent traveller entries are addressed by an int index bounded by
 * getNumberOfFrequentTravellerDetails(). Every getter returns one field of a single entry, so use
 * the same index across them to keep carrier, number and tier together.
 */
public interface FrequentTravellerInfoRequestElement extends RequestElement
{
    /**
     * get the number of frequent traveller details
     * 
     * @return the number of frequent traveller details
     */
    int getNumberOfFrequentTravellerDetails();

    /**
     * Returns the carrier code of a frequent traveller
     * 
     * @param FrequentTravellerEntry
     *            the number of the frequent traveller entry
     * @return the carrier code
     */
    String getFrequentTravellerDetailsCarrier(int FrequentTravellerEntry);

    /**
     * Returns the number of a frequent traveller
     * 
     * @param FrequentTravellerEntry
     *            the number of the frequent traveller entry
     * @return the number
     */
    String getFrequentTravellerDetailsNumber(int FrequentTravellerEntry);

    /**
     * Returns the tier of a frequent traveller
     * 
     * @param FrequentTravellerEntry
     *            the number of the frequent traveller entry
     * @return the tier
     */
    String getFrequentTravellerDetailsTierLevel(int FrequentTravellerEntry);

    /**
     * Returns the description of a frequent traveller
     * 
     * @param FrequentTravellerEntry
     *            the number of the frequent traveller entry
     * @return the description
     */
    String getFrequentTravellerDetailsTierDescription(int FrequentTravellerEntry);
}
