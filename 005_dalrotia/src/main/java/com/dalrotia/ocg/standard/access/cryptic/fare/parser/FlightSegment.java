/*
 * Keeps one flight of a ticket image with its coupon data; every field is final except the fare
 * family, which can be set later. Validity dates arrive as day and month only. getNVB and getNVA
 * turn them into calendars by formatting the departure as ddMMMyy and passing both strings to the
 * date helper, which fixes the year relative to departure. The ladder parser reads class of
 * service, fare basis and both dates of the flight paired with each non-surface fare component
 * segment.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.standard.access.common.helpers.AmadeusDateAndTimeHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A flight segment of a ticket image: its flight, booking class and departure, and the fare basis,
 * validity dates (ddMMM), baggage allowance and indicator ("X" for a connection at its departure
 * point, "O" for a stopover) of its coupon.
 */
public class FlightSegment implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_departureAirport;
    private final String m_arrivalAirport;
    private final String m_airline;
    private final String m_flightNumber;
    private final String m_classOfService;
    /**
     * Must be non-null whenever an NVB or NVA date is present, because getNVB and getNVA format it
     * and SimpleDateFormat throws on a null date.
     */
    private final Date m_departureDateAndTime;
    private final String m_fareBasis;
    private final String m_nvbDate;
    private final String m_nvaDate;
    private final String m_baggageAllowance;
    private final String m_indicator;
    private String m_fareFamily;

    public FlightSegment(String departureAirport, String arrivalAirport, String airline, String flightNumber,
            String classOfService, Date departureDateAndTime, String fareBasis, String nvbDate, String nvaDate,
            String baggageAllowance, String indicator)
    {
        m_departureAirport = departureAirport;
        m_arrivalAirport = arrivalAirport;
        m_airline = airline;
        m_flightNumber = flightNumber;
        m_classOfService = classOfService;
        m_departureDateAndTime = departureDateAndTime;
        m_fareBasis = fareBasis;
        m_nvbDate = nvbDate;
        m_nvaDate = nvaDate;
        m_baggageAllowance = baggageAllowance;
        m_indicator = indicator;
    }

    public String getDepartureAirport()
    {
        return m_departureAirport;
    }

    public String getArrivalAirport()
    {
        return m_arrivalAirport;
    }

    public String getAirline()
    {
        return m_airline;
    }

    public String getFlightNumber()
    {
        return m_flightNumber;
    }

    public String getClassOfService()
    {
        return m_classOfService;
    }

    public Date getDepartureDateAndTime()
    {
        return m_departureDateAndTime;
    }

    public String getFareBasis()
    {
        return m_fareBasis;
    }

    /**
     * @return the not valid before date, ddMMM, null if none
     */
    public String getNvbDate()
    {
        return m_nvbDate;
    }

    /**
     * @return the not valid after date, ddMMM, null if none
     */
    public String getNvaDate()
    {
        return m_nvaDate;
    }

    /**
     * @return the not valid before date, in the year that puts it on or before the departure
     */
    public Calendar getNVB()
    {
        // A null NVB date returns null before the departure is formatted, so a missing departure
        // only matters once a date is present.
        return m_nvbDate == null ? null
                : AmadeusDateAndTimeHelper.determineDateForNVB(getDepartureDate(), m_nvbDate);
    }

    /**
     * @return the not valid after date, in the year that puts it on or after the departure
     */
    public Calendar getNVA()
    {
        // Same null guard as getNVB. Otherwise the helper gets the departure as a two-digit day,
        // English three-letter month and two-digit year, together with the stored ddMMM text.
        return m_nvaDate == null ? null
                : AmadeusDateAndTimeHelper.determineDateForNVA(getDepartureDate(), m_nvaDate);
    }

    public String getBaggageAllowance()
    {
        return m_baggageAllowance;
    }

    public String getIndicator()
    {
        return m_indicator;
    }

    public String getFareFamily()
    {
        return m_fareFamily;
    }

    public void setFareFamily(String fareFamily)
    {
        m_fareFamily = fareFamily;
    }

    /**
     * @return the departure date, ddMMMyy
     */
    private String getDepartureDate()
    {
        // A new SimpleDateFormat per call means no non-thread-safe formatter is shared.
        // Locale.ENGLISH keeps month abbreviations English whatever the default locale, so they
        // line up with the screen's ddMMM strings.
        return new SimpleDateFormat("ddMMMyy", Locale.ENGLISH).format(m_departureDateAndTime);
    }
}
