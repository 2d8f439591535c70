package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents specialized fare family class allowing access to GroupDetailsFareFamily attributes PBM class.
 * 
 */
public class LightFareFamily extends FareFamilyCSCommon {

    /**
     * Fare Family Marketing Carrier
     */
    public String m_publishingCarrier;

    /**
     * Fare Type ("N", "X", etc...)
     */
    public String m_typeOfFare;

    /**
     * Fare Class ("H1IXCL",...)
     */
    public String m_fareClass;

    /**
     * Prime Booking Code
     */
    public String m_primeBookingCode;

    /**
     * Fare Family Combinability
     */
    public String m_fareFamilyCombinability;

    public String getPublishingCarrier() {
        return m_publishingCarrier;
    }

    public void setPublishingCarrier(String publishingCarrier) {
        this.m_publishingCarrier = publishingCarrier;
    }

    public String getTypeOfFare() {
        return m_typeOfFare;
    }

    public void setTypeOfFare(String typeOfFare) {
        this.m_typeOfFare = typeOfFare;
    }

    public String getFareClass() {
        return m_fareClass;
    }

    public void setFareClass(String fareClass) {
        this.m_fareClass = fareClass;
    }

    public String getPrimeBookingCode() {
        return m_primeBookingCode;
    }

    public void setPrimeBookingCode(String primeBookingCode) {
        this.m_primeBookingCode = primeBookingCode;
    }

    public String getFareFamilyCombinability() {
        return m_fareFamilyCombinability;
    }

    public void setFareFamilyCombinability(String fareFamilyCombinability) {
        this.m_fareFamilyCombinability = fareFamilyCombinability;
    }

    /**
     * @return the FF hierarchical order as a string, see getHierarchicalOrder()
     */
    public String getHierarchy() {
        // The int order becomes decimal text, so an order of 3 gives "3".
        return Integer.toString(getHierarchicalOrder());
    }

    /**
     * Sets the FF hierarchical order from a string, see setHierarchicalOrder(int)
     * 
     * @param hierarchy
     */
    public void setHierarchy(String hierarchy) {
        // A null string leaves the current order unchanged. Text that is not a decimal integer,
        // such as "A", makes Integer.valueOf throw NumberFormatException.
        if (hierarchy != null) {
            setHierarchicalOrder(Integer.valueOf(hierarchy));
        }
    }
}
