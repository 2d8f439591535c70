/*
 * Orders elements alphabetically by departure airport code, read through the injected element
 * helper.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by departure airport code
 *
 */
public class DepartureAirportSort implements ElementComparatorInterface {
    private FareDrivenSortElementHelper elementHelper;

    public DepartureAirportSort(FareDrivenSortElementHelper elementHelper) {
        this.elementHelper = elementHelper;
    }

    public int compare(Element e1, Element e2) {
        // Order is lexicographic and case-sensitive. A null code for the first element makes
        // compareTo throw NullPointerException.
        return elementHelper.getDepartureAirport(e1).compareTo(elementHelper.getDepartureAirport(e2));
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "D - Sort by departure airport";
    }
}
