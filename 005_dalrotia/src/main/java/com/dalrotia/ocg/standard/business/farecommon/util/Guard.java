/*
 * Defines a one-method predicate and provides ready-made shared instances that reject null and
 * then test for content. Callers pass a constant such as NON_EMPTY_STRING wherever a Guard of the
 * matching type is expected.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checking of conditions of class.
 * 
 */
public interface Guard<T> {
	/**
	 * Checking specific condition
	 * 
	 * @param t
	 * @return true if condition holds, false in opposite case.
	 */
	public boolean check(T t);

	public static final Guard<String> NON_EMPTY_STRING = new Guard<String>() {

		@Override
		public boolean check(String o) {
			// A string of only spaces passes, since only its length is tested.
			return null != o && o.length() > 0;
		}
	};

	public static  final Guard<DataMap> NON_EMPTY_DATAMAP = new Guard<DataMap>() {
		@Override
		public boolean check(DataMap dataMap) {
			return null != dataMap && !dataMap.isEmpty();
		}
	};
	
	public static  final Guard<DataMapT> NON_EMPTY_DATAMAP_T = new Guard<DataMapT>() {
		@Override
		public boolean check(DataMapT dataMap) {
			return null != dataMap && !dataMap.isEmpty();
		}
	};
	
	public static  final Guard<DataListT> NON_EMPTY_DATALIST_T = new Guard<DataListT>() {
		@Override
		public boolean check(DataListT dataList) {
			return null != dataList && !dataList.isEmpty();
		}
	};
	
	/**
	 * This guard tests size() > 0, while the other collection guards call isEmpty().
	 */
	public static  final Guard<DataList> NON_EMPTY_DATALIST = new Guard<DataList>() {
		@Override
		public boolean check(DataList dataList) {
			return null != dataList && dataList.size() > 0;
		}
	};

	/**
	 * Typed on Object, so it accepts any non-null value of any class.
	 */
	public static final Guard<Object> NON_NULL = new Guard<Object>() {
		@Override
		public boolean check(Object o) {
			return null != o;
		}
	};
}
