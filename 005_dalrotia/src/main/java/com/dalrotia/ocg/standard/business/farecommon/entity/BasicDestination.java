package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;

/**
 * Common destination information for Organizing both INSIDE and OUTSIDE availability segments.
 * 
 *
 */
public interface BasicDestination {

    /**
     * Gets the departure date.
     * @return Date
     */
    public Date getDepartureDate();

    /**
     * Sets the departure date.
     * @param departureDate the departure date to set
     */
    public void setDepartureDate(Date departureDate);

    /**
     * Gets the from location.
     * @return Location
     */
    public Location getFrom();

    /**
     * Sets the from location.
     * @param from the from location
     */
    public void setFrom(Location from);

    /**
     * Gets the to location.
     * @return Location
     */
    public Location getTo();

    /**
     * Sets the to location.
     * @param to the to location
     */
    public void setTo(Location to);
}
