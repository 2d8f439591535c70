package com.dalrotia.ocg.standard.business.fare.pricing.process.request.impl;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement.AirElement;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RebookAirSegmentRequest
 * 
 */
public class RebookAirSegmentRequestImpl implements RebookAirSegmentRequest {
    /**
     * List of air elements
     */
    private List<AirElement> m_listAirElement = null;
    /**
     * Unique recommendation identifier
     */
    private String m_bestPricerRecommendationId = null;

    /**
     * Simple constructor
     */
    public RebookAirSegmentRequestImpl() {
        // Created up front so addListAirElement and getListAirELement never see a null list, even
        // before any element is added.
        m_listAirElement = new ArrayList<AirElement>();
    }

    /**
     * Adds a list of air elements
     * 
     * @param airElementList List of rebook air elements
     */
    public void addListAirElement(List<AirElement> airElementList) {
        // Appends to the elements already held instead of replacing them; a null list makes
        // ArrayList.addAll throw NullPointerException.
        m_listAirElement.addAll(airElementList);
    }

    /**
     * Gets recommendation identifier
     * 
     * @return String recommendation id
     */
    public String getBestPricerRecommendationId() {
        return m_bestPricerRecommendationId;
    }

    /**
     * Sets recommendation identifier
     *
     * @param bestPricerRecommendationId recommendation id
     */
    public void setBestPricerRecommendationId(String bestPricerRecommendationId) {
        m_bestPricerRecommendationId = bestPricerRecommendationId;
    }

    /**
     * Gets list of air elements
     * 
     * @return list of air elements
     */
    public List<AirElement> getListAirELement() {
        // Returns the internal list itself, so changes made by the caller change this request.
        return m_listAirElement;
    }

}
