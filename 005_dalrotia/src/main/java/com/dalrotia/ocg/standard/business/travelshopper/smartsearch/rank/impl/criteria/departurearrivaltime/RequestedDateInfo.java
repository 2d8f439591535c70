package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.departurearrivaltime;

import java.util.Date;

/**
 * RequestedDateInfo holds a Date attribute, a "isDepartureDate" boolean attribute and a "NoSignificantTime" boolean flag.
 * It is used to represent the result of a requested date (coming from a RequestedDate structure).
 * 
 *
 */
class RequestedDateInfo {

    /**
     * There are no setters, so values are fixed by the constructor used.
     */
    private Date m_date;

    private boolean m_isDepartureDate;

    private boolean m_noSignificantTime;

    /**
     * Constructor for a requested date holding a significant time.
     * 
     *
     */
    public RequestedDateInfo(Date date, boolean isDepartureDate) {
        m_date = date;
        m_isDepartureDate = isDepartureDate;
        m_noSignificantTime = false;
    }

    /**
     * Constructor for a requested date without significant time.
     * 
     *
     */
    public RequestedDateInfo() {
        // The date stays null and the departure flag false here. Callers must check
        // isNoSignificantTime before using getDate.
        m_noSignificantTime = true;
    }

    public Date getDate() {
        return m_date;
    }

    public boolean isDepartureDate() {
        return m_isDepartureDate;
    }

    public boolean isNoSignificantTime() {
        return m_noSignificantTime;
    }
}
