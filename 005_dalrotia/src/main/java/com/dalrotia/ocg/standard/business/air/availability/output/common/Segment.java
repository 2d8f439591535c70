package com.dalrotia.ocg.standard.business.air.availability.output.common;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * A segment of an availability response, read and updated through its segment DataMap.
 */
public class Segment {
    /** The segment DataMap, shared with the response. */
    private DataMap m_segmentDataMap;

    /**
     * @param segmentDataMap the segment DataMap of the response
     */
    public Segment(DataMap segmentDataMap) {
        m_segmentDataMap = segmentDataMap;
    }

    /** @return the segment DataMap */
    public DataMap getSegmentDataMap() {
        return m_segmentDataMap;
    }

    /** @return the marketing airline code */
    public String getAirlineCode() {
        return m_segmentDataMap.getString("/AIRLINE/CODE");
    }

    /** @return the flight number */
    public String getFlightNumber() {
        return m_segmentDataMap.getString("FLIGHT_NUMBER");
    }

    /** @return the departure date */
    public Date getDepartureDate() {
        return m_segmentDataMap.getDate("B_DATE");
    }

    /** @return false only when the segment is marked not BOOKABLE */
    public boolean isBookable() {
        return !Boolean.FALSE.equals(m_segmentDataMap.getBoolean("BOOKABLE"));
    }

    /** @param bookable whether the segment can be booked */
    public void setBookable(boolean bookable) {
        m_segmentDataMap.put("BOOKABLE", Boolean.valueOf(bookable));
    }

    /** @return true when the segment is marked SHUTTLE */
    public boolean isShuttle() {
        return Boolean.TRUE.equals(m_segmentDataMap.getBoolean("SHUTTLE"));
    }
}
