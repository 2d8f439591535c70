/*
 * Holds three nullable values about a price discrepancy: a whole-number threshold, a
 * floating-point discrepancy amount and a flag for whether taxes are counted in it. Each field
 * starts null, and its getter returns null until its setter is called.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class AffinityPriceDiscrepancy extends Entity {
    
    /**
     * These fields have package access, so classes in this package can read or write them without
     * going through the setters.
     */
    Integer m_priceDiscrepancyThreshold = null;
    Double m_priceDiscrepancy = null;
    Boolean m_discrepancyIncludesTaxes = null;

    public Boolean getDiscrepancyIncludesTaxes() {
        return m_discrepancyIncludesTaxes;
    }

    public void setDiscrepancyIncludesTaxes(Boolean discrepancyIncludesTaxes) {
        this.m_discrepancyIncludesTaxes = discrepancyIncludesTaxes;
    }

    public Double getPriceDiscrepancy() {
        return m_priceDiscrepancy;
    }

    public void setPriceDiscrepancy(Double priceDiscrepancy) {
        this.m_priceDiscrepancy = priceDiscrepancy;
    }

    public Integer getPriceDiscrepancyThreshold() {
        return m_priceDiscrepancyThreshold;
    }

    public void setPriceDiscrepancyThreshold(Integer priceDiscrepancyThreshold) {
        this.m_priceDiscrepancyThreshold = priceDiscrepancyThreshold;
    }
}
