package com.dalrotia.ocg.standard.access.standard.fare.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implements an array list. That is a collection of elements indexed using integer values, backed by a {@link DataList}.
 */
public class DataArrayList {

    /**
     * Default constructor
     */
    public DataArrayList() {
        m_data = new DataList();
    }

    /**
     * Constructor from a {@link DataList}.
     * @param data - this {@link DataList}
     */
    public DataArrayList(DataList data) {
        // The given list is stored by reference, not copied, so changes made here show in the
        // caller's DataList and the reverse. A null list only fails at the first delegated call.
        m_data = data;
    }

    /*
     * Methods delegated to the underlying {@link DataList} object.
     */
    public void clear() {
        m_data.clear();
    }

    public boolean isEmpty() {
        return m_data.isEmpty();
    }

    public void addAll(DataList list) {
        m_data.addAll(list);
    }
    /*
     * Method linked to String object.
     */
    public void add(String str) {
        // The add overloads take String, Boolean, Integer, Float, DataMap and DataList, so a bare
        // add(null) is ambiguous and does not compile. Cast the null to pick one.
        m_data.add(str);
    }

    public void add(Boolean value) {
        m_data.add(value);
    }

    public void add(Integer value) {
        m_data.add(value);
    }

    /*
     * Methods linked to Float object.
     */
    public void add(Float value) {
        m_data.add(value);
    }

    /*
     * Methods linked to DataMap and DataList objects.
     */
    public void add(DataMap dataMap) {
        m_data.add(dataMap);
    }

    public void add(DataList dataList) {
        m_data.add(dataList);
    }

    public String getStringAt(int index) {
        return m_data.getStringAt(index);
    }

    public Boolean getBooleanAt(int index) {
        return m_data.getBooleanAt(index);
    }

    public Integer getIntegerAt(int index) {
        return m_data.getIntegerAt(index);
    }

    public DataMap getDataMapAt(int index) {
        return m_data.getDataMapAt(index);
    }

    public DataList getDataListAt(int index) {
        return m_data.getDataListAt(index);
    }

    public Object getAt(int index) {
        return m_data.getAt(index);
    }


    public String getFirstString() {
        return m_data.getFirstString();
    }

    public Boolean getFirstBoolean() {
        return m_data.getFirstBoolean();
    }

    public Integer getFirstInteger() {
        return m_data.getFirstInteger();
    }

    public DataMap getFirstDataMap() {
        return m_data.getFirstDataMap();
    }

    public DataList getFirstDataList() {
        return m_data.getFirstDataList();
    }


    public Object removeElementAt(int index) {
        return m_data.removeElementAt(index);
    }

    /**
     * An int passed here is boxed to Integer and used as the target object, not as a position.
     * Removal by position goes through removeElementAt.
     */
    public boolean remove(Object targetObject) {
        return m_data.remove(targetObject);
    }


    public int getElementCount() {
        return m_data.getElementCount();
    }

    /**
     * Only a String overload exists, so other argument types cannot be passed here without a cast.
     */
    public boolean contains(String val) {
        return m_data.contains(val);
    }

    @Override
    public String toString() {
        return m_data.toString();
    }

	public int size() {
		return m_data.size();
	}



    // Attributes
    protected DataList m_data;
}
