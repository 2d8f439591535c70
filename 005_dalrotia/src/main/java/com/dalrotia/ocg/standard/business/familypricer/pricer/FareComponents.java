package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;

import java.util.HashMap;

/** Represents the result of all segments fares.
 */
public class FareComponents
{
    /** RBD map per trip list index.
     */
    protected HashMap[] m_tripListRbdMap;

    /** Constructs an object of FareComponents.
     */
    public FareComponents()
    {
        // Starts with zero trip lists. The array only grows, through ensureCapacity, and never
        // shrinks.
        m_tripListRbdMap = new HashMap[ 0];
    }

    /** Increases the capacity, if necessary, to ensure that it can hold at
     * least the number of elements specified by the minimum capacity argument.
     */
    protected void ensureCapacity(int newCapacity)
    {
        int oldCapacity = m_tripListRbdMap.length;

        // New slots beyond the old length stay null until a map is put there. getRbdMap can
        // therefore return null for any index below getNumberOfTripList.
        if (newCapacity > oldCapacity) {
            Object[] oldData = m_tripListRbdMap;
            m_tripListRbdMap = new HashMap[ newCapacity];

            System.arraycopy(oldData,
                             0,
                             m_tripListRbdMap,
                             0,
                             oldCapacity);
        } // end of if
    }

    /** Adds one fare component.
     */
    public void addFareComponent(int tripListIndex,
                                 String rbd,
                                 PriceItineraryResponse response)
    {
        // Index 3 needs a length of 4. A negative index does not grow the array and fails on the
        // read below.
        ensureCapacity( tripListIndex + 1);

        HashMap rbdMap = m_tripListRbdMap[ tripListIndex];

        if (rbdMap == null) {
            rbdMap = new HashMap();
            m_tripListRbdMap[ tripListIndex] = rbdMap;
        } // end of if

        // A second response for the same RBD in the same trip list replaces the first.
        rbdMap.put( rbd,
                    response);
    }

    /** Adds many fare components.
     */
    public void addFareComponents(FareComponents fareComponents)
    {
        int numberOfTripList = fareComponents.getNumberOfTripList();

        ensureCapacity( numberOfTripList);

        for (int tripListIndex = 0; tripListIndex < numberOfTripList; tripListIndex++) {
            HashMap rbdMap = fareComponents.getRbdMap( tripListIndex);

            if (rbdMap != null) {
                HashMap currentRbdMap = m_tripListRbdMap[ tripListIndex];

                if (currentRbdMap == null) {
                    // The other object's map is put here by reference, so both objects share it
                    // afterwards and a later add through either one is seen by both.
                    m_tripListRbdMap[ tripListIndex] = rbdMap;
                } // end of if
                else {
                    // On equal RBD keys the incoming response replaces the current one.
                    currentRbdMap.putAll( rbdMap);
                } // end of else
            } // end of if
        } // end of for
    }

    /** Returns the number of trip list.
     * @return the number of trip list, at least ZERO.
     */
    public int getNumberOfTripList()
    {
        return m_tripListRbdMap.length;
    }

    /** Returns RBD Map for one trip list.
     */
    public HashMap getRbdMap(int tripListIndex)
    {
        return m_tripListRbdMap[ tripListIndex];
    }
}
