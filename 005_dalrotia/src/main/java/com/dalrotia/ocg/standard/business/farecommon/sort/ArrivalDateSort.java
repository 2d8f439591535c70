/*
 * Orders elements by arrival date, earliest first, with the date supplied by the element helper.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by arrival date
 *
 */
public class ArrivalDateSort implements ElementComparatorInterface {
    private FareDrivenSortElementHelper elementHelper;

    public ArrivalDateSort() {
    }

    public ArrivalDateSort(FareDrivenSortElementHelper elementHelper) {
        this.elementHelper = elementHelper;
    }

    public int compare(Element e1, Element e2) {
        // Date.compareTo compares millisecond instants, so arrivals on the same day still order by
        // time. The no-argument constructor leaves the helper null, so compare needs the helper
        // constructor.
        return elementHelper.getArrivalDate(e1).compareTo(elementHelper.getArrivalDate(e2));
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "A - Sort by arrival date";
    }
}
