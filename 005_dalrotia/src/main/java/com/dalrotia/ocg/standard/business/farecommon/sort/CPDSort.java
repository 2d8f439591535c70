package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort an element by CPD (sort the element in the recommendation with a RJS)
 *
 */
public class CPDSort implements ElementComparatorInterface {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final CPDSort INSTANCE = new CPDSort();

    private CPDSort() {
        // empty constructor to respect singleton design pattern
    }

    public static CPDSort getInstance(){
        return INSTANCE;
    }

    public int compare(Element e1, Element e2) {

        // Ascending RJS index. Example: indexes 3 and 1 give 2, so the element with index 1 comes
        // first.
        return e1.getRjsIndex() - e2.getRjsIndex();
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "R - CPD sort by RJS indexes";
    }
}
