package com.dalrotia.ocg.standard.business.travelshopper.provider.system;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Vertex;

/**
 * Representation of a target system as an implementation of a graph vertex.
 * The target system can't be modified once created.
 */
public class SystemVertex extends Vertex
{
    private String m_ID;

    /**
     * Null and empty IDs are rejected, and the error is logged before throwing. m_ID is therefore
     * never null, which equals and hashCode rely on.
     */
    public SystemVertex(String ID) throws IllegalArgumentException
    {
        if (ID != null && ID.length() > 0)
        {
            m_ID = ID;
        }
        else
        {
            String msg = "An inappropriate ID has been passed to construct a SystemVertex object!";
            if (SystemManager.s_logger.isErrorEnabled())
                SystemManager.s_logger.error(msg);
            throw new IllegalArgumentException(msg);
        }
    }

    public String getID()
    {
        return m_ID;
    }

    /**
     * Two vertices of the same class with the same ID are equals.
     */
    public boolean equals(Object obj)
    {
        // Because instanceof accepts subclasses, a subclass instance with the same ID also
        // compares equal.
        if (obj != null && obj instanceof SystemVertex)
        {
            return m_ID.equals(((SystemVertex) obj).m_ID);
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return m_ID.hashCode();
    }

    public String toString()
    {
        return m_ID;
    }
}
