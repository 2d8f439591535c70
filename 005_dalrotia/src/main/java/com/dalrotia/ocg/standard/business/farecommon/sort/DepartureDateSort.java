/*
 * Orders elements by departure date, earliest first, using dates supplied by the element helper.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by departure date
 *
 */
public class DepartureDateSort implements ElementComparatorInterface {
    private FareDrivenSortElementHelper elementHelper;

    public DepartureDateSort() {
    }

    public DepartureDateSort(FareDrivenSortElementHelper elementHelper) {
        this.elementHelper = elementHelper;
    }

    public int compare(Element e1, Element e2) {
        // Instants are compared to the millisecond, e.g. 08:00 sorts before 08:05 on the same day.
        // The no-argument constructor leaves the helper null, so compare needs the helper
        // constructor.
        return elementHelper.getDepartureDate(e1).compareTo(elementHelper.getDepartureDate(e2));
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "D - Sort by departure date";
    }
}
