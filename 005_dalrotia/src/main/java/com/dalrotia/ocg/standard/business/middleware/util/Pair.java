package com.dalrotia.ocg.standard.business.middleware.util;

/**
 * Holds two objects.
 */
public class Pair<U, V>
{

    /**
     * Creates instance.
     * 
     * @param one
     *            the first object which can be <code>null</code>
     * @param second
     *            the second object which can be <code>null</code>
     */
    public Pair(final U one, final V second)
    {
        super();
        m_one = one;
        m_second = second;
    }

    /**
     * Compares objects in this pair as necessary by their equals methods and
     * returns <code>true</code> if their values are same.
     * 
     * @param other
     *            other instance of this class.
     * 
     * @return <tt>true</tt> if this is same as other, <tt>false</tt> otherwise.
     */
    public boolean equals(final Object other)
    {
	if (null == other)
	{
	    return false;
	}
	if (this == other)
	{
	    return true;
	}
	// instanceof accepts subclasses, so a ComparablePair can equal a plain Pair with the same
	// values.
	if (!(other instanceof Pair))
	{
	    return false;
	}

	final Pair o = (Pair) other;
	final boolean oneEquals = (m_one == null && o.m_one == null)
		|| (m_one != null && o.m_one != null && m_one.equals(o.m_one));
	return oneEquals
		&& ((m_second == null && o.m_second == null) || (m_second != null
			&& o.m_second != null && m_second
			.equals(o.m_second)));
    }

    /**
     * Provides hash code for this object. The return of this method is the
     * XOR of the hash codes of the non-null objects of the pair.
     * 
     * @return hash code of comprising objects.
     */
    public int hashCode()
    {
	// Null parts count as nothing in the XOR. Swapped pairs such as (a, b) and (b, a) share a
	// hash, and a pair of two equal values hashes to 0.
	if (null == m_one && null == m_second)
	{
	    return 0;
	}
	if (null == m_one)
	{
	    return m_second.hashCode();
	}
	if (null == m_second)
	{
	    return m_one.hashCode();
	}

	return m_one.hashCode() ^ m_second.hashCode();
    }


    public U getOne()
    {
        return m_one;
    }


    public V getSecond()
    {
        return m_second;
    }


    /**
     * Setters change equals and hashCode, so a pair held as a map key or set member must not be
     * modified while stored.
     */
    public void setOne(final U value)
    {
        m_one = value;
    }


    public void setSecond(final V value)
    {
        m_second = value;
    }

    /* fields */

    private U m_one;
    private V m_second;

}
