package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.CabinInfo;
import com.dalrotia.ocg.standard.access.interfaces.air.award.SegmentInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementation for the SegmentInfo interface.
 */
public class SegmentInfoImpl
    implements SegmentInfo, Serializable, Cloneable
{
    //
    // Member variables
    //

    /** Electronic ticket indicator */
    private Boolean m_bET;

    /** Charter flight indicator */
    private Boolean m_bCharter;

    /** The airline code of the marketing carrier */
    private String m_strMarketingCompany;

    /** The Code share indicator */
    private String m_strCodeShareIndicator;

    /** The airline code of the operating carrier */
    private String m_strOperatingCompany;

    /** The flight number */
    private String m_strFlightNumber;

    /** The airport code of the departure airport */
    private String m_strDepartureAirport;

    /** The airport code of the arrival airport */
    private String m_strArrivalAirport;

    /** The departure date and time */
    private Date m_departureDate;

    /** The arrival date and time */
    private Date m_arrivalDate;

    /** The aircraft equipment code */
    private String m_strEquipmentCode;

    /** The On Time Performance attributes of the segment */
    private String m_strOnTimePerformance;

    /** The number of stops on this segment */
    private Integer m_iNumStops;

    /** The duration of the segment */
    private Integer m_iDuration;

    /** The departure airport terminal */
    private String m_strDepartureTerminal;

    /** The arrival airport terminal */
    private String m_strArrivalTerminal;

    /** The time change flag */
    private Boolean m_bTimeChange;

    /** Last seat availability indicator */
    private Boolean m_bLSA;

    /** Equipment change indicator */
    private Boolean m_bEQTChange;

    /** Irregularity indicator */
    private Boolean m_bIrregularity;

    /** Meal indicator */
    private Boolean m_bMeal;

    /** Availability access level of the segment */
    private String m_strAccessLevel;

    /** Restrictions list */
    private String[] m_strRestrictions;

    /** A list of the cabins for the segment */
    private CabinInfo[] m_cabins;

    //
    // Implementation methods
    //

    /** {@inheritDoc} */
    @Override
    public Boolean getElectronicTicketStatus()
    {
        // The flags are Boolean objects, so null here means not set, which is distinct from false.
        // The same holds for every Boolean getter below.
        return m_bET;
    }

    /**
     * Set the electronic ticket status.
     * @param flag
     */
    public void setETicketStatus(Boolean flag)
    {
        m_bET = flag;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getCharterStatus()
    {
        return m_bCharter;
    }

    /**
     * Set the Charter status.
     * @param flag
     */
    public void setCharterStatus(Boolean flag)
    {
        m_bCharter = flag;
    }

    /** {@inheritDoc} */
    @Override
    public String getMarketingCompanyCode()
    {
        return m_strMarketingCompany;
    }

    /**
     * Set the marketing company code.
     * @param strCode
     */
    public void setMarketingCompanyCode(String strCode)
    {
        m_strMarketingCompany = strCode;
    }

    /** {@inheritDoc} */
    @Override
    public String getCodeShareIndicator()
    {
        return m_strCodeShareIndicator;
    }

    /**
     * Set the code share indicator.
     * @param strCode
     */
    public void setCodeShareIndicator(String strCode)
    {
        m_strCodeShareIndicator = strCode;
    }

    /** {@inheritDoc} */
    @Override
    public String getOperatingCompanyCode()
    {
        return m_strOperatingCompany;
    }

    /**
     * Set the operating company code.
     * @param strCode
     */
    public void setOperatingCompanyCode(String strCode)
    {
        m_strOperatingCompany = strCode;
    }

    /** {@inheritDoc} */
    @Override
    public String getFlightNumber()
    {
        return m_strFlightNumber;
    }

    /**
     * Set the flight number.
     * @param strFlightNumber
     */
    public void setFlightNumber(String strFlightNumber)
    {
        // Kept as a String, so any leading zeros in the given text are preserved.
        this.m_strFlightNumber = strFlightNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getDepartureDate()
    {
        // This returns the stored Date itself. Date is mutable, so changing it changes this
        // segment.
        return m_departureDate;
    }

    /**
     * Set the departure date.
     * @param date
     */
    public void setDepartureDate(Date date)
    {
        // The caller's Date is stored without copying, so later changes to that object show in
        // this segment.
        m_departureDate = date;
    }

    /** {@inheritDoc} */
    @Override
    public String getDepartureAirport()
    {
        return m_strDepartureAirport;
    }

    /**
     * Set the departure airport.
     * @param strCode
     */
    public void setDepartureAirport(String strCode)
    {
        m_strDepartureAirport = strCode;
    }

    /** {@inheritDoc} */
    @Override
    public Date getArrivalDate()
    {
        return m_arrivalDate;
    }

    /**
     * Set the arrival date.
     * @param date
     */
    public void setArrivalDate(Date date)
    {
        m_arrivalDate = date;
    }

    /** {@inheritDoc} */
    @Override
    public String getArrivalAirport()
    {
        return m_strArrivalAirport;
    }

    /**
     * Set the arrival airport.
     * @param strCode
     */
    public void setArrivalAirport(String strCode)
    {
        m_strArrivalAirport = strCode;
    }

    /** {@inheritDoc} */
    @Override
    public String getEquipmentCode()
    {
        return m_strEquipmentCode;
    }

    /**
     * Set the equipment code.
     * @param strCode
     */
    public void setEquipmentCode(String strCode)
    {
        m_strEquipmentCode = strCode;
    }

    /** {@inheritDoc} */
    @Override
    public Integer getNumberOfStops()
    {
        // Null means not set. No range check is made, so a negative count is kept as given.
        return m_iNumStops;
    }

    /**
     * Set the number of stops.
     * @param count
     */
    public void setNumberOfStops(Integer count)
    {
        m_iNumStops = count;
    }

    /** {@inheritDoc} */
    @Override
    public Integer getSegmentDuration()
    {
        // Like the stop count, this may be null and is stored without any range check.
        return m_iDuration;
    }

    /**
     * Set the segment duration.
     * @param duration
     */
    public void setSegmentDuration(Integer duration)
    {
        m_iDuration = duration;
    }

    /** {@inheritDoc} */
    @Override
    public String getOnTimePerformance()
    {
        return m_strOnTimePerformance;
    }

    /**
     * Set the on time performance.
     * @param strPerformance
     */
    public void setOnTimePerformance(String strPerformance)
    {
        m_strOnTimePerformance = strPerformance;
    }

    /** {@inheritDoc} */
    @Override
    public String getDepartureTerminal()
    {
        return m_strDepartureTerminal;
    }

    /**
     * Set the departure terminal.
     * @param strTerminal
     */
    public void setDepartureTerminal(String strTerminal)
    {
        m_strDepartureTerminal = strTerminal;
    }

    /** {@inheritDoc} */
    @Override
    public String getArrivalTerminal()
    {
        return m_strArrivalTerminal;
    }

    /**
     * Set the arrival terminal.
     * @param strTerminal
     */
    public void setArrivalTerminal(String strTerminal)
    {
        m_strArrivalTerminal = strTerminal;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getTimeChangeStatus()
    {
        return m_bTimeChange;
    }

    /**
     * Set the time change status.
     * @param flag
     */
    public void setTimeChangeStatus(Boolean flag)
    {
        m_bTimeChange = flag;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getLastSeatAvailabilityStatus()
    {
        return m_bLSA;
    }

    /**
     * Set the Last Seat Availability indicator.
     * @param flag
     */
    public void setLastSeatAvailabilityStatus(Boolean flag)
    {
        m_bLSA = flag;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getEquipmentChangeStatus()
    {
        return m_bEQTChange;
    }

    /**
     * Set the Equipment Change Status.
     * @param flag
     */
    public void setEquipmentChangeStatus(Boolean flag)
    {
        m_bEQTChange = flag;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getIrregularityStatus()
    {
        return m_bIrregularity;
    }

    /**
     * Set the Irregularity Status.
     * @param flag
     */
    public void setIrregularityStatus(Boolean flag)
    {
        m_bIrregularity = flag;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getMealStatus()
    {
        return m_bMeal;
    }

    /**
     * Set the Meal Status.
     * @param flag
     */
    public void setMealStatus(Boolean flag)
    {
        m_bMeal = flag;
    }

    /** {@inheritDoc} */
    @Override
    public String getAccessLevel()
    {
        return m_strAccessLevel;
    }

    /**
     * Set the Access Level.
     * @param strAccessLevel
     */
    public void setAccessLevel(String strAccessLevel)
    {
        m_strAccessLevel = strAccessLevel;
    }

    /**
     * Get Cabins.
     * @return Cabins
     */
    @Override
    public CabinInfo[] getCabins()
    {
        // This is null until setCabins or addCabin is called. After setCabins(null) it is an empty
        // array instead.
        return m_cabins;
    }

    /**
     * Set the cabins.
     * @param cabins
     */
    public void setCabins(CabinInfo[] cabins)
    {
        // Null input becomes an empty array rather than null. The clone is shallow: the array is
        // new, but the CabinInfo objects in it are shared with the caller.
        m_cabins = (cabins == null) ? new CabinInfo[0] : cabins.clone();
    }

    /**
     * Add a cabin.
     * @param newCabin
     */
    public void addCabin(CabinInfo newCabin)
    {
        // A null cabin is ignored, so this method never adds a null element.
        if (newCabin != null)
        {
            // Only reached when no setCabins call came first, because setCabins never leaves the
            // field null.
            if (m_cabins == null)
            {
                m_cabins = new CabinInfo[1];
                m_cabins[0] = newCabin;
            }
            else
            {
                // After setCabins(null) the length is 0, so this path builds a one-element array.
                // Each call grows the array by one and keeps insertion order. A third add copies
                // two references.
                CabinInfo[] tmp = new CabinInfo[m_cabins.length + 1];
                System.arraycopy(m_cabins, 0, tmp, 0, m_cabins.length);
                tmp[m_cabins.length] = newCabin;
                m_cabins = tmp;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public String[] getRestrictionsList()
    {
        // This returns the stored array itself, so changes to its entries reach this segment. It
        // is null until setRestrictions is called.
        return m_strRestrictions;
    }

    /**
     * Set the restrictions list.
     * @param strRestrictions
     */
    public void setRestrictions(String[] strRestrictions)
    {
        // This follows setCabins: null becomes an empty array, and a non-null array is copied so
        // the caller's later changes do not reach this field.
        m_strRestrictions
            = (strRestrictions == null) ? new String[0] : strRestrictions.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("SegmentInfoImpl:[");
        // Null wrapper values print as "null" through string concatenation.
        sb.append("m_bET=" + m_bET);
        sb.append(", m_bCharter=" + m_bCharter);
        sb.append(", m_strMarketingCompany=" + m_strMarketingCompany);
        sb.append(", m_strCodeShareIndicator=" + m_strCodeShareIndicator);
        sb.append(", m_strOperatingCompany=" + m_strOperatingCompany);
        sb.append(", m_strFlightNumber=" + m_strFlightNumber);
        sb.append(", m_strDepartureAirport=" + m_strDepartureAirport);
        sb.append(", m_strArrivalAirport=" + m_strArrivalAirport);
        // Dates print through Date.toString, which uses the JVM's default time zone.
        sb.append(", m_departureDate=" + m_departureDate);
        sb.append(", m_arrivalDate=" + m_arrivalDate);
        sb.append(", m_strEquipmentCode=" + m_strEquipmentCode);
        sb.append(", m_strOnTimePerformance=" + m_strOnTimePerformance);
        sb.append(", m_iNumStops=" + m_iNumStops);
        sb.append(", m_iDuration=" + m_iDuration);
        sb.append(", m_strDepartureTerminal=" + m_strDepartureTerminal);
        sb.append(", m_strArrivalTerminal=" + m_strArrivalTerminal);
        sb.append(", m_bTimeChange=" + m_bTimeChange);
        sb.append(", m_bLSA=" + m_bLSA);
        sb.append(", m_bEQTChange=" + m_bEQTChange);
        sb.append(", m_bIrregularity=" + m_bIrregularity);
        sb.append(", m_bMeal=" + m_bMeal);
        sb.append(", m_strAccessLevel=" + m_strAccessLevel);
        sb.append(", m_cabins=");
        // "null" appears only if neither setCabins nor addCabin ran. An empty array prints nothing
        // after "m_cabins=".
        if (m_cabins == null)
            sb.append("null");
        else
        {
            for (int i = 0; i < m_cabins.length; i++)
            {
                if (i > 0)
                    sb.append(',');
                // Each cabin is appended through its own toString, so the output nests the cabin
                // text inside this one.
                sb.append(m_cabins[i]);
            }
        }
        sb.append(", m_strRestrictions=");
        // "null" appears only if setRestrictions was never called, since that method always stores
        // an array.
        if (m_strRestrictions == null)
            sb.append("null");
        else
        {
            for (int i = 0; i < m_strRestrictions.length; i++)
            {
                if (i > 0)
                    sb.append(',');
                sb.append(m_strRestrictions[i]);
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
