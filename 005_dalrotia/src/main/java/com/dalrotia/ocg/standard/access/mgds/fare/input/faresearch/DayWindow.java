package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * This section contains a day window of fare search.
 */
public class DayWindow extends RequestDataMap {
    /**
     * True while no day count has been set.
     */
    private boolean       m_bIsEmpty     = true;

    /**
     * Constructor.
     */
    public DayWindow() {
        super("DayWindow");
    }

    /**
     * Constructor.
     *
     * @param p_iDaysBefore
     *            The number of days before the departure date for which fares should
     *            be searched.
     * @param p_iDaysAfter
     *            The number of days after the departure date which fares should be searched.
     */
    public DayWindow(Integer p_iDaysBefore, Integer p_iDaysAfter) {
        super("DayWindow");

        // Either bound may be null and is then not written. For example, DayWindow(3, null) sends
        // only DaysBefore 3.
        setDayBefore(p_iDaysBefore);
        setDayAfter(p_iDaysAfter);
    }

    /**
     * @param p_iDaysBefore
     *            The number of days before the departure date for which fares should
     *            be searched.
     */
    public void setDayBefore(Integer p_iDaysBefore) {
        if (p_iDaysBefore != null) {
            // Stored as the Integer given. Negative values are not checked.
            m_query.put("DaysBefore", p_iDaysBefore);
            // Any non-null value, including 0, marks the window as set for IsEmpty().
            m_bIsEmpty = false;
        }
    }

    /**
     * @param p_iDaysAfter
     *            The number of days after the departure date which fares should be searched.
     */
    public void setDayAfter(Integer p_iDaysAfter) {
        if (p_iDaysAfter != null) {
            m_query.put("DaysAfter", p_iDaysAfter);
            m_bIsEmpty = false;
        }
    }

    /**
     * @return Is empty?
     */
    public boolean IsEmpty() {
        return m_bIsEmpty;
    }

}
