package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.CabinInfo;
import com.dalrotia.ocg.standard.access.interfaces.air.award.ClassOfService;

import java.io.Serializable;

/**
 * Implementation for the CabinInfo interface.
 */
public class CabinInfoImpl
    implements CabinInfo, Serializable, Cloneable
{
    /** CabinCode */
    private int m_iCabinType;

    /** Classes of service */
    private ClassOfService[] m_RBDs;

    //
    // implementation methods
    //

    /**
     * Get the cabin type.
     * @return cabin type corresponding to an {@code int}.
     */
    @Override
    public int getCabinType()
    {
        // The cabin type is a plain int with no range check, so any value passed in is kept. It
        // reads 0 until setCabinType is called.
        return m_iCabinType;
    }

    /**
     * Set the cabin type.
     * @param iCabinType
     */
    public void setCabinType(int iCabinType)
    {
        m_iCabinType = iCabinType;
    }

    /**
     * Get the classes of service.
     * @return classes of service
     */
    @Override
    public ClassOfService[] getListOfClasses()
    {
        return m_RBDs;
    }

    /**
     * Add a class of service.
     * @param newRBD
     */
    public void addClassOfService(ClassOfService newRBD)
    {
        // A null class of service is ignored, so this method never puts null into the array.
        if (newRBD != null)
        {
            // The array stays null, not empty, until the first add, so getListOfClasses returns
            // null before then.
            if (m_RBDs == null)
            {
                m_RBDs = new ClassOfService[1];
                m_RBDs[0] = newRBD;
            }
            else
            {
                // The array grows by exactly one per add and keeps insertion order. The fourth add
                // copies three references into a new array of length four.
                ClassOfService[] tmp
                    = new ClassOfService[m_RBDs.length + 1];
                System.arraycopy(m_RBDs, 0, tmp, 0, m_RBDs.length);
                tmp[m_RBDs.length] = newRBD;
                m_RBDs = tmp;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("CabinInfoImpl:[");
        sb.append("m_iCabinType=" + m_iCabinType);
        sb.append(", m_RBDs=");
        // Prints "null" for a list that was never filled, which keeps it distinct from an empty
        // one.
        if (m_RBDs == null)
            sb.append("null");
        else
        {
            for (int i = 0; i < m_RBDs.length; i++)
            {
                if (i > 0)
                    sb.append(',');
                sb.append(m_RBDs[i]);
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
