package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * General information about the fare status and included components.
 */
public class FareInfo extends Entity {

    /**
     *A collection of String of the IDs of concerned segments.
     */
    protected List m_RelatedSegmentIdList = null;

    /**
     *The departure date of the fare.
     */
    protected String m_departureDate = null;

    /**
     *The departure location of the fare.
     */
    protected String m_departureCode = null;

    /**
     *The arrival location of the fare.
     */
    protected String m_arrivalCode = null;

    /**
     *The airline code of the fare.
     */
    protected String m_airlineCode = null;

    /**
     *The fare basis code of the fare.
     */
    protected String m_fareBasis = null;

    /**
     *The fare tattoo.
     */
    protected String m_fareTattoo = null;
    
    /**
     * The pricing source.
     */
    protected String m_pricingSource = null;

    /**
     * Returns The departureDate of this FareInfo.
     * 
     * @return The departureDate
     */
    public String getDepartureDate() {
        // Fields are protected, so subclasses may set them directly without going through the
        // setters.
        return m_departureDate;
    }

    /**
     * Returns The departureCode of this FareInfo.
     * 
     * @return The departureCode
     */
    public String getDepartureCode() {
        return m_departureCode;
    }

    /**
     * Accessor to the collection of IDs of the concerned segments.
     * 
     * @return a collection of String, or <code>null</code> if none was added
     */
    public List getRelatedSegmentIdList() {
        // Returns the live list, or null before the first add. Use
        // getRelatedSegmentIdListNumberOfElements to get 0 instead of null.
        return m_RelatedSegmentIdList;
    }

    /**
     * GetRelatedSegmentIdList number of elements
     * 
     * @return List size.
     */
    public int getRelatedSegmentIdListNumberOfElements() {
        // A null list means no ID was added, which is reported as 0.
        if (m_RelatedSegmentIdList == null) {
            return 0;
        }
        return m_RelatedSegmentIdList.size();
    }

    /**
     * Add RelatedSegmentId to RelatedSegmentIdList
     * 
     * @param argRelatedSegmentId element to add to the list
     */
    public void addRelatedSegmentIdToList(String argRelatedSegmentId) {

        if (m_RelatedSegmentIdList == null) {
            // The list is created on first add. IDs keep insertion order, and duplicates are kept.
            m_RelatedSegmentIdList = new ArrayList();
        }

        m_RelatedSegmentIdList.add(argRelatedSegmentId);
    }

    /**
     * Returns The arrivalCode of this FareInfo.
     * 
     * @return The arrivalCode
     */
    public String getArrivalCode() {
        return m_arrivalCode;
    }

    /**
     * Returns The airlineCode of this FareInfo.
     * 
     * @return The airlineCode
     */
    public String getAirlineCode() {
        return m_airlineCode;
    }

    /**
     * Returns The fareBasis of this FareInfo.
     * 
     * @return The fareBasis
     */
    public String getFareBasis() {
        return m_fareBasis;
    }

    /**
     * Returns The fareTattoo of this FareInfo.
     * 
     * @return The fareTattoo
     */
    public String getFareTattoo() {
        return m_fareTattoo;
    }

    /**
     * Accessor to the departureDate.
     * 
     * @param argdepartureDate the departure date
     */
    public void setDepartureDate(String argdepartureDate) {
        // The date is kept as a string in whatever form the caller supplies. Nothing here parses
        // or checks it.
        m_departureDate = argdepartureDate;
    }

    /**
     * Accessor to the departureCode.
     * 
     * @param argdepartureCode the departure code
     */
    public void setDepartureCode(String argdepartureCode) {
        m_departureCode = argdepartureCode;
    }

    /**
     * Accessor to the arrivalCode.
     * 
     * @param argarrivalCode the arrival code
     */
    public void setArrivalCode(String argarrivalCode) {
        m_arrivalCode = argarrivalCode;
    }

    /**
     * Accessor to the airlineCode.
     * 
     * @param argairlineCode the airline code
     */
    public void setAirlineCode(String argairlineCode) {
        m_airlineCode = argairlineCode;
    }

    /**
     * Accessor to the fareTattoo.
     * 
     * @param argfareTattoo the fare tattoo.
     */
    public void setFareTattoo(String argfareTattoo) {
        m_fareTattoo = argfareTattoo;
    }

    /**
     * Accessor to the fareBasis.
     * 
     * @param argfareBasis the fare basis.
     */
    public void setFareBasis(String argfareBasis) {
        m_fareBasis = argfareBasis;
    }
    
    /**
     * SetPricingSource.
     * 
     * @param pricingSource the pricing source.
     */
    public void setPricingSource(String pricingSource) {
        m_pricingSource = pricingSource;
    }
    
    /**
     * GetPricingSource.
     * 
     * @return the pricing source.
     */
    public String getPricingSource() {
        return m_pricingSource;
    }

}
