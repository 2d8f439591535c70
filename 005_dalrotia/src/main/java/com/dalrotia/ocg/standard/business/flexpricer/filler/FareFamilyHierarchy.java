package com.dalrotia.ocg.standard.business.flexpricer.filler;

/**
 * Keeps the highest fare family hierarchy found so far and its reference.
 * 
 */
public class FareFamilyHierarchy {

    /** Sets the highest hierarchy. */

    public void setFareFamilyHighestHierarchy(
            final int fareFamilyHighestHierarchy) {
        // Only the level changes here and the stored reference is kept, so the two can fall out of
        // step.
        this.m_fareFamilyHighestHierarchy = fareFamilyHighestHierarchy;
    }

    /** Fare family hierarchy. */
    private int m_fareFamilyHighestHierarchy = -1;

    /** Reference of the highest fare family hierarchy. */
    private String m_fareFamilyHighestHierarchyReference = "";

    /**
     * Compares the current value with the highest and updates the highest if
     * the current one is higher.
     * 
     * @param currentfareFamilyHierarchy the fare family hierarchy
     * @param currentfareFamilyHierarchyReference the fare family hierarchy
     *            reference
     * @return 1 if higher (and updated), 0 if equal, -1 if lower
     */
    public int isHigherAndUpdate(final int currentfareFamilyHierarchy,
            final String currentfareFamilyHierarchyReference) {
        // The level starts at -1, so the first call with any value of 0 or above returns 1 and
        // records its reference. An equal value returns 0 and keeps the first reference seen.
        int result = -1;
        if (currentfareFamilyHierarchy > this.m_fareFamilyHighestHierarchy) {
            m_fareFamilyHighestHierarchy = currentfareFamilyHierarchy;
            m_fareFamilyHighestHierarchyReference = currentfareFamilyHierarchyReference;
            result = 1;
        } else if (currentfareFamilyHierarchy == this.m_fareFamilyHighestHierarchy) {
            result = 0;
        }
        return result;
    }

    /**
     * Return the highest.
     * 
     * @return the highest
     */
    public int getFareFamilyHighestHierarchy() {
        return m_fareFamilyHighestHierarchy;
    }

    /**
     * Return the reference of the highest.
     * 
     * @return the reference of the highest
     */
    public String getFareFamilyHighestHierarchyReference() {
        return m_fareFamilyHighestHierarchyReference;
    }

}
