/*
 * Static helpers on collections: one-element modifiable lists, membership by object identity,
 * copying Integer collections into int arrays, and an order-sensitive equality check that treats
 * null or empty collections as not equal.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers on collections.
 */
public abstract class CollectionsUtil
{
	/**
	 * @param element an element
	 * @return a new modifiable collection holding only this element
	 */
	public static Collection singleElement(Object element)
	{
		// Delegates to singleElementList, so the result is always an ArrayList.
		return singleElementList(element);
	}

	/**
	 * @param element an element
	 * @return a new modifiable list holding only this element
	 */
	public static List singleElementList(Object element)
	{
		List list = new ArrayList(1);
		list.add(element);
		return list;
	}

	/**
	 * @param collection a collection, or null
	 * @param element an element
	 * @return whether the collection holds this very object (compared by reference)
	 */
	public static boolean containsReference(Collection collection, Object element)
	{
		if (collection == null)
			return false;
		// Uses == rather than equals, so two equal but distinct strings do not count as contained.
		for (Iterator it = collection.iterator(); it.hasNext();)
			if (it.next() == element)
				return true;
		return false;
	}

	/**
	 * @param integers integers, none null
	 * @return them in an array, in the order of the collection
	 */
	public static int[] toIntArray(Collection<Integer> integers)
	{
		int[] result = new int[integers.size()];
		int n = 0;
		// Unboxing a null element throws NullPointerException; for [3, 7] the result is {3, 7}.
		for (Integer value : integers)
			result[n++] = value.intValue();
		return result;
	}

	/**
	 * @param first a collection, or null
	 * @param second a collection, or null
	 * @return whether both hold elements and equal ones, in the same order
	 */
	public static boolean notEmptyAndEquals(Collection first, Collection second)
	{
		// Copying both into ArrayLists compares them as lists, element by element with equals and
		// in iteration order. An empty first collection gives false even when the second is also
		// empty.
		return first != null && second != null && !first.isEmpty()
				&& new ArrayList(first).equals(new ArrayList(second));
	}
}
