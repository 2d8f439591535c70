/*
 * Holds a date and a location that can both be changed; they stay null until their setters are
 * called.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import java.io.Serializable;
import java.util.Date;

public class PointOfJourney implements Serializable
{

    private Date m_bDate;
    private String m_bLocation;

    public PointOfJourney()
    {
        super();
    }

    public Date getBDate()
    {
        return m_bDate;
    }

    public String getBLocation()
    {
        return m_bLocation;
    }

    public void setBDate(Date date)
    {
        // Keeps the Date object itself, so later changes to it show through getBDate.
        m_bDate = date;
    }

    public void setBLocation(String location)
    {
        m_bLocation = location;
    }
}
