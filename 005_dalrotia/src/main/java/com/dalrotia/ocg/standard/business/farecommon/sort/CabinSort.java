package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Sort a recommendation by cabin
 */
public class CabinSort implements ElementComparatorInterface {
    /** Helper interface allowing to customize the way to get Elements data apply on each Element **/
    private FareDrivenSortRecommendationHelper recoHelper;

    /**
     * The field is named recoHelper, but it reads the cabin from elements.
     */
    public CabinSort(FareDrivenSortRecommendationHelper elementHelper) {
        this.recoHelper = elementHelper;
    }

    public int compare(Element e1, Element e2) {
        // Lexicographic order of cabin strings. A null cabin throws.
        return recoHelper.getCabin(e1).compareTo(recoHelper.getCabin(e2)); 
    }

    /**
     * @return Returns the String representation
     */
    public String toString() {
        return "K - Sort by cabin";
    }

    /**
     * Same rule for callers holding untyped entities.
     */
    public int compare(Object e1, Object e2) {
        return recoHelper.getCabin(e1).compareTo(recoHelper.getCabin(e2));
    }
}
