package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;

/**
 * Bean class <code>Leg</code> is a complex bean class containing leg information: -origin. -destination. - arrival
 * date. - departure date. - equipment. - duration.
 */
public class Leg extends Entity {

    /** Boarding point information. */
    private Location m_boardPoint;

    /** Off point information. */
    private Location m_offPoint;

    /** Arrival date information. */
    private Date m_arrivalDate = null;

    /** Departure date information. */
    private Date m_departureDate = null;

    /** Equipment. */
    private CodeDescriptor m_equipment = null;

    /** Duration. */
    private String m_duration;

    /** Qualifier for arrival date */
    private String m_arrivalDateQualifier = null;

    /** Qualifier for departure date */
    private String m_departureDateQualifier = null;

    /** DepartureTerminal */
    private String m_departureTerminal = null;

    /** ArrivalTerminal */
    private String m_arrivalTerminal = null;

    /**
     * Constructor of <code>Leg</code> bean class
     * 
     * @param board
     *            -- Boarding point
     * @param off
     *            -- Off point
     */

    public Leg(Location board, Location off) {
        // The locations are kept by reference, so later changes to the passed Location objects
        // show in this leg. Dates, equipment, duration, qualifiers and terminals start null.
        m_boardPoint = board;
        m_offPoint = off;
    }

    /**
     * Method <code>getBoardPoint</code>
     * 
     * @return boarding point
     */
    public Location getBoardPoint() {
        return m_boardPoint;
    }

    /**
     * Method <code>getOff Point</code>
     * 
     * @return Off point
     */
    public Location getOffPoint() {
        return m_offPoint;
    }

    /**
     * Method <code>getDepartureDate</code>
     * 
     * @return Departure date
     */
    public Date getDepartureDate() {
        return m_departureDate;
    }

    /**
     * Method <code>getArrivalDate</code>
     * 
     * @return Arrival date
     */
    public Date getArrivalDate() {
        return m_arrivalDate;
    }

    public String getDuration() {
        return m_duration;
    }

    /**
     * Method <code>getEquipment</code>
     * 
     * @return Equipment code of the leg.
     */
    public String getEquipment() {
        // Returns null when no equipment descriptor has been set.
        return m_equipment != null ? m_equipment.getCode() : null;
    }
    
    /**
     * Method <code>getEquipmentDescriptor</code>
     * 
     * @return Equipment descriptor of the leg.
     */
    public CodeDescriptor getEquipmentDescriptor() {
        return m_equipment;
    }

    /**
     * Method <code>getDepartureDateQualifier</code>
     * 
     * @return Qualifier for the departure date
     */
    public String getDepartureDateQualifier() {
        return m_departureDateQualifier;
    }

    /**
     * Method <code>getArrivalDateQualifier</code>
     * 
     * @return Qualifier for the arrival date
     */
    public String getArrivalDateQualifier() {
        return m_arrivalDateQualifier;
    }

    /**
     * Method <code>setBoardPoint</code>
     * 
     * @param boardPoint
     *            Boarding point
     */
    public void setBoardPoint(Location boardPoint) {
        m_boardPoint = boardPoint;
    }

    /**
     * Method <code>setOffPoint</code>
     * 
     * @param offPoint
     *            Off point
     */
    public void setOffPoint(Location offPoint) {
        m_offPoint = offPoint;
    }

    /**
     * Method <code>setArrivalDate</code>
     * 
     * @param arrivalDate
     *            Arrival date
     */
    public void setArrivalDate(Date arrivalDate) {
        m_arrivalDate = arrivalDate;
    }

    /**
     * Method <code>setDepartureDate</code>
     * 
     * @param departureDate
     *            Departure date
     */
    public void setDepartureDate(Date departureDate) {
        m_departureDate = departureDate;
    }

    /**
     * Method <code>setEquipment</code>
     * 
     * @param equipment
     *            Equipment of the leg.
     */
    public void setEquipment(CodeDescriptor equipment) {
        m_equipment = equipment;
    }

    /**
     * Method <code>setDuration</code>
     * 
     * @param duration
     *            Duration of the leg
     */
    public void setDuration(int duration) {
        // Stored as decimal text, so 95 gives "95". getDuration returns null until this has been
        // called.
        m_duration = Integer.valueOf(duration).toString();
    }

    /**
     * Method <code>setArrivalDateQualifier</code>
     * 
     * @param arrivalDateQualifier
     *            Qualifier for arrival date.
     */
    public void setArrivalDateQualifier(String arrivalDateQualifier) {
        m_arrivalDateQualifier = arrivalDateQualifier;
    }

    /**
     * Method <code>setDepartureDateQualifier</code>
     * 
     * @param departureDateQualifier
     *            Qualifier for departure date.
     */
    public void setDepartureDateQualifier(String departureDateQualifier) {
        m_departureDateQualifier = departureDateQualifier;
    }

    public String getDepartureTerminal() {
        return m_departureTerminal;
    }

    public String getArrivalTerminal() {
        return m_arrivalTerminal;
    }

    public void setDepartureTerminal(final String departureTerminal) {
        m_departureTerminal = departureTerminal;
    }

    public void setArrivalTerminal(final String arrivalTerminal) {
        m_arrivalTerminal = arrivalTerminal;
    }
}
