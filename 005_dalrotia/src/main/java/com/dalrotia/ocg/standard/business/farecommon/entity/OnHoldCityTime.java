package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;

/**
 * Entity class to represent the city to take in consideration and its corresponding time on-hold within an entitlement.
 */
public class OnHoldCityTime {

    /**
     * City to take into consideration to calculate the time on-hold.<BR>
     */
    protected String m_city;

    /**
     * Time reference date for the on-hold calculation in the specified city.<BR>
     */
    protected Date m_date;

    /**
     * City on-hold type: either departure city or arrival city or other UNDEFINED city.<BR>
     */
    protected String m_type;

    /**
     * Constructor.<BR>
     * Creates a new OnHoldCityTime with its initial city and corresponding time base, with the type UNDEFINED.<BR>
     * @param city String reference to an IATA city.
     * @param date Date reference to the specified city time.
     */
    public OnHoldCityTime(String city, Date date) {
        // Callers that give no type get the literal "UNDEFINED".
        this(city, date, "UNDEFINED");
    }

    /**
     * Constructor.<BR>
     * Creates a new OnHoldCityTime with its initial city, corresponding time base and also type.<BR>
     * @param city String reference to an IATA city.
     * @param date Date reference to the specified city time.
     * @param type String on-hold type of the city: departure, arrival or UNDEFINED.
     */
    public OnHoldCityTime(String city, Date date, String type) {
        // No checks are made, so nulls are accepted. The Date is stored as given, so later changes
        // to it by the caller show up here.
        m_city = city;
        m_date = date;
        m_type = type;
    }

    /**
     * Returns the city to take in consideration to calculate the time on-hold.<BR>
     * @return String City to take into consideration.
     */
    public String getCity() {
        return m_city;
    }

    /**
     * Returns the time reference date for the on-hold calculation in the specified city.<BR>
     * @return Date Time reference date for the on-hold calculation in the specified city.
     */
    public Date getDate() {
        return m_date;
    }


    /**
     * Returns the on-hold city type: departure, arrival or undefined city.<BR>
     * @return String The on-hold type of the city.
     */
    public String getType() {
        return m_type;
    }
}
