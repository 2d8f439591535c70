/*
 * Holds flight product data as a set of properties that are each set separately, and getType
 * always reports "AIR". Each setter stores its argument unchanged and each getter returns it. No
 * field is derived from another, and nothing is validated or converted here.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class AirData extends ProductData implements Serializable
{
    public AirData()
    {
        super();
    }


    public final static String TYPE = "AIR";

    public String getType()
    {
        return TYPE;
    }

    private String cabinCode;

    public String getCabinCode()
    {
        return cabinCode;
    }

    public void setCabinCode(String ccode)
    {
        this.cabinCode = ccode;
    }

    private String flightId;

    public String getFlightId()
    {
        return flightId;
    }

    public void setFlightId(String fid)
    {
        this.flightId = fid;
    }

    private String segmentId;

    public String getSegmentId()
    {
        return segmentId;
    }

    public void setSegmentId(String sid)
    {
        this.segmentId = sid;
    }

    private String classOfService;

    public String getClassOfService()
    {
        return classOfService;
    }

    public void setClassOfService(String cos)
    {
        this.classOfService = cos;
    }

    private String flightNumber;

    public String getFlightNumber()
    {
        return flightNumber;
    }

    public void setFlightNumber(String fno)
    {
        this.flightNumber = fno;
    }

    /**
     * Boxed Integer, so an unset stop count stays null; code that unboxes it into an int must
     * check for null first or it gets a NullPointerException.
     */
    private Integer nbOfStops;

    public Integer getNbOfStops()
    {
        return nbOfStops;
    }

    public void setNbOfStops(Integer nos)
    {
        this.nbOfStops = nos;
    }

    private String appendedMessage;

    public String getAppendedMessage()
    {
        return appendedMessage;
    }

    /**
     * The parameter name pm is the same one setPenaltiesMessage uses, but this setter writes only
     * appendedMessage.
     */
    public void setAppendedMessage(String pm)
    {
        this.appendedMessage = pm;
    }

    private String arrivalTerminal;

    public String getArrivalTerminal()
    {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String at)
    {
        this.arrivalTerminal = at;
    }

    private String departureTerminal;

    public String getDepartureTerminal()
    {
        return departureTerminal;
    }

    public void setDepartureTerminal(String dt)
    {
        this.departureTerminal = dt;
    }

    private String equipment;

    public String getEquipment()
    {
        return equipment;
    }

    public void setEquipment(String eqp)
    {
        this.equipment = eqp;
    }

    /**
     * Boxed Boolean, where null means not set and is distinct from false; a test such as if
     * (getInbound()) throws NullPointerException when the value was never set.
     */
    private Boolean inbound;

    public Boolean getInbound()
    {
        return inbound;
    }

    public void setInbound(Boolean inb)
    {
        this.inbound = inb;
    }

    /**
     * Kept as raw text: no date parsing or format check happens here, so the string has whatever
     * format its producer supplied.
     */
    private String lastTicketingDate;

    public String getLastTicketingDate()
    {
        return lastTicketingDate;
    }

    public void setLastTicketingDate(String ltd)
    {
        this.lastTicketingDate = ltd;
    }

    private String penaltiesMessage;

    public String getPenaltiesMessage()
    {
        return penaltiesMessage;
    }

    public void setPenaltiesMessage(String pm)
    {
        this.penaltiesMessage = pm;
    }

    /**
     * Surcharges are held as a String, not a number, so this class does no arithmetic or currency
     * handling on them.
     */
    private String surcharges;

    public String getSurcharges()
    {
        return surcharges;
    }

    public void setSurcharges(String sur)
    {
        this.surcharges = sur;
    }

    private String totalFlightDuration;
    /**
     * Gets the totalFlightDuration.
     *
     * @return  Returns the totalFlightDuration.
     */
    public String getTotalFlightDuration()
    {
        return totalFlightDuration;
    }

    /**
     * Sets the totalFlightDuration.
     *
     * @param fd  The totalFlightDuration to set.
     */
    public void setTotalFlightDuration(String fd)
    {
        totalFlightDuration = fd;
    }
    
}
