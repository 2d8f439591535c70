package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * In the case of a Date Range the two limits are composed by day, month, year
 * and weekday. The weekdays are not returned as a specific range but as a list
 * including any day of week the day must represent.
 * 
 */
public class DateConstraint extends Entity
{
    /**
     * default serial version UID required to serialised class instance
     */
    private static final long serialVersionUID = 3466136575401254300L;

    private Range<Date> m_date;

    private List<String> m_weekDays;

    /**
     * Default constructor
     */
    public DateConstraint()
    {
        // Both fields start non-null, so getDate() and the week-day methods never see null.
        m_date = new MinMaxRange<Date>();
        m_weekDays = new LinkedList<String>();
    }

    public void setDate(Range<Date> date)
    {
        if (date == null)
        {
            // Rejecting null keeps m_date non-null for callers of getDate().
            throw new IllegalArgumentException();
        }
        m_date = date;
    }

    public Range<Date> getDate()
    {
        return m_date;
    }

    /**
     * Days are stored as given, in insertion order, with no check for duplicates or null.
     */
    public void addWeekDay(String day)
    {
        m_weekDays.add(day);
    }

    public boolean hasWeekDay()
    {
        return !m_weekDays.isEmpty();
    }

    public int getNumberOfWeekDays()
    {
        return m_weekDays.size();
    }

    public List<String> getWeekDays()
    {
        // Returns a copy, so changes to it do not reach the constraint.
        return new LinkedList<String>(m_weekDays);
    }

}
