/*
 * Holds a validity period as two independent Date fields, where null leaves that side of the
 * period open. The accessors store and return the given references as they are, and nothing
 * relates the start date to the end date.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;

/**
 * A validity period; either date may be missing.
 */
public class ValidDateRange extends Entity
{
    private static final long serialVersionUID = 1L;

    /** The first valid date, or null. */
    private Date m_startDate = null;

    /** The last valid date, or null. */
    private Date m_endDate = null;

    /** @return the first valid date, or null */
    public Date getStartDate()
    {
        return m_startDate;
    }

    /** @return the last valid date, or null */
    public Date getEndDate()
    {
        return m_endDate;
    }

    /** @param startDate the first valid date, or null */
    public void setStartDate(Date startDate)
    {
        m_startDate = startDate;
    }

    /** @param endDate the last valid date, or null */
    public void setEndDate(Date endDate)
    {
        m_endDate = endDate;
    }
}
