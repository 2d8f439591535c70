/*
 * Holds, for one traveller, a target price and a map from segment ID to the fare basis chosen for
 * that segment. Entries are added with createSegmentFareBasis, looked up or removed by the same
 * ID, and read in bulk through getSegmentFareBasises. The map keeps no segment objects, only the
 * ID and fare-basis strings paired in SegmentFareBasis.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class DestinationTravellerInfo extends Entity {

    // The price to reach of this traveller
    protected float m_priceToReach = 0.0f;

    /**
     * the segment fare bases, keyed by segment ID
     */
    protected HashMap m_priceToReachFareBasises = new HashMap();

    private static final long serialVersionUID = -7218221820057663628L;

    private Traveller m_traveller;

    // ///////
    // getters & setters
    // //////
    public float getPriceToReach() {
        return m_priceToReach;
    }

    public Traveller getTraveller() {
        return m_traveller;
    }

    public int sizeSegmentFareBasises() {
        return m_priceToReachFareBasises.size();
    }

    /**
     * Returns the map's live values view, so later create or remove calls show through it; its
     * order follows HashMap and is not fixed.
     */
    public Collection getSegmentFareBasises() {
        return m_priceToReachFareBasises.values();
    }

    public SegmentFareBasis getSegmentFareBasis(String segmentID) {
        return (SegmentFareBasis) m_priceToReachFareBasises.get(segmentID);
    }

    public void setPriceToReach(float priceToReach) {
        m_priceToReach = priceToReach;
    }

    public void setTraveller(Traveller traveller) {
        m_traveller = traveller;
    }

    /**
     * Putting an ID that is already present replaces its earlier entry, so each segment ID holds
     * at most one fare basis.
     */
    public void createSegmentFareBasis(String p_segmentID, String p_fareBasis) {
        m_priceToReachFareBasises.put(p_segmentID, new SegmentFareBasis(
                p_segmentID, p_fareBasis));
    }

    /**
     * Returns the entry removed, or null when no entry had that ID.
     */
    public SegmentFareBasis removeSegmentFareBasis(String segmentID) {
        return (SegmentFareBasis) m_priceToReachFareBasises.remove(segmentID);
    }

    // There is no store of segment, so here we cannot do anything with
    // SegmentID
    // DestinationTravellerInfo no care about Segment, just Traveller and
    // fareBasis
    public static class SegmentFareBasis implements Serializable {
        protected String m_segmentID;

        protected String m_fareBasis;

        public SegmentFareBasis(String p_segmentID, String p_fareBasis) {
            m_segmentID = p_segmentID;
            m_fareBasis = p_fareBasis;
        }

        public String getSegmentID() {
            return (m_segmentID);
        }

        public String getFareBasis() {
            return (m_fareBasis);
        }
    }
}
