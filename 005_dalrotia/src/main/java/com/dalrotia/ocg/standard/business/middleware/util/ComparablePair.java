/*
 * Orders pairs by first element, then by second, with a null first element placed before any
 * non-null one.
 */
package com.dalrotia.ocg.standard.business.middleware.util;

/**
 * Comparable version of Pair.
 */
public class ComparablePair extends Pair implements Comparable
{

    public ComparablePair(final Comparable one, final Comparable second)
    {
        super(one, second);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(final Object o)
    {
	if (o instanceof ComparablePair)
	{
	    final ComparablePair obj = (ComparablePair) o;
	    if (getOne() == null)
	    {
		return obj.getOne() == null ? 0 : -1;
	    }
	    else if (obj.getOne() == null)
	    {
		return 1;
	    }
	    else if (obj.getSecond() == null || getSecond() == null)
	    {
		// With either second missing, only the first elements decide: (1,null) against (1,5)
		// compares 1 with 1 and returns 0.
		return ((Comparable) getOne()).compareTo(obj.getOne());
	    }

	    return ((Comparable) getOne()).compareTo(obj.getOne()) != 0 ? ((Comparable) getOne())
		.compareTo(obj.getOne())
		: ((Comparable) getSecond()).compareTo(obj.getSecond());
	}
	// A null argument reaches o.getClass() and throws NullPointerException here, not
	// ClassCastException.
	throw new ClassCastException("Passed object has type "
		+ o.getClass().getName() + ". Expecting "
		+ ComparablePair.class.getName() + ".");
    }

}
