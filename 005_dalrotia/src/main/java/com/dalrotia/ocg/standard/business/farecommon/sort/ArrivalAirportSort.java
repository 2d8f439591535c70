/*
 * Orders elements alphabetically by arrival airport code. The code is read through the injected
 * element helper, so any element form that helper understands can be compared.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by arrival airport code
 *
 */
public class ArrivalAirportSort implements ElementSortInterface {
    private FareDrivenSortElementHelper elementHelper;

    public ArrivalAirportSort(FareDrivenSortElementHelper elementHelper) {
        this.elementHelper = elementHelper;
    }

    public int compare(Element e1, Element e2) {
        // String order is lexicographic and case-sensitive, e.g. "AAA" sorts before "BBB".
        return elementHelper.getArrivalAirport(e1).compareTo(elementHelper.getArrivalAirport(e2));
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "L - Sort by arrival airport";
    }
}
