package com.dalrotia.ocg.standard.util.common;

import com.dalrotia.ocg.standard.business.farecommon.util.Predicate;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Utilities Class allowing to handle collections and also whose dedicated 
 * to avoid the most common runtime exceptions related to collection handling.
 */
public final class CollectionsUtils {
	
	/**
	 * Constructor.
	 */
	private CollectionsUtils() {
	
	}

	/**
	 * Returns the number of elements in a given list. If null is given as
	 * parameter, 0 is returned.
	 * 
	 * @param list
	 *            a list of elements
	 * @return an integer corresponding to the number of elements in given list
	 */
	public static int getNumberOfElements(final List list) {
		// Raw List: a null list counts as empty rather than throwing.
		return null == list ? 0 : list.size();
	}

	/**
	 * Check if the list has an element at a given index.
	 * 
	 * @param list
	 *            a list to check
	 * @param index
	 *            the index to check
	 * @return true if there is an element at the given index in the list, false
	 *         else
	 */
	public static boolean hasElementAtIndex(final List list,
			final int index) {
		boolean result = false;
		if (null != list) {
			// The size test runs before get, so an index at or past the end gives false instead of
			// throwing. The index must not be negative: a negative index passes the size test, and
			// get then throws. A null element stored at the index also gives false.
			result = list.size() > index && null != list.get(index);
		}
		return result;
	}

	/**
	 * Returns the element present in the list at a given index. If the list is
	 * null or does not contain element at the given index, returns null.
	 * 
	 * @param list
	 *            the list where the element should be searched for
	 * @param index
	 *            the index of the element to be searched for
	 * @return the element found in the list at the given index, null if not
	 *         found
	 */
	public static Object getElementAtIndex(final List list, final int index) {
		// A null result cannot tell an absent index from a null element.
		return hasElementAtIndex(list, index) ? list.get(index) : null;
	}

	/**
	 * This method checks if the collection contains the element passed and
	 * returns the boolean accordingly.
	 * 
	 * @param collection
	 *            the collection which should contain the object
	 * @param object
	 *            the object which should be checked if it is an element of the
	 *            collection.
	 * @return true if the object is present in the collection given, else false
	 */
	public static boolean contains(final Collection collection,
			final Object object) {
		boolean result = false;
		if (null != collection) {
			// A null collection gives false. Whether a null object may be searched for depends on
			// the collection's own contains.
			if (collection.contains(object)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * forAll quantifier, allowing to check if each element in the collection
	 * satisfies the predicate defined.
	 * 
	 * @param collection
	 *            the collection which will be studied
	 * @param pred
	 *            the predicate that the elements should respect
	 * @return true if all the elements respect the predicate; else false
	 */
	public static <T> boolean forAll(final Collection<T> collection,
			final Predicate<T> pred) {
		// An empty collection gives true. A null collection throws. The scan stops at the first
		// failing item, so pred is not applied to the later ones.
		boolean result = true;
		for (final T item : collection) {
			if (!(pred.apply(item))) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Exists quantifier, allowing to check if one element in the collection
	 * satisfies the predicate defined.
	 * 
	 * @param collection
	 *            the collection which will be studied
	 * @param pred
	 *            the predicate that the elements should respect
	 * @return true if at least one element respects the predicate; else false
	 */
	public static <T> boolean exists(final Collection<T> collection,
			final Predicate<T> pred) {
		// An empty collection gives false. The scan stops at the first match, so pred is not
		// applied to the later items.
		boolean result = false;
		for (final T item : collection) {
			if (pred.apply(item)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Collection factory, allowing to create new collections if the given
	 * collection is null.
	 * 
	 * @param list
	 *            the collection to be returned if not null
	 * @param monType
	 *            the class of the monomorphic version of the expected
	 *            collection
	 * @return the given collection if it exists, or a new empty instance of
	 *         the given class
	 */
	public static <T, U extends T> T collectionFactory(final T list,
			final Class<U> monType) {
		// A non-null argument is returned as the same instance, so later additions change the
		// caller's collection.
		T result = list;

		if (null == list) {
			try {
				// monType needs an accessible no-argument constructor. Checked reflection failures
				// are rethrown unchecked, with the original kept as the cause.
				result = (monType.newInstance());
			} catch (final InstantiationException e) {
				throw new RuntimeException(e);
			} catch (final IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}

		return result;
	}

	/**
	 * Includes an element into a safe collection (it is the given collection
	 * if it exists or a new instance of the given class else).
	 * 
	 * @param list
	 *            the global list
	 * @param element
	 *            the element to be included
	 * @param monType
	 *            the class of the monomorphic version of the expected
	 *            collection
	 * @return updated version of the collection given with the element
	 */
	private static <V, T extends Collection<V>, U extends T> T addToSafeCollection(
			final T list, final V element, final Class<U> monType) {
		T result;

		result = collectionFactory(list, monType);
		// When list was null, the new instance is reachable only through the return value, so
		// callers must keep the result.
		result.add(element);

		return result;
	}

	/**
	 * Includes an element into a safe Map (it is the given map if it exists
	 * or a new instance of the given class else).
	 * 
	 * @param map
	 *            the global map
	 * @param key
	 *            the key to be associated with the value
	 * @param value
	 *            the value to be included
	 * @param monType
	 *            the class of the monomorphic version of the expected
	 *            collection
	 * @return updated version of the map given with the element
	 */
	public static <K, V, T extends Map<K, V>, U extends T> T addToSafeMap(
			final T map, final K key, final V value, final Class<U> monType) {
		T result;

		result = collectionFactory(map, monType);
		// put replaces any value already stored under key.
		result.put(key, value);

		return result;
	}

	/**
	 * Includes an element into a safe list (it is a list to which is included
	 * if an the list exists or an ArrayList else).
	 * 
	 * @param list
	 *            the global list
	 * @param element
	 *            the element to be included
	 * @return updated version of the list with the given element
	 */
	public static <T> List<T> addToSafeList(final List<T> list,
			final T element) {
		// A null list becomes a new ArrayList, and the caller must use the returned list.
		return addToSafeCollection(list, element, ArrayList.class);
	}

	/**
	 * Includes an element into a safe DataMap (it is a DataMap to which is
	 * included if an the DataMap exists or a DataMap else).
	 * 
	 * @param dm
	 *            the global Data Map
	 * @param tagName
	 *            the key to be associated with the value
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataMap given in parameter with the value
	 *         nested at the tagName given in key
	 */
	public static DataMap putToSafeDM(final DataMap dm, final String tagName,
			final Object element) {
		// A null dm becomes a new DataMap built through its no-argument constructor.
		return addToSafeMap(dm, tagName, element,
				DataMap.class);
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final DataMap element) {
		DataList resultDL;

		// All addToSafeDL overloads work the same way: a null dl becomes a new DataList, and only
		// the returned reference holds it.
		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final DataList element) {
		DataList resultDL;

		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final String element) {
		DataList resultDL;

		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final Integer element) {
		DataList resultDL;

		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final Float element) {
		DataList resultDL;

		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final Double element) {
		DataList resultDL;

		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}

	/**
	 * Adds an element into a safe DataList (it is a DataList in which the
	 * element is included if it exists or a new DataList else).
	 * 
	 * @param dl
	 *            the global DataList
	 * @param element
	 *            the element to be included
	 * @return updated version of the DataList
	 */
	public static DataList addToSafeDL(final DataList dl,
			final Boolean element) {
		DataList resultDL;

		resultDL = collectionFactory(dl, DataList.class);
		resultDL.add(element);

		return resultDL;
	}
}
