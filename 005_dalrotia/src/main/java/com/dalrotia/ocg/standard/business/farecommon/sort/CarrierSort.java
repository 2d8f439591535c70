package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by number of pure carrier segments, most first
 *
 */
public class CarrierSort implements ElementComparatorInterface {
    /** Helper interface allowing to customize the way to get Elements data apply on each Element **/
    private FareDrivenSortElementHelper helper;

    public CarrierSort() {
    }

    /**
     * The no-arg constructor leaves helper null, and compare then throws.
     */
    public CarrierSort(FareDrivenSortElementHelper helper) {
        this.helper = helper;
    }

    public final int compare(Element e1, Element e2) {
        // Reversed operands put more pure-carrier segments first. Example: counts 1 and 3 give 2,
        // so e2 comes first.
        return helper.countPureCarriers(e2) - helper.countPureCarriers(e1);
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "C - Sort by pure carrier";
    }
}
