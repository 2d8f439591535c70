package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the booked destinations outside of the actual itinerary and the bound selected for modification.
 * 
 */
public class BookedItinerary extends Entity {


    /** Destinations that are NOT part of newly defined itinerary. */
    private List m_BookedDestinations;

    /** Selected bound to modify: 0 outbound, 1 inbound, -1 both. */
    private int m_ModifiedBound = -1;

    /**
     * Default constructor.
     */
    public BookedItinerary() {
        // Accepts any BasicDestination, including null. getBookedDestinationAt casts back to that
        // type.
        m_BookedDestinations = new ArrayList();
    }

    /**
     * Add BookedDestination object in the itinerary.
     * @param destination Extends of BookedDestination class
     */
    public void addBookedDestination(BasicDestination destination) {
        m_BookedDestinations.add(destination);
    }

    /**
     * Get booked destination at given index.
     * @param i Index of index item in list
     * @return BasicDestination object in the itinerary
     */
    public BasicDestination getBookedDestinationAt(int i) {
        // Valid indexes run from 0 to getBookedDestinationsNumber() - 1; any other index throws
        // IndexOutOfBoundsException.
        return (BasicDestination) m_BookedDestinations.get(i);
    }

    /**
     * Get booked destination count.
     * @return Size of the list containing booked Destinations
     */
    public int getBookedDestinationsNumber() {
        return m_BookedDestinations.size();
    }

    /**
     * Get Modified bound.
     * @return Modified bound
     */
    public int getModifiedBound() {
        return m_ModifiedBound;
    }

    /**
     * Set Modified bound.
     * @param modifiedBound Bound to be modified
     */
    public void setModifiedBound(int modifiedBound) {
        // Any int is accepted. Values other than -1, 0 and 1 make all three modification checks
        // return false.
        m_ModifiedBound = modifiedBound;
    }

    /**
     * Returns true whether the inbound is the one to modify.
     * @return boolean
     */
    public boolean isInboundModification() {
        // The default -1 means both bounds, so this and isOutboundModification are both true until
        // a bound is chosen.
        return m_ModifiedBound == 1 || isBothBoundsModification();
    }

    /**
     * Returns true whether the outbound is the one to modify.
     * @return boolean
     */
    public boolean isOutboundModification() {
        return m_ModifiedBound == 0 || isBothBoundsModification();
    }

    /**
     * Returns true whether both bounds must be modified.
     * @return boolean
     */
    public boolean isBothBoundsModification() {
        return m_ModifiedBound == -1;
    }
}
