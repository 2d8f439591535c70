/*
 * Holds one class differential read from a fare calculation. The amount and the two locations are
 * fixed at construction. IATA checks are appended afterwards, in reading order, to a list that
 * nothing here removes from or reorders.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A class differential of a fare component, e.g. "D PARNYC200.00", with the IATA checks written
 * after it.
 */
public class FareComponentClassDifferential implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_amount;
    private final String m_locationFrom;
    private final String m_locationTo;
    /**
     * This list is the only mutable state. getIataCheckAt throws IndexOutOfBoundsException for any
     * index outside 0 to getNumberOfIataChecks() minus 1.
     */
    private final List<FareCalculationIataCheck> m_iataChecks = new ArrayList<FareCalculationIataCheck>();

    public FareComponentClassDifferential(String amount, String locationFrom, String locationTo)
    {
        m_amount = amount;
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
    }

    public String getAmount()
    {
        return m_amount;
    }

    public String getLocationFrom()
    {
        return m_locationFrom;
    }

    public String getLocationTo()
    {
        return m_locationTo;
    }

    public int getNumberOfIataChecks()
    {
        return m_iataChecks.size();
    }

    public FareCalculationIataCheck getIataCheckAt(int index)
    {
        return m_iataChecks.get(index);
    }

    public void addIataCheck(FareCalculationIataCheck check)
    {
        m_iataChecks.add(check);
    }
}
