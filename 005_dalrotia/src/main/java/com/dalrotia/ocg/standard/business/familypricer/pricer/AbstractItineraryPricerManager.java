package com.dalrotia.ocg.standard.business.familypricer.pricer;

import java.util.Enumeration;
import java.util.Set;

/** Defines the interface for all itinerary pricing manager.
 */
public abstract class AbstractItineraryPricerManager
{
    /** Specify the trip index.
     */
    protected int m_tripListIndex;

    /** List of discounted passenger type code and num pax associated.
     */
    protected Set m_discountedPTCSet;

    /** Represents the result of all segments fares.
     */
    protected FareComponents m_fareComponents;

    /** Constructs an object of AbstractItineraryPricerManager.
     */
    public AbstractItineraryPricerManager(int tripListIndex,
                                          Set discountedPTCSet)
    {
        // The set is stored as given, so later changes the caller makes to it are seen through
        // this field.
        m_tripListIndex = tripListIndex;
        m_discountedPTCSet = discountedPTCSet;
        // Each manager starts with its own empty FareComponents, so getFareComponents never
        // returns null.
        m_fareComponents = new FareComponents();
    }

    /** Returns the triplist index.
     */
    public int getTripListIndex()
    {
        return m_tripListIndex;
    }

    /** Returns fare components.
     * @return fare components.
     */
    public FareComponents getFareComponents()
    {
        return m_fareComponents;
    }

    /** Returns an enumeration of the elements to price.
     */
    public abstract Enumeration elementsToPrice();
}
