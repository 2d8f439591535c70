/*
 * Orders elements by the helper's connecting-flight count, fewest first.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by number of connection flight
 *
 */
public class NumberOfConnectionFlightSort implements ElementComparatorInterface {
    private FareDrivenSortElementHelper helper;

    public NumberOfConnectionFlightSort() {
    }

    public NumberOfConnectionFlightSort(FareDrivenSortElementHelper helper) {
        this.helper = helper;
    }

    public final int compare(Element e1, Element e2) {
        // Counts 1 and 3 give -2, so the lower-count element ranks first. With ElementHelper the
        // count is the element's segment count.
        return helper.getNumberOfConnectingFlights(e1) - helper.getNumberOfConnectingFlights(e2);
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "N - Sort by number of connections";
    }

}
