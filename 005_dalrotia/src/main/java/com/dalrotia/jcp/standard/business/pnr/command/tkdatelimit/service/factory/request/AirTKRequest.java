/*
 * Holds one trip's dates for the ticketing time limit service. The service converts the
 * reservation system's limit and the departure date from local time to GMT and lowers the
 * booking's limit to the earlier of them. Either date may stay null and is then ignored. The modes
 * of delivery are carried but are not read by the computation.
 */
package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request;

import java.util.Date;
import java.util.List;

/**
 * The air trip whose ticketing time limit is computed.
 */
public class AirTKRequest
{
    /**
     * Read only together with a departure date, as the location whose local time that date is in.
     */
    private String m_departureCity;
    private Date m_departureDate;
    /**
     * Taken in the local time of the site's office, not of the departure city.
     */
    private Date m_ticketingTimeLimitGDS;
    private List<String> m_availableModList;

    /** @return the departure city of the trip */
    public String getDepartureCity() { return m_departureCity; }
    /** @param departureCity the departure city of the trip */
    public void setDepartureCity(String departureCity) { m_departureCity = departureCity; }

    /** @return the departure date of the trip */
    public Date getDepartureDate() { return m_departureDate; }
    /** @param departureDate the departure date of the trip */
    public void setDepartureDate(Date departureDate) { m_departureDate = departureDate; }

    /** @return the ticketing time limit given by the reservation system */
    public Date getTicketingTimeLimitGDS() { return m_ticketingTimeLimitGDS; }
    /** @param ticketingTimeLimitGDS the ticketing time limit given by the reservation system */
    public void setTicketingTimeLimitGDS(Date ticketingTimeLimitGDS) { m_ticketingTimeLimitGDS = ticketingTimeLimitGDS; }

    /** @return the modes of delivery allowed for the trip */
    public List<String> getAvailableModList() { return m_availableModList; }
    /** @param availableModList the modes of delivery allowed for the trip */
    public void setAvailableModList(List<String> availableModList) { m_availableModList = availableModList; }
}
