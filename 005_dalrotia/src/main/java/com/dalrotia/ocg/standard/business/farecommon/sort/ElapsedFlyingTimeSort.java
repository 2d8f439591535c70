/*
 * Orders elements by total flight time from the helper, shortest first.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by elapsed flying time
 *
 */
public class ElapsedFlyingTimeSort implements ElementComparatorInterface {
    private FareDrivenSortElementHelper elementHelper;

    public ElapsedFlyingTimeSort() {
    }

    public ElapsedFlyingTimeSort(FareDrivenSortElementHelper elementHelper) {
        this.elementHelper = elementHelper;
    }

    public int compare(Element e1, Element e2) {
        // The sign of the difference sets the order: times 300 and 420 give -120, so the 300
        // element comes first. The unit is whatever the helper returns.
        return elementHelper.getFlightTime(e1) - elementHelper.getFlightTime(e2);
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "E - Sort by EFT";
    }
}
