package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarDate;

import java.io.Serializable;

/**
 * Award calendar result for one bound, made of one AwardCalendarDate per date.
 */
public class AwardCalendarBoundResponseImpl implements AwardCalendarBoundResponse, Serializable, Cloneable {

    private AwardCalendarDate[] m_awardDates;
    
    /** {@inheritDoc} */
    @Override
    public AwardCalendarDate[] getDates() {
        // Returns the stored array itself; it stays null until setDates or addDate is called.
        return m_awardDates;
    }

    /**
     * Sets all the dates representing the production of an award calendar.
     * 
     * @param awardDates the array to contain of flights from an individual date
     */
    public void setDates(AwardCalendarDate[] awardDates) {
        // null becomes an empty array. Otherwise the array is copied but its date objects are
        // shared with the caller.
        m_awardDates = (awardDates == null) ? new AwardCalendarDate[0] : awardDates.clone();
    }

    /**
     * add a date to the array of dates from the award calendar.
     * 
     * @param newAwardDate the date to be added to the array of {@link AwardCalendarDate}
     */
    public void addDate(AwardCalendarDate newAwardDate) {
        // Null dates are ignored. Each call allocates a new array one longer and copies all
        // earlier entries.
        if (newAwardDate != null) {
            if (m_awardDates == null) {
                m_awardDates = new AwardCalendarDate[1];
                m_awardDates[0] = newAwardDate;
            } else {
                AwardCalendarDate[] tmp = new AwardCalendarDate[m_awardDates.length + 1];
                System.arraycopy(m_awardDates, 0, tmp, 0, m_awardDates.length);
                tmp[m_awardDates.length] = newAwardDate;
                m_awardDates = tmp;
            }
        }
    }

    /**
     * Returns a string representation object data.<br>if you wish to print the
     * object data, use<br>
     * <code>System.out.println(awardCalendarDateObject.toString()
     * );</code>
     *
     * @return a string representation object data
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("AwardCalendarDateImpl:[");
        str.append("m_awardDates=");
        if (m_awardDates == null)
            str.append("null");
        else {
            for (int i = 0; i < m_awardDates.length; i++) {
                if (i > 0) str.append(',');
                str.append(m_awardDates[i]);
            }
        }
        str.append("]");
        return str.toString();
    }
}
