package com.dalrotia.jcp.objectmodel.common;

import java.io.Serializable;

/**
 *  This class represents the information of a segment:
 *  its booking class, segment ids, airline code and flown status.
 */
public class SegmentInformation implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -7468064443879561853L;

    /** The segment booking class. */
    private String  m_bookingClass;
    /** The list of Segment Ids. */
    private String[]    m_ListSegmentIds;
    /** the airline code associated. */
    private String  m_airlineCode;
    /** true if the segment is flown, false else. */
    private boolean m_isFlown;

    /**
     * Returns the booking class
     * @return the bookingClass
     */
    public String getBookingClass() {
        return this.m_bookingClass;
    }

    /**
     * Sets the booking class
     * @param bookingClass the bookingClass to set
     */
    public void setBookingClass(final String bookingClass) {
        this.m_bookingClass = bookingClass;
    }

    /**
     * Returns the list of segment Ids.
     * @return the listSegmentIds
     */
    public String[] getListSegmentIds() {
        // Returns the stored array itself, so changes made by the caller show up in this object.
        // Returns null if the array was never set.
        return this.m_ListSegmentIds;
    }

    /**
     * Sets the list of segment Ids.
     * @param segmentId the listSegmentIds to set
     */
    public void setListSegmentIds(final String[] segmentId) {
        // Keeps the caller's array as given, without copying it.
        this.m_ListSegmentIds = segmentId;
    }

    /**
     * Returns the airline code associated.
     * @return the airline code
     */
    public String getAirlineCode() {
        return this.m_airlineCode;
    }

    /**
     * Sets the airline code associated.
     * @param airlineCode the airline code to set
     */
    public void setAirlineCode(final String airlineCode) {
        this.m_airlineCode = airlineCode;
    }

    /**
     * Returns true if the segment is flown, false else.
     * @return the flown
     */
    public boolean isFlown() {
        // Defaults to false until setFlown is called.
        return this.m_isFlown;
    }

    /**
     * Sets true if the segment is flown, false else.
     * @param isFlown the flown to set
     */
    public void setFlown(final boolean isFlown) {
        this.m_isFlown = isFlown;
    }

}
