package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents Common functionality for all Flight Segments.
 * 
 * @see Segment
 */
public class BaseSegment extends Entity {


    /** Departure location. */
    protected Departure m_departure = null;

    /** Arrival location. */
    protected Arrival m_arrival = null;

    /**
     * Get the departure location.
     * @return the 'from' location.
     */
    public Departure getDeparture() {
        // Null until setDeparture is called.
        return m_departure;
    }

    /**
     * Gets the mandatory Arrival Destination.
     * @return Arrival object.
     * @see Arrival
     */
    public Arrival getArrival() {
        // Documented as mandatory, but it is null until setArrival is called, and that setter
        // accepts null.
        return m_arrival;
    }

    /**
     * Sets the Departure information for this segment.
     * 
     * @param departure the Departure node associated to this segment.
     */
    public void setDeparture(Departure departure) {
        m_departure = departure;
    }

    /**
     * Sets the Arrival information for this segment.
     * 
     * @param arrival The Arrival node associated to this segment.
     */
    public void setArrival(Arrival arrival) {
        m_arrival = arrival;
    }
}
