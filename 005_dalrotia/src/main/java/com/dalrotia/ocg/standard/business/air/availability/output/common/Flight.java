/*
 * Builds the DataMap of one availability flight. The constructor puts the ITEM_ID and the segment
 * list into the flight map, and addSegment appends segment maps to that same list. map() writes
 * the BOOKABLE flag before handing the map out. Validity is kept only on the object; this class
 * does not write it to the map.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A flight of an availability response: the segments that follow one ITEM_ID, kept in a flight
 * DataMap under LIST_SEGMENT.
 */
public class Flight {
    /** The flight DataMap. */
    private DataMap m_flightDataMap = new DataMap();

    /** The segment DataMaps of the flight, in order. */
    private DataList m_segmentDataList = new DataList();

    /** Whether the flight is kept. */
    private boolean m_valid = true;

    /** Whether the flight can be booked. */
    private boolean m_bookable = true;

    /**
     * @param flightId the ITEM_ID that opened the flight
     */
    public Flight(String flightId) {
        m_flightDataMap.put("ITEM_ID", flightId);
        // The list itself is stored, not a copy, so segments added later appear in the flight map
        // without another put.
        m_flightDataMap.put("LIST_SEGMENT", m_segmentDataList);
    }

    /** @param segment the next segment of the flight */
    public void addSegment(Segment segment) {
        m_segmentDataList.add(segment.getSegmentDataMap());
    }

    /** @return true when the flight has at least one segment */
    public boolean isThereSegment() {
        return m_segmentDataList.getElementCount() > 0;
    }

    /**
     * @param index the segment index
     * @return the segment at that index
     */
    public Segment getSegmentAt(int index) {
        // Each call creates a new Segment around the segment map stored at that index.
        return new Segment(m_segmentDataList.getDataMapAt(index));
    }

    /** @return the segment DataMaps of the flight */
    public DataList getSegmentDataList() {
        return m_segmentDataList;
    }

    /** @return the flight DataMap */
    public DataMap getFlightDataMap() {
        return m_flightDataMap;
    }

    /** @return whether the flight is kept */
    public boolean isValid() {
        return m_valid;
    }

    /** @param valid whether the flight is kept */
    public void setValid(boolean valid) {
        m_valid = valid;
    }

    /** @return whether the flight can be booked */
    public boolean isBookable() {
        return m_bookable;
    }

    /** @param bookable whether the flight can be booked */
    public void setBookable(boolean bookable) {
        m_bookable = bookable;
    }

    /** @return the flight DataMap, with its BOOKABLE flag */
    public DataMap map() {
        // BOOKABLE is written on every call, so the map shows the flag as of the last call to
        // map(). getFlightDataMap returns the map without refreshing the flag.
        m_flightDataMap.put("BOOKABLE", Boolean.valueOf(m_bookable));
        return m_flightDataMap;
    }
}
