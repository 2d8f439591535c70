/*
 * Static helpers that move values into and out of DataMap and DataList containers while skipping
 * nulls, empty strings, empty containers and duplicates. The put and add helpers branch on the
 * runtime type of the value so that the matching typed put or add overload is called.
 * putIfNotEmpty, forwardIfNotNull, addAllNoDuplicate and the toDataList variants all pass their
 * values through putIfNotNull or addIfNotNull, so the type rules there decide what the others
 * accept. The remaining methods guard lookups against null, filter list elements by type and
 * rename prefixed keys.
 */
package com.dalrotia.jcp.standard.utils;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Utility methods that extend DataMap generic methods
 *
 */
public final class DataMapUtil {

	/**
	 * Shared by all helpers to report a null target map or an element type the list helpers cannot
	 * store.
	 */
	private static Logger	s_logger	= LoggerFactory.getLogger(DataMapUtil.class);

	/**
	 * Private so the class is used only through its static methods.
	 */
	private DataMapUtil() {
		// Do nothing...
	}

	/**
	 * Stores value under tag only when both map and value are non-null. Each supported type is
	 * cast to pick the DataMap put overload, Character is stored as its text, and an empty DataMap
	 * or DataList is dropped rather than stored. Any other type throws IllegalArgumentException,
	 * while a null map only logs a warning.
	 */
	public static void putIfNotNull(DataMap dataMap, String tag, Object value) {
		if (dataMap != null) {
			if (value != null) {
				if (value instanceof String) {
					dataMap.put(tag, (String) value);
				} else if (value instanceof Boolean) {
					dataMap.put(tag, (Boolean) value);
				} else if (value instanceof Character) {
					dataMap.put(tag, value.toString());
				} else if (value instanceof Integer) {
					dataMap.put(tag, (Integer) value);
				} else if (value instanceof Float) {
					dataMap.put(tag, (Float) value);
				} else if (value instanceof Long) {
					dataMap.put(tag, value);
				} else if (value instanceof DataMap) {
					if (!((DataMap) value).isEmpty()) {
						dataMap.put(tag, (DataMap) value);
					}
				} else if (value instanceof Date) {
					dataMap.put(tag, (Date) value);
				} else if (value instanceof DataList) {
					if (!((DataList) value).isEmpty()) {
						dataMap.put(tag, (DataList) value);
					}
				} else {
					throw new IllegalArgumentException("unsupported type: " + value.getClass().getName());
				}
			}
		} else {
			if (s_logger.isWarnEnabled()) {
				s_logger.warn("putIfNotNull - DataMap is NULL, cannot put elements");
			}
		}
	}

	/**
	 * forward from dmFrom to dmTo if previous value exist
	 *
	 * @param dmFrom
	 * @param dmTo
	 * @param tag
	 */
	public static void forwardIfNotNull(DataMap dmFrom, DataMap dmTo, String tag) {
		if (dmFrom != null) {
			// Passing the raw value on means a missing tag, read as null, is skipped, and the type
			// checks happen in putIfNotNull.
			putIfNotNull(dmTo, tag, dmFrom.get(tag));
		}
	}

	/**
	 * Puts the value unless it is null or an empty String
	 *
	 * @param dataMap
	 * @param tag
	 * @param value
	 * @return true if the value was put
	 */
	public static boolean putIfNotEmpty(DataMap dataMap, String tag, Object value) {
		if (dataMap != null) {
			if (value != null) {
				if (value instanceof String) {
					// An empty string is the only value refused here. Every other non-null value
					// goes to putIfNotNull and is counted as put.
					if (((String) value).length() > 0) {
						dataMap.put(tag, (String) value);
						return true;
					}
				} else {
					putIfNotNull(dataMap, tag, value);
					return true;
				}
			}
		} else {
			if (s_logger.isWarnEnabled()) {
				s_logger.warn("putIfNotNull - DataMap is NULL, cannot put elements");
			}
		}
		return false;
	}

	/**
	 * addIfNotNull
	 *
	 * @param dataList
	 * @param value
	 */
	@SuppressWarnings({ "PMD.UnnecessaryBoxing" })
	public static void addIfNotNull(DataList dataList, Object value) {
		// Unlike putIfNotNull, an unsupported type is only logged and skipped. A nested DataList
		// is not added as one element: its items are appended to dataList. Empty DataMaps and
		// DataLists are skipped.
		if (value != null) {
			if (value instanceof String) {
				dataList.add((String) value);
			} else if (value instanceof DataMap) {
				if (!((DataMap) value).isEmpty()) {
					dataList.add((DataMap) value);
				}
			} else if (value instanceof Boolean) {
				dataList.add((Boolean) value);
			} else if (value instanceof Integer) {
				dataList.add((Integer) value);
			} else if (value instanceof Float) {
				dataList.add((Float) value);
			} else if (value instanceof DataList) {
				if (!((DataList) value).isEmpty()) {
					dataList.addAll((DataList) value);
				}
			} else if (value instanceof Date) {
				dataList.add(value);
			} else {
				if (s_logger.isWarnEnabled()) {
					s_logger.warn("Type : " + value.getClass().getName() + " not supported");
				}
			}
		}
	}

	/**
	 * Forward an element only if it exists in the 'In' datamap and not in the Out datamap
	 *
	 * @param dmIn
	 * @param dmOut
	 * @param strTag
	 */
	public static void forwardIfNecessary(DataMap dmIn, DataMap dmOut, String strTag) {
		// Existing values in dmOut win: for a tag present in both maps, dmOut keeps its own value.
		// The value is copied without the type filtering of putIfNotNull.
		if ((!dmOut.isThere(strTag)) && (dmIn.isThere(strTag))) {
			dmOut.put(strTag, dmIn.get(strTag));
		}
	}

	/**
	 * Normalises an empty container to null so callers can test a single condition. The DataList
	 * overload below does the same.
	 */
	public static DataMap trimToNull(DataMap result) {
		return result != null && !result.isEmpty() ? result : null;
	}

	public static DataList trimToNull(DataList result) {
		return result != null && !result.isEmpty() ? result : null;
	}

	/**
	 * Returns true only when the key was absent and tag and value are both non-null. A key that
	 * already exists keeps its current value.
	 */
	public static boolean putIfNotExisting(DataMap datamap, String tag, Object value) {
		boolean added = false;
		if (datamap != null) {
			Set<?> keys = datamap.keySet();
			if (keys != null && tag != null && value != null) {
				if (!keys.contains(tag)) {
					datamap.put(tag, value);
					added = true;
				}
			}
		}
		return added;
	}

	public static <E> void addElementIfNotNull(Collection<E> list, E value) {
		if (value != null && list != null) {
			list.add(value);
		}
	}
	public static <E> void addElementIfNotNull(Collection<E> set, Collection<E> value) {
		if (value != null && !value.isEmpty() && set != null) {
			set.addAll(value);
		}
	}
	/**
	 * Creates the list on demand, so a null "to" yields a new list holding o. A null o returns
	 * "to" unchanged, possibly null. Duplicates are found with contains, so equality is by equals.
	 */
	public static <E> List<E> addNoNullNoDuplicateElement(E o, List<E> to) {
		if (o != null) {
			if (to == null) {
				to = new ArrayList<E>();
			}
			if (!to.contains(o)) {
				to.add(o);
			}
		}
		return to;
	}

	/**
	 * @param from
	 * @param to
	 * @return to
	 */
	public static <E> List<E> addAllNoDuplicateElement(List<E> from, List<E> to) {
		if (from == null || from.isEmpty()) {
			return to;
		}
		if (to == null) {
			to = new ArrayList<E>();
		}
		// Duplicates inside "from" itself are also collapsed, e.g. from [a, a, b] into an empty
		// list gives [a, b].
		for (int i = 0; i < from.size(); i++) {
			E o = from.get(i);
			if (!to.contains(o)) {
				to.add(o);
			}
		}
		return to;
	}

	/**
	 * A null "to" is replaced by a fresh map, and a supplied one is filled in place. The result
	 * goes through trimToNull, so tags "A" and "B" both absent from "from" with a null "to" return
	 * null rather than an empty map.
	 */
	public static DataMap forwardIfNotNull(DataMap from, DataMap to, String... tags) {
		DataMap res = to;
		if (res == null) {
			res = new DataMap();
		}
		for (String tag : tags) {
			forwardIfNotNull(from, res, tag);
		}
		return trimToNull(res);
	}

	/**
	 * Returns a new list of only the DataMap elements, skipping all others. A null list yields an
	 * empty result.
	 */
	public static Iterable<DataMap> dataMapValues(DataList dl) {
		List<DataMap> dmList;
		dmList = new ArrayList<DataMap>();
		if (dl != null)
        {
            for (Object o : dl) {
                if (o instanceof DataMap) {
                    DataMap dm = (DataMap) o;
                    dmList.add(dm);
                }
            }
        }
        return dmList;
    }

	public static Iterable<DataList> dataListValues(DataList dl) {
		List<DataList> dlList;
		dlList = new ArrayList<DataList>();
		if (dl != null)
        {
            for (Object o : dl) {
                if (o instanceof DataList) {
                    dlList.add((DataList) o);
                }
            }
        }
        return dlList;
    }

	/**
	 * Each element is turned into text with String.valueOf, so a null element becomes "null". A
	 * null list gives an immutable empty list.
	 */
	public static Iterable<String> stringValues(DataList dl) {
		List<String> dmList;
		if (dl == null)
        {
            dmList = Collections.emptyList();
        } else
        {
            dmList = new ArrayList<String>(dl.size());
            for (Object o : dl) {
                dmList.add(String.valueOf(o));
            }
        }
        return dmList;
    }

	public static Iterable<String> stringValues(DataMap dm, String listTag) {
		// dm must be non-null here, because it is dereferenced without safe.
		return stringValues(dm.getAsDataList(listTag));
	}

	public static Iterable<DataMap> dataMapValues(DataMap dm, String listTag) {
		// safe turns a null dm into an empty map before the lookup.
		return dataMapValues(safe(dm).getAsDataList(listTag));
	}

	public static void addAllNoDuplicate(DataList from, DataList to) {
		if (from == null || from.isEmpty() || to == null) {
			return;
		}

		for (int i = 0; i < from.size(); i++) {
			Object o = from.get(i);
            // Elements already in "to" are skipped. The rest go through addIfNotNull, so a nested
            // DataList is flattened and unsupported types are dropped with a warning.
            if (!to.contains(o)) {
                addIfNotNull(to, o);
            }
        }
	}

	public static DataList safe(DataList l) {
		return l == null ? new DataList(0) : l;
	}

	public static DataMap safe(DataMap m) {
		return m == null ? new DataMap() : m;
	}

	/**
	 * When the child map is absent, an empty one is created and stored, so later writes to it land
	 * inside parent. parent must be non-null; getOrCreateDataList below works the same way.
	 */
	public static DataMap getOrCreateDataMap(DataMap parent, String tag) {
		DataMap dm = parent.getDataMap(tag);
		if (dm == null) {
			dm = new DataMap();
			parent.put(tag, dm);
		}
		return dm;
	}

	public static DataList getOrCreateDataList(DataMap parent, String tag) {
		DataList dl = parent.getAsDataList(tag);
		if (dl == null) {
			dl = new DataList();
			parent.put(tag, dl);
		}
		return dl;
	}

	public static <E> void addAll(DataList dl, Iterable<E> list) {
		for (E e : list) {
            addIfNotNull(dl, e);
        }
	}

	public static <E> DataList toDataList(Iterable<E> list) {
		if (list == null) {
            return null;
        }
		final DataList dl = new DataList();
		addAll(dl, list);
		return dl;
	}

	/**
	 * Unlike the Iterable variant, strings are added directly, and a null set is not checked.
	 */
	public static DataList toDataList(Set<String> valueSet) {
		final DataList dl = new DataList();
		for (String value : valueSet) {
			dl.add(value);
		}
		return dl;
	}

	/**
	 * A null array gives null rather than an empty list. Elements pass through addIfNotNull, so
	 * null entries are dropped.
	 */
	public static <E> DataList toDataList(E[] list) {
		if (list == null) {
            return null;
        }
		DataList dl = new DataList();
		for (E e : list) {
            addIfNotNull(dl, e);
        }
		return dl;
	}

	/**
	 * A null value yields an empty list rather than null.
	 */
	public static <E> DataList singletonDataList(E value) {
		DataList dl = new DataList();
		addIfNotNull(dl, value);
		return dl;
	}

	/**
	 * Accepts both shapes a tag can take: a single DataMap is returned as it is, and a non-empty
	 * DataList yields its first element. Any other value, a missing tag or an empty list gives
	 * null.
	 */
	public static DataMap getFirstDmFromDm(DataMap dmIn, String tag) {
		DataMap firstDm = null;
		if (dmIn != null) {
			Object obj = dmIn.get(tag);
			if (obj instanceof DataMap) {
				firstDm = (DataMap) obj;	//Lev0ToLevn item in DM
			} else if (obj instanceof DataList) {
				DataList dl = (DataList) obj;
				if (!dl.isEmpty()) {
					firstDm = dl.getDataMapAt(0);
				}
			}
		}
		return firstDm;
	}

	/**
	 * isDataMap checks if the tag present represent a DataMap
	 *
	 * @param dmIn
	 * @return
	 */
	public static boolean isDataMap(DataMap dmIn, String tag) {
		// True only when the tag holds a DataMap. A DataList, another type, a missing tag or a
		// null dmIn all give false.
		boolean isDM = false;
		if (dmIn != null) {
			Object obj = dmIn.get(tag);
			if (obj instanceof DataMap) {
				isDM = true;	//Lev0ToLevn item in DM
			} else if (obj instanceof DataList) {
				isDM = false;	//Lev0ToLevn item in DL
			}
		}
		return isDM;
	}

	/**
	 * Removes the tag from dmTo and copies the value of dmFrom into it when not null
	 */
	public static void forwardAndReplace(DataMap dmFrom, DataMap dmTo, String tag) {
		if (dmFrom != null) {
			// The old value is removed first, so a tag absent from dmFrom ends up absent in dmTo
			// too. When dmFrom is null, dmTo is left untouched.
			dmTo.remove(tag);
			if (dmFrom.get(tag) != null) {
				dmTo.put(tag, dmFrom.get(tag));
			}
		}
	}

	public static DataMap removePrefix(DataMap prefixedDataMap, String prefixToRemove) {
		if (prefixedDataMap == null) {
			throw new IllegalArgumentException("Given prefixedDataMap is null");
		}
		if (prefixToRemove == null || prefixToRemove.isEmpty()) {
			throw new IllegalArgumentException("Given prefixToRemove is null or empty");
		}
		// LinkedHashMap keeps the new map in the iteration order of the source keys.
		DataMap unprefixedDataMap = new DataMap(new LinkedHashMap<Object, Object>());
		String prefixedTagName = null;
		String unprefixedTagName = null;
		Object value = null;
		for (Iterator<?> iter = prefixedDataMap.keySet().iterator(); iter.hasNext();) {
			prefixedTagName = (String) iter.next();
			value = prefixedDataMap.get(prefixedTagName);
			// Keys are cast to String, and those without the prefix are dropped: e.g. prefix
			// "PAX_" maps "PAX_NAME" to "NAME" and leaves out "SEG_ID".
			if (prefixedTagName.startsWith(prefixToRemove)) {
				unprefixedTagName = prefixedTagName.substring(prefixToRemove.length());
				unprefixedDataMap.put(unprefixedTagName, value);
			}
		}
		return unprefixedDataMap;
	}
}
