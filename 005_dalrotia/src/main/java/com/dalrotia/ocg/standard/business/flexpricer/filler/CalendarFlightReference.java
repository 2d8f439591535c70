package com.dalrotia.ocg.standard.business.flexpricer.filler;

/**
 * Reference to a {@link FlightGroup} Flight based on the day.
 * This is used to associate a {@link FlightGroup}'s {@link Flight} flights with the corresponding {@link DayProposal} {@link Calendar} calendar.
 */
public class CalendarFlightReference
{
    /**
     * The date is kept as the caller's string, so equality with another date depends on both using
     * the same text form.
     */
    private String m_date;
    private Integer m_flightRef;

    /**
     * Constructor
     * 
     * @param date
     *            Date
     * @param flightRef
     *            Flight reference
     */
    CalendarFlightReference(final String date, final Integer flightRef)
    {
        // The constructor is package-private, so only code in this package creates references.
        // Values are stored as given, with no parsing or null check.
        m_date = date;
        m_flightRef = flightRef;
    }

    /**
     * Get the date
     * 
     * @return Date
     */
    public String getDate()
    {
        return m_date;
    }

    /**
     * Get the flight reference
     * 
     * @return Flight reference
     */
    public Integer getFlightRef()
    {
        return m_flightRef;
    }
}
