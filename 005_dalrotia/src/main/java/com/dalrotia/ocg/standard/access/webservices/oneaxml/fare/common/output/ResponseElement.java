/*
 * Base of the parsed reply objects, giving subclasses the helpers their DataMap constructors use:
 * a null-tolerant length, copying a list of strings, and building a typed array by reflection from
 * a list of maps. It also gives a linear search over indexed groups, whose match test a subclass
 * overrides.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Enumeration;

/**
 * Part of a parsed fare reply. Its subclasses are filled either by the element handlers or from
 * the DataMap of the reply, with the helpers below.
 */
public abstract class ResponseElement implements Serializable {

	/**
	 * @param array an array, or null
	 * @return the length of the array, 0 if it is null
	 */
	protected int size(Object[] array) {
		return (array != null) ? array.length : 0;
	}

	/**
	 * @param dataMap the map, not null
	 * @param key the key of the list of strings
	 * @return the strings found at key, or null if there is none
	 */
	protected String[] buildStringArray(DataMap dataMap, String key) {
		String[] res = null;
		final DataList list = dataMap.getAsDataList(key);
		// A missing or empty list yields null, not an empty array, so callers use size() or check
		// for null.
		if (list != null && list.size() > 0) {
			res = new String[list.size()];
			final Enumeration e = list.elements();
			for (int i = 0; i < res.length; i++) {
				// Each entry is cast to String; a non-string entry throws ClassCastException,
				// which this method does not catch.
				res[i] = (String) e.nextElement();
			}
		}
		return res;
	}

	/**
	 * Builds one object of clazz, by its DataMap constructor, for each map of the list at key.
	 * @param dataMap the map, not null
	 * @param key the key of the list of maps
	 * @param clazz the class to build, which declares a constructor taking a DataMap
	 * @return the array (of type clazz[]), or null if the key is absent or the build fails
	 */
	protected Object[] buildArray(DataMap dataMap, String key, Class clazz) {
		Object[] res = null;
		final DataList list = dataMap.getAsDataList(key);
		if (list != null && list.size() > 0) {
			try {
				// getDeclaredConstructor also finds non-public constructors, and setAccessible
				// lets them be called from here, as the package-private DataMap constructors of
				// the nested classes require.
				final Constructor co = clazz.getDeclaredConstructor(new Class[]{DataMap.class});
				co.setAccessible(true);
				// Array.newInstance gives an array whose runtime type is clazz[], so a caller can
				// cast the result to, for example, Status[]; a plain Object[] would fail that
				// cast.
				res = (Object[]) Array.newInstance(clazz, list.size());
				final Enumeration e = list.elements();
				for (int i = 0; i < res.length; i++) {
					res[i] = co.newInstance(new Object[]{(DataMap) e.nextElement()});
				}
			} catch (final Exception ex) {
				Log.error(this, "Failed to build array for class " + clazz, ex);
				res = null;
			}
		}
		return res;
	}

	/**
	 * @param type the type sought
	 * @param count the number of groups
	 * @return the index of the first group, below count, of the given type; -1 if none
	 */
	protected int findGroupIndexByType(String type, int count) {
		// Example: with count 3 and only group 1 matching, the loop returns 1; with count 0 it
		// returns -1 without calling isGroupFound.
		for (int i = 0; i < count; i++) {
			if (isGroupFound(i, type)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @param groupIdx the index of a group
	 * @param type a type
	 * @return true if the group at groupIdx has the given type; false here, where there are no
	 *         groups
	 */
	protected boolean isGroupFound(int groupIdx, String type) {
		return false;
	}
}
