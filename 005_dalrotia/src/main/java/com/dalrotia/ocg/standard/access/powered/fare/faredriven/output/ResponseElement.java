package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Enumeration;

/**
 * ResponseElement
 * <p/>
 */
abstract class ResponseElement implements Serializable {

	/**
	 * Returns size of array or 0 if 'array' is null.
	 *
	 * @param array
	 * @return
	 */
	int size(Object[] array) {
		return (array != null) ? array.length : 0;
	}

	/**
	 * Returns an array of String by reading 'key' in 'dataMap' or null.
	 *
	 * @param dataMap
	 * @param key
	 * @return
	 */
	String[] buildStringArray(DataMap dataMap, String key) {
		// Gives null, never an empty array, when the key is missing or its list is empty. dataMap
		// itself must not be null.
		String[] res = null;
		final DataList list = dataMap.getAsDataList(key);
		if (list != null) {
			final int len = list.size();
			if (len > 0) {
				res = new String[len];
				final Enumeration e = list.elements();
				for (int i = 0; i < len; i++) {
					// Every list entry must be a String, or the cast throws ClassCastException.
					res[i] = (String) e.nextElement();
				}
			}
		}
		return res;
	}

	/**
	 * Returns an array of objects created by executing the constructor
	 * <p/>
	 * <pre>
	 * Constructor( DataMap map);
	 * </pre>
	 * <p/>
	 * on DataMap list found at 'key' in 'dataMap'. If 'key' is not found or there is an exception in the process, this
	 * method returns null.
	 *
	 * @param dataMap
	 * @param key
	 * @param clazz
	 * @return
	 */
	Object[] buildArray(DataMap dataMap, String key, Class clazz) {
		Object[] res = null;
		final DataList list = dataMap.getAsDataList(key);
		if (list != null) {
			final int len = list.size();
			if (len > 0) {

				try {
					// The class must declare a constructor taking exactly one DataMap. Each list
					// entry must be a DataMap.
					final Constructor co = clazz.getDeclaredConstructor(new Class[]{DataMap.class});
					// Lets package-private constructors such as ReferencingDetail(DataMap) be
					// called from here.
					co.setAccessible(true);
					res = (Object[]) Array.newInstance(clazz, len);
					int i = 0;
					final Enumeration e = list.elements();
					while (i < len) {
						res[i++] = co.newInstance(new Object[]{(DataMap) e.nextElement()});
					}

				} catch (final Exception ex) {
					// Failures are logged and not rethrown, so callers only see what is in res.
					Log.error(this, "Failed to build array for class " + clazz, ex);
				}

			}
		}

		return res;
	}
}
