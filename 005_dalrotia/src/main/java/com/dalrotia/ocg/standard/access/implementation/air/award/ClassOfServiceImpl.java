package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.ClassOfService;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Implementation for the ClassOfService interface
 */
public class ClassOfServiceImpl
    implements ClassOfService, Serializable, Cloneable
{
    //
    // member variables
    //

    /** reservation booking designator */
    private String m_strDesignator;

    /** Availability status */
    private String m_strStatus;

    /** Booking modifiers */
    private String[] m_strModifiers;

    //
    // public interface methods
    //

    /**
     * Get the reservation booking designator.
     * @return reservation booking designator
     */
    @Override
    public String getDesignator()
    {
        return m_strDesignator;
    }

    /**
     * Set the reservation booking designator.
     * @param strDesignator
     */
    public void setDesignator(String strDesignator)
    {
        this.m_strDesignator = strDesignator;
    }

    /**
     * Get the availability status.
     * @return availability status
     */
    @Override
    public String getAvailabilityStatus()
    {
        return m_strStatus;
    }

    /**
     * Set the availability status.
     * @param strStatus BookingStatus
     */
    public void setAvailabilityStatus(String strStatus)
    {
        this.m_strStatus = strStatus;
    }

    /**
     * Get the booking modifiers.
     * @return booking modifiers
     */
    @Override
    public String[] getModifiers()
    {
        // This returns the stored copy itself, so a caller that changes its entries changes this
        // object.
        return m_strModifiers;
    }

    /**
     * Set the booking modifiers; a null array leaves the current ones unchanged.
     * @param strModifiers
     */
    public void setModifiers(String[] strModifiers)
    {
        // A null argument is skipped rather than clearing the field. Once modifiers are set, this
        // method cannot reset them to null.
        if (strModifiers != null)
        {
            // Copying keeps later changes to the caller's array out of this object. An empty array
            // is stored as empty, not as null.
            m_strModifiers = Arrays.copyOf(strModifiers, strModifiers.length);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ClassOfServiceImpl:[");
        sb.append("m_strDesignator=" + m_strDesignator);
        sb.append(", m_strStatus=" + m_strStatus);
        sb.append(", m_strModifiers=");
        if (m_strModifiers == null)
            sb.append("null");
        else
        {
            // Modifiers are joined with bare commas and no spaces, for example "A,B".
            for (int i = 0; i < m_strModifiers.length; i++)
            {
                if (i > 0)
                    sb.append(',');
                sb.append(m_strModifiers[i]);
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
