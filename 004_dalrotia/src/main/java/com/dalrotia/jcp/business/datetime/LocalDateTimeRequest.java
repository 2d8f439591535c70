package com.dalrotia.jcp.business.datetime;

import java.util.Date;

/**
 * Request to get the local date/time.
 */
public class LocalDateTimeRequest {
    
    /** The location searched.*/
    String m_location;
    
    /** The input date the application has to convert.*/
    Date m_datetimeToConvert;


    /**
     * Constructor of the class.
     */
    LocalDateTimeRequest() {
        // Package-private, so only this package can create a request with location and date left
        // null.
        super();
    }
    
    /**
     * Constructor of the class.
     * @param location
     *            The location searched.
     * @param datetimeToConvert
     *            The input date the application has to convert.
     */
    public LocalDateTimeRequest(String location, Date datetimeToConvert) {
        // Neither argument is checked for null, and the Date is kept by reference, so later
        // changes by the caller reach this request.
        m_location = location;
        m_datetimeToConvert = datetimeToConvert;
    }

    /**
     * Returns the location searched.
     * @return the location searched.
     */
    public String getLocation() {
        return m_location;
    }

    /**
     * Sets the location searched.
     * @param location
     *            The location searched.
     */
    public void setLocation(String location) {
        m_location = location;
    }

    /**
     * Returns the input date the application has to convert.
     * @return the input date the application has to convert.
     */
    public Date getDatetimeToConvert() {
        // Returns the stored Date, not a copy.
        return m_datetimeToConvert;
    }

    /**
     * sets the input date the application has to convert.
     * @param datetimeToConvert
     *            The input date the application has to convert.
     */
    public void setDatetimeToConvert(Date datetimeToConvert) {
        m_datetimeToConvert = datetimeToConvert;
    }

    
}
