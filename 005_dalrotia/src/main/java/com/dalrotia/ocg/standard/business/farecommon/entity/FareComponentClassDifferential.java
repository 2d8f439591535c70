package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class differential of a fare component, between two locations.
 */
public class FareComponentClassDifferential extends Entity {
    /**
     *  The amount of class differential.
     */
    private final String m_amount;

    /**
     *  The departure city of the component.
     */
    private final String m_locationFrom;

    /**
     *  The arrival city of the component.
     */
    private final String m_locationTo;

    /**
     * The IATA checks.
     */
    private List m_informativeIataCheckList;

    /**
     * Creates a new FareComponentClassDifferential. 
     *
     * @param amount the amount
     * @param locationFrom the departure city
     * @param locationTo the arrival city
     */
    public FareComponentClassDifferential(String amount,
        String locationFrom, String locationTo) {
        // Amount and locations are final and set only here. Only the IATA check list can change
        // afterwards.
        m_amount = amount;
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
    }

    /**
     * Return the amount of this class differential.
     *
     * @return the amount
     */
    public String getAmount() {
        return m_amount;
    }

    /**
     * Returns the departure city of this class differential.
     *
     * @return the departure city
     */
    public String getLocationFrom() {
        return m_locationFrom;
    }

    /**
     * Returns the arrival city of this class differential.
     *
     * @return the arrival city
     */
    public String getLocationTo() {
        return m_locationTo;
    }

    /**
     * Returns <code>true</code> if any IATA checks are known.
     *
     * @return a boolean value
     */
    public boolean hasIataChecks() {
        // False both when no check was ever added, leaving the list null, and when the list is
        // empty.
        return (m_informativeIataCheckList != null
                && !m_informativeIataCheckList.isEmpty());
    }

    /**
     * Iterator over the informative IATA checks of this class differential.
     *
     * @return an iterator (may be read-only) for
     *         <code>FareCalculationIataCheck</code>
     */
    public Iterator iataCheckIterator() {
        // The list stays null until the first addIataCheck call, so test hasIataChecks before
        // iterating.
        return new ReadOnlyIterator(m_informativeIataCheckList);
    }

    /**
     * Adds an informative IATA check.
     *
     * @param iataCheck a non-null item.
     */
    public void addIataCheck(FareCalculationIataCheck iataCheck) {
        if (m_informativeIataCheckList == null) {
            // The list is created on first add, so a differential without checks keeps a null
            // list.
            m_informativeIataCheckList = new ArrayList(1);
        }
        m_informativeIataCheckList.add(iataCheck);
    }

}
