package com.dalrotia.ocg.standard.business.middleware.util;

/**
 * Holds three objects.
 */
public class Triple
{

    /**
     * Creates instance.
     * 
     * @param first the first object which can be <code>null</code>
     * @param second the second object which can be <code>null</code>
     * @param third the third object which can be <code>null</code>
     */
    public Triple(final Object first, final Object second, final Object third)
    {
        super();
        m_first = first;
        m_second = second;
        m_third = third;
    }


    /**
     * Compares objects in this triple as necessary by their equals methods and returns
     * <code>true</code> if their values are same.
     * 
     * @param other other instance of this class.
     * 
     * @return <tt>true</tt> if this is same as other, <tt>false</tt> otherwise.
     */
    public boolean equals(final Object other)
    {
        if ( null == other )
        {
            return false;
        }
        if ( this == other )
        {
            return true;
        }
        if ( !(other instanceof Triple) )
        {
            return false;
        }

        final Triple o = (Triple) other;
        // Each field matches when both values are null, or when both are non-null and equal.
        // instanceof lets subclasses compare equal.
        return ((m_first == null && o.m_first == null) || (m_first != null && o.m_first != null && m_first.equals(o.m_first)))
                && ((m_second == null && o.m_second == null) || (m_second != null && o.m_second != null && m_second.equals(o.m_second)))
                && ((m_third == null && o.m_third == null) || (m_third != null && o.m_third != null && m_third.equals(o.m_third)));
    }


    /**
     * Provides hash code for this object. The return of this method is the XOR of the
     * hash codes of the non-null objects of the triple.
     * 
     * @return hash code of comprising objects.
     */
    public int hashCode()
    {
        // Field order is ignored by the XOR, so (a, b, c) and (c, b, a) hash alike. Two equal
        // non-null fields cancel each other, leaving the third field's hash.
        int hash = m_first != null ? m_first.hashCode() : 0;
        hash ^= m_second != null ? m_second.hashCode() : 0;
        hash ^= m_third != null ? m_third.hashCode() : 0;
        
        return hash;
    }


    public Object getFirst()
    {
        return m_first;
    }


    public Object getSecond()
    {
        return m_second;
    }


    public Object getThird()
    {
        return m_third;
    }


    /**
     * Setting any field changes equals and hashCode, so a triple stored as a hash key must not be
     * modified while it is stored.
     */
    public void setFirst(final Object value)
    {
        m_first = value;
    }

    public void setSecond(final Object value)
    {
        m_second = value;
    }

    public void setThird(final Object value)
    {
        m_third = value;
    }


    /* fields */

    private Object m_first;
    private Object m_second;
    private Object m_third;

}
