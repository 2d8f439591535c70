/*
 * Mutable holder of one fare component's mileage values, all kept as the text read from the
 * screen, plus an append-only list of mileage exceptions. The ladder parser fills the ticketed
 * point and maximum permitted mileages from matched "TPM x MPM y" lines. Fields that no caller
 * sets stay null, so readers must test for null rather than for an empty string.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The mileage data of a fare component: ticketed point and maximum permitted mileages, the extra
 * mileage allowance, the extra mileage surcharge in percent (e.g. "5" for 5M) and the mileage
 * exceptions.
 */
public class FareComponentMileageInformation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_ticketedPointMileage;
    private String m_maximumPermittedMileage;
    private String m_extraMileageAllowance;
    private String m_extraMileageSurcharge;
    /**
     * Exceptions keep their insertion order; getMileageExceptionAt throws
     * IndexOutOfBoundsException outside 0 to getNumberOfMileageExceptions() minus 1.
     */
    private final List<FareComponentMileageExceptionDetail> m_mileageExceptions = new ArrayList<FareComponentMileageExceptionDetail>();

    public String getTicketedPointMileage()
    {
        return m_ticketedPointMileage;
    }

    /**
     * The text is stored unchanged, so "3625" stays a string and no numeric check is made here.
     */
    public void setTicketedPointMileage(String mileage)
    {
        m_ticketedPointMileage = mileage;
    }

    public String getMaximumPermittedMileage()
    {
        return m_maximumPermittedMileage;
    }

    public void setMaximumPermittedMileage(String mileage)
    {
        m_maximumPermittedMileage = mileage;
    }

    public String getExtraMileageAllowance()
    {
        return m_extraMileageAllowance;
    }

    public void setExtraMileageAllowance(String mileage)
    {
        m_extraMileageAllowance = mileage;
    }

    public String getExtraMileageSurcharge()
    {
        return m_extraMileageSurcharge;
    }

    public void setExtraMileageSurcharge(String percent)
    {
        m_extraMileageSurcharge = percent;
    }

    public int getNumberOfMileageExceptions()
    {
        return m_mileageExceptions.size();
    }

    public FareComponentMileageExceptionDetail getMileageExceptionAt(int index)
    {
        return m_mileageExceptions.get(index);
    }

    public void addMileageException(FareComponentMileageExceptionDetail exception)
    {
        m_mileageExceptions.add(exception);
    }
}
