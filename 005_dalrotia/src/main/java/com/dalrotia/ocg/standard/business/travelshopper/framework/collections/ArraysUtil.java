package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.Iterator;

public abstract class ArraysUtil
{
	/**
	 * Copies from the iterator into the array from index 0 until either runs out. Slots after the
	 * last copied element keep their old contents, and surplus iterator elements are not consumed.
	 */
	public static Object[] fill(Object array[], Iterator itToAppend)
	{
		if (array == null)
			return array;

		int	n		= 0;
		while (n < array.length && itToAppend.hasNext())
		{
			array[n++]		= itToAppend.next();
		}

		return array;
	}
	/**
	 * Returns true if the specified element is found in the specified array
	 * @param array any array
	 * @param element any object or null
	 * @return { null != element && count( array, element) > 0 }
	 */
	public static boolean contains(Object array[], Object element)
	{
		if (element			== null)
			return false;
		if (array			== null || array.length == 0)
			return false;

		Object e		= null;
		// Scans from the end. Null slots are skipped, and identity is tested before equals.
		for (int n = array.length; 0 <= --n; )
			if (null != (e = array[n]))
				if (e == element || e.equals(element))
					return true;
		return false;
	}
}
