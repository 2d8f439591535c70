/*
 * Wraps a leg response and swaps in a different service list. Every getter delegates to the
 * wrapped leg except getServiceInformation, which returns the array captured at construction.
 */
package com.dalrotia.ocg.standard.business.flightinfo.sender;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.RealTimeInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;

import java.util.Date;

public class LegInformationResponseImpl implements LegInformationResponse
{

    /**
     * Source for every getter except getServiceInformation.
     */
    LegInformationResponse m_legInformationResponse;
    ServiceInformationResponse[] m_serviceInformationResponse;

    /**
     * The service array is cloned, so later changes to the caller's array do not show here. The
     * clone is shallow and shares the element objects. A null array makes clone throw
     * NullPointerException.
     */
    public LegInformationResponseImpl(
        LegInformationResponse legInformationResponse,
        ServiceInformationResponse[] serviceInformationResponse)
    {
        m_legInformationResponse = legInformationResponse;
        m_serviceInformationResponse = serviceInformationResponse.clone();
    }

    @Override
    public String getAirportCode()
    {
        return m_legInformationResponse.getAirportCode();
    }

    @Override
    public Integer getFlightDuration()
    {
        return m_legInformationResponse.getFlightDuration();
    }

    @Override
    public RealTimeInformationResponse[] getRealTimeInformation()
    {
        return m_legInformationResponse.getRealTimeInformation();
    }

    @Override
    public Date getScheduledArrivalDate()
    {
        return m_legInformationResponse.getScheduledArrivalDate();
    }

    @Override
    public String getScheduledArrivalTerminal()
    {
        return m_legInformationResponse.getScheduledArrivalTerminal();
    }

    @Override
    public Date getScheduledDepartureDate()
    {
        return m_legInformationResponse.getScheduledDepartureDate();
    }

    @Override
    public String getScheduledDepartureTerminal()
    {
        return m_legInformationResponse.getScheduledDepartureTerminal();
    }

    @Override
    public ServiceInformationResponse[] getServiceInformation()
    {
        // Returns the stored copy itself rather than a fresh one, so a caller that writes into it
        // changes what later calls see.
        return m_serviceInformationResponse;
    }

    @Override
    public Integer getStopDuration()
    {
        return m_legInformationResponse.getStopDuration();
    }

    @Override
    public EquipmentInformationResponse getEquipmentInformationResponse()
    {
        return m_legInformationResponse.getEquipmentInformationResponse();
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse#isGaugeChangeRequired()
     */
    @Override
    public boolean isGaugeChangeRequired()
    {
        return m_legInformationResponse.isGaugeChangeRequired();
    }
}
