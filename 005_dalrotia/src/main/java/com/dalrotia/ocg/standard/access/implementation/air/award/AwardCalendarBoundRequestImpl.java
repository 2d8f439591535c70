package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundRequest;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * Search parameters for one bound of an award calendar request: route, start date, span in days,
 * passenger count and preferred airlines.
 */
public class AwardCalendarBoundRequestImpl implements AwardCalendarBoundRequest, Serializable, Cloneable {
    
    private String[] m_strPreferredAirlines;
    private String m_strDepartureAirport;
    private String m_strArrivalAirport;
    private Date   m_beginDate;
    private int    m_iCalendarSpan;
    private int    m_iPaxNum;

    /**
     * Sets an array of preferred airlines to be used for the booking.
     * Defines airline priority for a specific booking.
     * @param strAirlines array of airline IATA codes
     */
    public void setPreferredAirlines(String[] strAirlines) {
        // A null array keeps the previous value. A non-null array is copied, so later changes to
        // the caller's array do not affect this request.
        if (strAirlines != null) {
            m_strPreferredAirlines = Arrays.copyOf(strAirlines, strAirlines.length);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String[] getPreferredAirlines() {
        // Returns the stored array itself; changes by the caller are visible here.
        return m_strPreferredAirlines;
    }

    /**
     * Sets Departure airport code.
     * Three letter IATA code.
     * @param strAirportCode departure airport code 
     */
    public void setDepartureAirport(String strAirportCode) {
        m_strDepartureAirport = strAirportCode;
    }

    /** {@inheritDoc} */
    @Override
    public String getDepartureAirport() {
        return m_strDepartureAirport;
    }

    /**
     * Sets Arrival airport code.
     * Three letter IATA code.
     * @param strAirportCode arrival airport code 
     */
    public void setArrivalAirport(String strAirportCode) {
        m_strArrivalAirport = strAirportCode;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getArrivalAirport() {
        return m_strArrivalAirport;
    }

    /**
     * Sets Departure/Outbound date.
     * If span is 0, then just this date is searched
     * @param date begin date for the flight search/calendar.
     */
    public void setBeginDate(Date date) {
        m_beginDate = date;
    }

    /** {@inheritDoc} */
    @Override
    public Date getBeginDate() {
        return m_beginDate;
    }

    /**
     * Sets calendar span.
     * If span is 0, then just (input) {@link AwardCalendarBoundRequest#getBeginDate() m_beginDate} is returned
     * @param iDays calendar span in days
     */
    public void setCalendarSpan(int iDays) {
        // A span of 0 restricts the search to the begin date only.
        m_iCalendarSpan = iDays;
    }

    /** {@inheritDoc} */
    @Override
    public int getCalendarSpan() {
        return m_iCalendarSpan;
    }

    /**
     * Sets number of passengers for which the flights are searched
     * @param iPaxNum number of passengers for the search
     */
    public void setNumberOfPassengers(int iPaxNum) {
        m_iPaxNum = iPaxNum;
    }

    /** {@inheritDoc} */
    @Override
    public int getNumberOfPassengers() {
        return m_iPaxNum;
    }

    /**
     * Returns a string representation object data.<br>if you wish to print the
     * object data, use<br>
     * <code>System.out.println(awardCalendarBoundRequestObject.toString()
     * );</code>
     *
     * @return a string representation object data
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("AwardCalendarBoundRequestImpl:[");
        str.append("m_strDepartureAirport=" + m_strDepartureAirport);
        str.append(", m_strArrivalAirport=" + m_strArrivalAirport);
        str.append(", m_beginDate=" + m_beginDate);
        str.append(", m_iCalendarSpan=" + m_iCalendarSpan);
        str.append(", m_iPaxNum=" + m_iPaxNum);
        str.append(", m_strPreferredAirlines=");
        // Airlines are listed comma-separated, with no brackets around the list.
        if (m_strPreferredAirlines == null)
            str.append("null");
        else {
            for (int i = 0; i < m_strPreferredAirlines.length; i++) {
                if (i > 0)
                    str.append(',');
                str.append(m_strPreferredAirlines[i]);
            }
        }
        str.append("]");
        return str.toString();
    }
}
