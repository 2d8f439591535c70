/*
 * Wraps one segment DataMap of an availability reply and, when built, merges its separate day and
 * time entries into single Dates. The getters and setBookable then read and write that same map,
 * so their changes show in the response that shares it. The merge must happen before
 * getDepartureDate, which reads B_DATE as a Date.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.common;

import com.dalrotia.ocg.standard.access.util.date.DateServices;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * A segment of an availability response, read and updated through its segment DataMap. The reply
 * gives each date as a day (ddMMyy) and a time (HHmm) apart; the segment's B_DATE and E_DATE hold
 * both, as Dates.
 */
public class Segment {
    /** The segment DataMap, shared with the response. */
    private DataMap m_segmentDataMap;

    /**
     * @param segmentDataMap the segment DataMap of the response
     */
    public Segment(DataMap segmentDataMap) {
        m_segmentDataMap = segmentDataMap;
        // The begin pair is merged first, then the end pair, each on its own. A pair whose time
        // tag is missing keeps its day string.
        putDateAndTime("B_DATE", "B_TIME");
        putDateAndTime("E_DATE", "E_TIME");
    }

    /** Puts the Date of the reply's day and time under the date tag, once. */
    private void putDateAndTime(String dateTag, String timeTag) {
        Object day = m_segmentDataMap.get(dateTag);
        // After the first merge the date tag holds a Date, not a String, so a second Segment over
        // the same map leaves it unchanged.
        if (day instanceof String && m_segmentDataMap.isThere(timeTag)) {
            m_segmentDataMap.put(dateTag, DateServices.formatDateFromAPI((String) day, m_segmentDataMap.getString(timeTag)));
        }
    }

    /** @return the segment DataMap */
    public DataMap getSegmentDataMap() {
        return m_segmentDataMap;
    }

    /** @return the marketing airline code */
    public String getAirlineCode() {
        // The leading slash makes the key a path into the nested AIRLINE map rather than a flat
        // tag.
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
        // A missing BOOKABLE entry counts as bookable; only an explicit false returns false.
        return !Boolean.FALSE.equals(m_segmentDataMap.getBoolean("BOOKABLE"));
    }

    /** @param bookable whether the segment can be booked */
    public void setBookable(boolean bookable) {
        m_segmentDataMap.put("BOOKABLE", Boolean.valueOf(bookable));
    }

    /** @return true when the segment is marked SHUTTLE */
    public boolean isShuttle() {
        // A missing entry and an explicit false both give false.
        return Boolean.TRUE.equals(m_segmentDataMap.getBoolean("SHUTTLE"));
    }
}
