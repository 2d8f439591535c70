/*
 * Mutable bean carrying the position for which service fees are asked: occurrence, booking
 * currency, fare family and an optional site context. SiteServiceFeeService reads the fare family
 * to choose between family fees and common fees, and uses this site context in preference to its
 * own.
 */
package com.dalrotia.ocg.standard.business.common.servicefee.service.in;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * One position to compute the service fees of.
 */
public class ServiceFeeInput
{
    private int m_condition;

    /**
     * Boxed so that null can stand for every occurrence.
     */
    private Integer m_occurrence;

    private String m_bookingCurrencyCode;

    /**
     * Compared with equals against each row's family column; null matches no row's family, so only
     * common fees apply.
     */
    private String m_fareFamily;

    /**
     * When this is null, the service falls back to the context it was built with.
     */
    private SiteContext m_siteContext;

    /** @param condition the condition */
    public void setCondition(int condition)
    {
        m_condition = condition;
    }

    /** @return the flow occurrence, or null for all */
    public Integer getOccurrence()
    {
        return m_occurrence;
    }

    /** @param occurrence the flow occurrence */
    public void setOccurrence(Integer occurrence)
    {
        m_occurrence = occurrence;
    }

    /** @return the booking currency */
    public String getBookingCurrencyCode()
    {
        return m_bookingCurrencyCode;
    }

    /** @param bookingCurrencyCode the booking currency */
    public void setBookingCurrencyCode(String bookingCurrencyCode)
    {
        m_bookingCurrencyCode = bookingCurrencyCode;
    }

    /** @return the fare family, or null */
    public String getFareFamily()
    {
        return m_fareFamily;
    }

    /** @param fareFamily the fare family */
    public void setFareFamily(String fareFamily)
    {
        m_fareFamily = fareFamily;
    }

    /** @return the site context */
    public SiteContext getSiteContext()
    {
        return m_siteContext;
    }

    /** @param siteContext the site context */
    public void setSiteContext(SiteContext siteContext)
    {
        m_siteContext = siteContext;
    }
}
