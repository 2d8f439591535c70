package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Puts sold-out elements after available ones, and elements with the same status compare equal.
 * For example, (sold out, available) gives 1 and (available, sold out) gives -1.
 */
public class SoldOutFlightSort implements ElementComparatorInterface
{
    @Override
    public int compare(Element e1, Element e2) throws NullPointerException
    {
        int resultComparison = 0;
        // A null e2 is rejected with an explicit message, while e1 is dereferenced directly.
        if (e2 == null)
        {
            throw new NullPointerException("Can not compare: Null Element for comparison");
        }
        else if (e1.getAvailabilityInformation().isSoldoutFlight().equals(e2.getAvailabilityInformation().isSoldoutFlight()))
        {
            // same sold out status, nothing to do
            resultComparison = 0;
        }
        else if (e1.getAvailabilityInformation().isSoldoutFlight() && !e2.getAvailabilityInformation().isSoldoutFlight())
        {
            // e1 is soldout, e2 is not -> we need to display e1 last
            resultComparison = 1;
        }
        else if (!e1.getAvailabilityInformation().isSoldoutFlight() && e2.getAvailabilityInformation().isSoldoutFlight())
        {
            // e2 is soldout, e1 is not -> we need to display e2 last
            resultComparison = -1;
        }
        return resultComparison;
    }

    @Override
    public String toString()
    {
        return "S - Sort by Soldout Flight";
    }
}
