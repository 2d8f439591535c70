package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bound is a fly way between two point which is generally used to book ticket. It could be outbound flight or
 * inbound flight where the inward will have different segment departure to arrival point.
 * 
 */
public class Bound extends Entity {


    private static final long serialVersionUID = 7255112127757807100L;

    /** Bound Id, -1 when not set. */
    private int boundId = -1;

    /** All Segment Ids belonged to this bound. */
    private List<Integer> segmentList;

    /** List Segement. */
    private List<Segment> listSegment;

    /**
     * Contructor to initialize the object.
     * 
     * @param id the Bound Id.
     */
    public Bound(int id) {
        boundId = id;
        this.segmentList = new ArrayList<Integer>();
        this.listSegment = new ArrayList<Segment>();
    }

    /**
     * Parameterized constructor to Initialize the object.
     * 
     * @param id the Bound Id
     * @param listOfSegments its segment Ids.
     */
    public Bound(int id, List<Integer> listOfSegments) {
        // This constructor leaves listSegment null. Call setListSegment before addSegment(Segment)
        // or toString.
        boundId = id;
        // The given list is used directly, not copied. A null list makes addSegment(Integer) and
        // removeSegment throw, while sortSegments tolerates it.
        this.segmentList = listOfSegments;
    }

    /**
     * Getter method to get BoundId.
     * 
     * @return int BoundId.
     */
    public int getBoundId() {
        return boundId;
    }

    /**
     * Setter method to set BoundId.
     * 
     * @param boundId the Bound Id to be set to this Bound.
     */
    public void setBoundId(int boundId) {
        this.boundId = boundId;
    }

    /**
     * Getter method to return its segment ids.
     * 
     * @return List<Integer> containing segements Ids.
     */
    public List<Integer> getSegmentList() {
        return segmentList;
    }

    /**
     * Setter method to set the Segments of this Bound.
     * 
     * @param segmentList its segementList.
     */
    public void setSegmentList(List<Integer> segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * Adds bound segment id.
     * 
     * @param newSegment
     */
    public void addSegment(Integer newSegment) {
        // Null ids and ids already present are ignored, so ids added this way appear at most once.
        if ((newSegment != null) && !segmentList.contains(newSegment)) {
            this.segmentList.add(newSegment);
        }
    }

    /**
     * Removes bound segment id.
     * 
     * @param segment the segment id
     * 
     * @return true if removed
     */
    public boolean removeSegment(Integer segment) {
        // The Integer argument selects List.remove(Object), which removes by value.
        // removeSegment(2) removes id 2, not the element at index 2.
        return this.segmentList.remove(segment);
    }

    /**
     * Gets the list of segment.
     * 
     * @return the listSegment
     */
    public List<Segment> getListSegment() {
        return listSegment;
    }

    /**
     * Sets the list of segments in the bound.
     * 
     * @param listSegment the listSegment to set
     */
    public void setListSegment(List<Segment> listSegment) {
        this.listSegment = listSegment;
    }

    /**
     * Adds a segment into bound list segment.
     * 
     * @param newSegment a segment.
     */
    public void addSegment(Segment newSegment) {
        // Unlike the id list, this accepts null and duplicates. The two lists are kept
        // independently and are not synchronized.
        this.listSegment.add(newSegment);
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // For segments 3 and 4 of bound 1 this gives "Bound 1:[Segments:[3, 4, ]".
        buffer.append("Bound ").append(boundId).append(":[Segments:[");
        for (Segment segment : listSegment) {
            buffer.append(segment.getId()).append(", ");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Sorts all segments of this Bound. This sorting does not affect {@link #listSegment}, but affects
     * {@link #segmentList}.
     */
    public void sortSegments() {
        if ((segmentList != null) && !segmentList.isEmpty()) {
            // Sorts ids in ascending order, e.g. [5, 2, 9] becomes [2, 5, 9]. listSegment keeps
            // its order.
            Collections.sort(segmentList);
        }
    }

}
