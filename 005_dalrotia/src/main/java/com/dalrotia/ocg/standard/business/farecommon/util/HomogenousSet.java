package com.dalrotia.ocg.standard.business.farecommon.util;

import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * An extension to {@link java.util.Set} interface, which is used to store
 * entities with homogeneous Homogenity Key in one representation. This
 * interface doesn't provide methods with signatures equal to java.util.Set
 * interface, so the classes implementing it can be of any type - we don't
 * refer directly to java.util.Set interface.
 * </p>
 * 
 */
public interface HomogenousSet {

	/**
	 * Get size of the set.
	 * 
	 * @return
	 */
	public int size();

	/**
	 * Return information whether the set is empty.
	 * 
	 * @return
	 */
	public boolean isEmpty();

	/**
	 * Check if element is in set.
	 * 
	 * @param o
	 * @return
	 */
	public boolean contains(Object o);

	/**
	 * Get iterator.
	 * 
	 * @return
	 */
	public Iterator iterator();

	/**
	 * Convert to array.
	 * 
	 * @return
	 */
	public Object[] toArray();

	/**
	 * Convert set to array.
	 * 
	 * @param a
	 * @return
	 */
	public Object[] toArray(Object[] a);

	/**
	 * Add element to set.
	 * 
	 * @param o
	 * @return
	 */
	public boolean add(Object o);

	/**
	 * Remove element from set.
	 * 
	 * @param o
	 * @return
	 */
	public boolean remove(Object o);

	/**
	 * Add another homogenous set to the set.
	 * 
	 * @param s
	 * @return
	 */
	public boolean addAll(HomogenousSet s);

	/**
	 * Add a simple set to this set.
	 * 
	 * @param s
	 * @return
	 */
	public boolean addAll(Set s);

	/**
	 * Get homogenous element of set.
	 * 
	 * @return
	 */
	public Object getHomogenousElement();

}
