package com.dalrotia.jcp.business.datetime;

import com.dalrotia.jcp.business.datetime.data.DateWithType;

import java.util.Date;

/**
 * Result of a request to convert a date
 * 
 * ------------------------------------------------
 * | m_datetimeToConvert  |   Entry date   
 * | m_location 
 * | m_localizedDatetime  |   The entry date seen in local hours of the given location
 * | m_minAvailabilityDate |
 * | m_maxAvailabilityDate |
 * ------------------------------------------------
 * 
 */
public class DateTimeResult {
    String   m_location;                // From requester
    Date     m_datetimeToConvert;       // From requester
    
    /**
     * This field is a DateWithType while the others are plain Dates.
     */
    DateWithType m_localizedDatetime;         // The requested date in the cast location hours
    /**
     * Min and max are not checked against each other here.
     */
    Date m_minAvailabilityDate;            // Computed
    Date m_maxAvailabilityDate;            // Computed

    /**
     * The constructor
     * @param location From requester
     * @param datetimeToConvert      From requester
     * @param localizedDatetime      The requested date in the cast location hours
     * @param minAvailabilityDate   Computed
     * @param maxAvailabilityDate   Computed
     */
    public DateTimeResult(String location, Date datetimeToConvert, DateWithType localizedDatetime, Date minAvailabilityDate, Date maxAvailabilityDate) {
        // Every argument is stored as given, with no null check and no copy, so the Date objects
        // stay shared with the caller.
        m_location = location;
        m_datetimeToConvert = datetimeToConvert;
        m_localizedDatetime = localizedDatetime;
        m_minAvailabilityDate = minAvailabilityDate;
        m_maxAvailabilityDate = maxAvailabilityDate;
   }

    public String getLocation() {
        return m_location;
    }

    public void setLocation(String location) {
        m_location = location;
    }

    /**
     * Returns the stored Date itself, so changing it changes this result.
     */
    public Date getDatetimeToConvert() {
        return m_datetimeToConvert;
    }

    public void setDatetimeToConvert(Date datetimeToConvert) {
        m_datetimeToConvert = datetimeToConvert;
    }

    public DateWithType getLocalizedDatetime() {
        return m_localizedDatetime;
    }

    public void setLocalizedDatetime(DateWithType localizedDatetime) {
        m_localizedDatetime = localizedDatetime;
    }

    public Date getMinAvailabilityDate() {
        return m_minAvailabilityDate;
    }

    public void setMinAvailabilityDate(Date minAvailabilityDate) {
        m_minAvailabilityDate = minAvailabilityDate;
    }

    public Date getMaxAvailabilityDate() {
        return m_maxAvailabilityDate;
    }

    public void setMaxAvailabilityDate(Date maxAvailabilityDate) {
        m_maxAvailabilityDate = maxAvailabilityDate;
    }

}
