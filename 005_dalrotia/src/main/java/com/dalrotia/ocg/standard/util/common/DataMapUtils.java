package com.dalrotia.ocg.standard.util.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.DataObject;

/**
 * Null-tolerant helpers for reading and filling DataMap and DataList trees.
 */
public final class DataMapUtils {
	
	/**
	 * Constructor
	 */
	private DataMapUtils() {
		
	}
	
	/**
	 * Tells if a datalist is empty
	 * @param dl the datalist given as parameter
	 * @return true if the datalist is empty or null; else false
	 */
	public static boolean isEmpty(final DataList dl) {
		// A null list counts as empty, so isEmpty(null) is true and isNotEmpty(null) is false.
		return 0 == getNumberOfElements(dl);
	}
	
	/**
	 * Tells if a datalist is not empty
	 * @param dl the datalist given as parameter
	 * @return true if the datalist is not empty; else false
	 */
	public static boolean isNotEmpty(final DataList dl) {
		return getNumberOfElements(dl) > 0;
	}
	
	/**
	 * Returns the number of objects in a given list. If null is given as
	 * parameter, 0 is returned.
	 * 
	 * @param dl
	 *            a DataList of elements
	 * @return an integer corresponding to the number of elements in given list
	 */
	public static int getNumberOfElements(final DataList dl) {
		return null == dl ? 0 : dl.size();
	}
	
	/**
	 * Methods which guarantees that a datamap exists at the specified tagname.
	 * 
	 * 
	 * @param tagName
	 *            name of the DataMap that will be initialized
	 * @param intoDM
	 *            The DataMap in which the DataMap has to be initialized
	 * @return the object embedded
	 */
	public static DataMap initEmptyDataMapIfNeeded(String tagName,
			DataMap intoDM) {
		// intoDM must not be null. An existing DataMap is returned as is, so changes to it show in
		// intoDM.
		DataMap tagDataMap = intoDM.getDataMap(tagName);
		if (null == tagDataMap) {
			tagDataMap = new DataMap();
			intoDM.put(tagName, tagDataMap);
		}
		return (tagDataMap);
	}
	
	/**
	 * Methods which guarantees that a datalist exists at the specified tagname.
	 * 
	 * 
	 * @param tagName
	 *            name of the DataList that will be initialized
	 * @param intoDM
	 *            The DataMap in which the DataList has to be initialized
	 * @return the object embedded
	 */
	public static DataList initEmptyDataListIfNeeded(final String tagName, final DataMap intoDM) {
		DataList tagDataList = intoDM.getDataList(tagName);
		if (null == tagDataList) {
			tagDataList = new DataList();
			// The new list is stored before it is returned, so the caller's additions land inside
			// intoDM.
			intoDM.put(tagName, tagDataList);
		}
		return (tagDataList);
	}
	
	/**
	 * This method changes the body content in the way that information from one
	 * tag should be copied to another. If the tag exists in the map given in
	 * parameter, then its value is put under the destination tag name.
	 * 
	 * @param fromDM
	 *            the DataMap in which one should search for the information
	 * @param fromTagName
	 *            the name of the dataObject that has to be searched
	 * @param toDM
	 *            the DataMap in which the result should be put
	 * @param toTagName
	 *            the destination of the tag name
	 */
	public static void addFromToIfIsThere(final DataMap fromDM, final String fromTagName, final DataMap toDM,
			final String toTagName) {
		// When the source tag is absent, toDM is left unchanged and any value already at toTagName
		// is kept.
		if (fromDM.isThere(fromTagName)) {
			toDM.put(toTagName, fromDM.get(fromTagName));
		}
	}
	
	/**
	 * Insert into the given DataMap at the given tagName the relevant value.
	 * If the value is not null; else nothing will happen
	 * 
	 * @param tagName
	 *            the name of the tag in which to insert content
	 * @param tagValue
	 *            the value that has to be inserted at the tagname. If this tag
	 *            is null, then no action will be done
	 * @param toDM
	 *            the DataMap in which to insert the tag
	 */
	public static void addIfNotNull(final String tagName, final Object tagValue, final DataMap toDM) {
		if (null != tagValue) {
			// A null value leaves any existing entry at tagName in place; it does not remove it.
			toDM.put(tagName, tagValue);
		}
	}
	
	/**
	 * Methods allowing to get the content of a dataMap as a DataList.
	 * <ul>
	 * <li>If this object was previously a DataList, then it is returned as
	 * is.</li>
	 * <li>In other cases, a new DataList is built which will contain only this
	 * object.</li>
	 * </ul>
	 * 
	 * @param fromDM
	 *            the DataMap to be retrieved as a DataList
	 * @param tagName
	 *            the tag name of the element to be retrieved as a DataList
	 * @return the DataList taken from the DataMap, null if the DataMap is null
	 *         or contains nothing at the tag name
	 */
	public static DataList getAsDataList(final DataMap fromDM, final String tagName) {
		Object dataObject;
		DataList list = null;
		
		if (fromDM != null) {
			// The value is found through getByXPath, unlike the other helpers here, which read the
			// tag directly.
			dataObject = fromDM.getByXPath(tagName);
			if (dataObject != null) {
				if (dataObject instanceof DataObject) {
					if (dataObject instanceof DataList) {
						// An existing DataList is returned as the same instance, so changes to it
						// affect fromDM.
						list = (DataList) dataObject;
					} else if (dataObject instanceof DataMap) {
						list = new DataList();
						// A single value is wrapped in a one-element list so callers can iterate
						// every case the same way.
						list.add((DataMap) dataObject);
					} else {
						list = new DataList();
						list.add(dataObject);
					}
				} else {
					list = new DataList();
					list.add(dataObject);
				}
			}
		}
		return (list);
	}

}
