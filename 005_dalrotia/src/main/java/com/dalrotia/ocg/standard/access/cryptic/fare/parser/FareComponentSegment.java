/*
 * Describes one segment of a fare component. Carrier, locations, indicator and side trip indicator
 * come from the fare calculation at construction; booking code and baggage allowance stay null
 * until set later from ticket image data. The ladder parser pairs segments with ticket flights in
 * order, skips those whose indicator equals "/-", and sets the booking code from the paired
 * flight's class of service. Surcharges are appended as amount strings in reading order.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A segment of a fare component: its carrier and locations, its indicator ("X" for a connection
 * at its arrival, "/-" for a surface segment), whether it is in a side trip, its surcharges, and
 * the booking code and baggage allowance taken from the ticket image.
 */
public class FareComponentSegment implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_airlineCode;
    private String m_locationFrom;
    private String m_locationTo;
    private String m_indicator;
    private String m_sideTripIndicator;
    private String m_bookingCode;
    private BaggageAllowance m_baggageAllowance;
    /**
     * Amount strings in the order added; getSurchargeAt throws IndexOutOfBoundsException outside 0
     * to getNumberOfSurcharges() minus 1.
     */
    private final List<String> m_surcharges = new ArrayList<String>();

    public FareComponentSegment(String airlineCode, String locationFrom, String locationTo, String indicator,
            String sideTripIndicator)
    {
        m_airlineCode = airlineCode;
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
        m_indicator = indicator;
        m_sideTripIndicator = sideTripIndicator;
    }

    public String getAirlineCode()
    {
        return m_airlineCode;
    }

    public String getLocationFrom()
    {
        return m_locationFrom;
    }

    public String getLocationTo()
    {
        return m_locationTo;
    }

    public String getIndicator()
    {
        return m_indicator;
    }

    public String getSideTripIndicator()
    {
        return m_sideTripIndicator;
    }

    public String getBookingCode()
    {
        return m_bookingCode;
    }

    /**
     * The ladder parser leaves this null for "/-" segments and for segments beyond the last ticket
     * flight, since it skips both.
     */
    public void setBookingCode(String bookingCode)
    {
        m_bookingCode = bookingCode;
    }

    public BaggageAllowance getBaggageAllowance()
    {
        return m_baggageAllowance;
    }

    public void setBaggageAllowance(BaggageAllowance baggageAllowance)
    {
        m_baggageAllowance = baggageAllowance;
    }

    public int getNumberOfSurcharges()
    {
        return m_surcharges.size();
    }

    public String getSurchargeAt(int index)
    {
        return m_surcharges.get(index);
    }

    public void addSurcharge(String amount)
    {
        m_surcharges.add(amount);
    }
}
