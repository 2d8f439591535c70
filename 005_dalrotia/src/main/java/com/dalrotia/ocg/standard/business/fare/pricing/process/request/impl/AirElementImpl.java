/*
 * Represents an air element as a departure, an arrival, an ID and a list of air segments. The
 * values are either given directly or, in the list constructor, derived from the segments. The
 * departure comes from the first segment whose status code is not "HX", and the arrival from the
 * last such segment.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process.request.impl;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement.AirElement;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.AirSegment;

import java.util.ArrayList;
import java.util.List;

public class AirElementImpl implements AirElement {

    /**
     * ID assigned by the segment-list constructor.
     */
    public static final int FLAT_ELEMENT_ID = 1;

    private int m_elementID;
    private String m_arrivalLocation;
    private String m_departureLocation;
    /**
     * Holds the list it was given, not a copy, so changes through addListAirSegments or the getter
     * reach the caller's list.
     */
    private List<AirSegment> m_airSegmentList;

    /**
     * constructor of AirElement
     */
    public AirElementImpl() {
        // Starts with an empty list so that addListAirSegments can append. The ID stays 0 and both
        // locations stay null.
        m_airSegmentList = new ArrayList<AirSegment>();
    }

    /**
     * @param elementId
     * @param departure
     * @param arrival
     * @param listAirSegment
     */
    public AirElementImpl(int elementId, String departure, String arrival, List<AirSegment> listAirSegment) {
        m_elementID = elementId;
        m_departureLocation = departure;
        m_arrivalLocation = arrival;
        m_airSegmentList = listAirSegment;
    }

    /**
     * Example: segments A-B with status "HX", B-C with another status, and C-D with status "HX"
     * give departure B and arrival C.
     */
    public AirElementImpl(List<AirSegment> rebookAirSegmentList) {
        m_elementID = FLAT_ELEMENT_ID;
        m_departureLocation = computeDepartureLocation(rebookAirSegmentList);
        m_arrivalLocation = computeArrivalLocation(rebookAirSegmentList);
        m_airSegmentList = rebookAirSegmentList;
    }

    /**
     * A segment with a null status counts as usable, since "HX".equals(null) is false. An empty
     * list, or one where every segment is "HX", yields null.
     */
    private String computeDepartureLocation(List<AirSegment> rebookedSegmentsList) {
        for (int index = 0; index < rebookedSegmentsList.size(); index++) {
            final AirSegment rebookedSegment = rebookedSegmentsList.get(index);
            if (!"HX".equals(rebookedSegment.getStatusCode())) {
                return rebookedSegment.getDepartureLocation();
            }
        }
        // Should not happen
        return null;
    }

    private String computeArrivalLocation(List<AirSegment> rebookedSegmentsList) {
        // Scans backwards so that trailing "HX" segments are skipped and the last usable arrival
        // is taken.
        for (int index = rebookedSegmentsList.size() - 1; index >= 0; index--) {
            final AirSegment rebookedSegment = rebookedSegmentsList.get(index);
            if (!"HX".equals(rebookedSegment.getStatusCode())) {
                return rebookedSegment.getArrivalLocation();
            }
        }
        // Should not happen
        return null;
    }

    /**
     * @return the ArrivalLocation for the AirPlace
     */
    public String getArrivalLocation() {
        return m_arrivalLocation;
    }

    /**
     * @param arrivalLocation String
     */
    public void setArrivalLocation(String arrivalLocation) {
        m_arrivalLocation = arrivalLocation;
    }

    /**
     * @return the DepartureLocation for the AirPlace
     */
    public String getDepartureLocation() {
        return m_departureLocation;
    }

    /**
     * @param departureLocation String
     */
    public void setDepartureLocation(String departureLocation) {
        m_departureLocation = departureLocation;
    }

    /**
     * @param elementID int
     */
    public void setElementID(int elementID) {
        m_elementID = elementID;
    }

    /**
     * @param airSegmentList List
     */
    public void addListAirSegments(List<AirSegment> airSegmentList) {
        // Appends in place to whichever list the element holds.
        m_airSegmentList.addAll(airSegmentList);
    }

    /**
     * @return ID of element
     */
    public int getElementID() {
        return m_elementID;
    }

    /**
     * @return ListAirSegments
     */
    @Override
    public List<AirSegment> getListAirSegments() {
        // Returns the stored list itself, so edits made by callers change this element.
        return m_airSegmentList;
    }
}
