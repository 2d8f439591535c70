package com.dalrotia.jcp.business.datetime;

import java.util.Date;

/**
 * Result of a request to get the local date/time.
 */
public class LocalDateTimeResult {

    /** The search date with the information location time zone.*/
    Date m_localizedDatetime;
    
    /** The minimum availability date. */
    Date m_minAvailabilityDate;
    
    /** The maximum availability date.*/
    Date m_maxAvailabilityDate;

    /**
     * Constructor of the class.
     */
    public LocalDateTimeResult() {
        // All three dates stay null until the setters are called.
        super();
    }
    
    /**
     * Constructor of the class.
     * @param localizedDatetime
     *            The search date with the information location time zone.
     * @param minAvailabilityDate
     *            The minimum availability date.
     * @param maxAvailabilityDate
     *            The maximum availability date.
     */
    public LocalDateTimeResult(Date localizedDatetime, Date minAvailabilityDate, Date maxAvailabilityDate) {
        super();
        // The dates are kept by reference, not copied, so a caller changing one afterwards changes
        // this result.
        m_localizedDatetime = localizedDatetime;
        m_minAvailabilityDate = minAvailabilityDate;
        // Min and max are not ordered or checked against the localized date here.
        m_maxAvailabilityDate = maxAvailabilityDate;
    }

    /**
     * Returns the search date with the information location time zone.
     * @return the search date with the information location time zone.
     */
    public Date getLocalizedDatetime() {
        // Null when built with the no-arg constructor and never set.
        return m_localizedDatetime;
    }

    /**
     * Sets the search date with the information location time zone.
     * @param localizedDatetime
     *            The search date with the information location time zone.
     */
    public void setLocalizedDatetime(Date localizedDatetime) {
        m_localizedDatetime = localizedDatetime;
    }

    /**
     * Returns the minimum availability date.
     * @return the minimum availability date.
     */
    public Date getMinAvailabilityDate() {
        return m_minAvailabilityDate;
    }

    /**
     * Sets the minimum availability date.
     * @param minAvailabilityDate
     *            The minimum availability date.
     */
    public void setMinAvailabilityDate(Date minAvailabilityDate) {
        m_minAvailabilityDate = minAvailabilityDate;
    }

    /**
     * Returns the maximum availability date.
     * @return the maximum availability date.
     */
    public Date getMaxAvailabilityDate() {
        return m_maxAvailabilityDate;
    }

    /**
     * Sets the maximum availability date.
     * @param maxAvailabilityDate
     *            The maximum availability date.
     */
    public void setMaxAvailabilityDate(Date maxAvailabilityDate) {
        m_maxAvailabilityDate = maxAvailabilityDate;
    }
    
    
}
