package com.dalrotia.ocg.standard.business.farecommon.util;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * Used to store entities with homogeneous Homogenity Key.
 * 
 * This class contain Set and one representative Object. When adding a simple
 * set with more than one element, only the representative Object is added.
 * 
 */
public class HomogenousHashSet implements HomogenousSet, Serializable {

	private Set m_set = new HashSet();
	/**
	 * This stays null with the default constructor. In that case addAll(Set) with several elements
	 * adds null to the set.
	 */
	private Object m_homogenousElement;

	
	/*************************************************************/
	/*					Constructors							 */
	/*************************************************************/
	/**
	 * Default constructor.
	 */
	public HomogenousHashSet() {
	}

	/**
	 * Constructor.
	 * 
	 * @param homogenousElement
	 */
	public HomogenousHashSet(Object homogenousElement) {
		m_homogenousElement = homogenousElement;

	}

	
	/*************************************************************/
	/*							Methods							 */
	/*************************************************************/
	/**
	 * @see java.util.Set#size()
	 */
	@Override
	public int size() {
		if (null != m_set) {
			return m_set.size();
		} else
			return 0;
	}

	/**
	 * @see java.util.Set#contains()
	 */
	@Override
	public boolean contains(Object o) {
		if (null != m_set) {
			return m_set.contains(o);
		} else
			return false;
	}

	/**
	 * @see java.util.Set#iterator()
	 */
	@Override
	public Iterator iterator() {
		if (null != m_set) {
			return m_set.iterator();
		} else
			return null;
	}

	/**
	 * @see java.util.Set#toArray()
	 */
	@Override
	public Object[] toArray() {
		if (null != m_set) {
			return m_set.toArray();
		} else
			return null;
	}

	/**
	 * @see java.util.Set#toArray(Object[])
	 */
	@Override
	public Object[] toArray(Object[] a) {
		if (null != m_set) {
			return m_set.toArray(a);
		} else
			return null;
	}

	/**
	 * @see java.util.Set#add()
	 */
	@Override
	public boolean add(Object o) {
		if (null != m_set) {
			return m_set.add(o);
		} else
			return false;
	}

	/**
	 * @see java.util.Set#remove()
	 */
	@Override
	public boolean remove(Object o) {
		if (null != m_set) {
			return m_set.remove(o);
		} else
			return false;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet#addAll(com.dalrotia.ocg.standard
	 *      .business.farecommon.util.HomogenousSet)
	 */
	@Override
	public boolean addAll(HomogenousSet s) {
		// Unlike addAll(Set), this copies every element of s rather than only the representative.
		if (s == null || s.size() <= 0)
			return false;

		Iterator iter = s.iterator();
		boolean changed = false;
		while (iter.hasNext()) {
			// by convention, elements from 's' will have same Homogenity Key
			// (if our implementation is suitable for it in the first place)
			Object element = iter.next();
			// Using |= means true is returned if at least one element was new, even if later ones
			// were duplicates.
			changed |= m_set.add(element);
		}

		return changed;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet#addAll(Set)
	 */
	@Override
	public boolean addAll(Set s) {
		// A one-element set adds that element. A larger set adds only the homogenous element, so
		// {a, b, c} adds a single entry. Both cases return true even when nothing new was stored.
		if(null != s) {
			if (s.size() == 0) return false;				
			else if (s.size() == 1) {
				this.add(s.iterator().next());
				return true;
			} else if (s.size() > 1)
				{
				this.add(m_homogenousElement);
				return true;
				}
		}
		
		return false;
	}

	/**
	 * Get homogeneous element.
	 * 
	 * @return
	 */
	@Override
	public Object getHomogenousElement() {
		return m_homogenousElement;
	}

	/**
	 * Check if is empty.
	 * 
	 * @return
	 */
	@Override
	public boolean isEmpty() {
		if (null != m_set) {
			return m_set.isEmpty();
		} else
			return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("Internal set: ");
		sb.append(m_set.toString());
		sb.append("\nHomogenous element: ");
		sb.append(m_homogenousElement);

		return sb.toString();
	}
}
