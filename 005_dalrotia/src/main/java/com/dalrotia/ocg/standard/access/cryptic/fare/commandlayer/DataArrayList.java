/*
 * Wraps a DataList and forwards every operation to it, giving subclasses such as
 * CommandLayerMessages a list of typed values and data maps to build on. The wrapped list is the
 * only state. Each method delegates to the same-named or matching DataList method without adding
 * checks or conversions.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataArrayList {
    
    /**
     * Protected so subclasses can reach the underlying list directly.
     */
    protected DataList m_data;
    
    public DataArrayList() {
        m_data = new DataList();
    }
    
    /**
     * Keeps the given list by reference, so changes made through this wrapper and through the
     * caller's list are seen by both; a null list is stored as is.
     */
    public DataArrayList(DataList data) {
        m_data = data;
    }
    
    public void clear() {
        m_data.clear();
    }
    
    public boolean isEmpty() {
        return m_data.isEmpty();
    }
    
    public void addAll(DataList list) {
        m_data.addAll(list);
    }
    
    /**
     * Each add overload forwards to the DataList overload with the same parameter type, so the
     * static type chosen at the call decides which one runs.
     */
    public void add(String str) {
        m_data.add(str);
    }
    
    public void add(Boolean value) {
        m_data.add(value);
    }
    
    public void add(Integer value) {
        m_data.add(value);
    }
    
    public void add(Float value) {
        m_data.add(value);
    }
    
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
    
    public boolean remove(Object targetObject) {
        return m_data.remove(targetObject);
    }
    
    public int getElementCount() {
        return m_data.getElementCount();
    }
    
    public boolean contains(String val) {
        return m_data.contains(val);
    }
    
    public String toString() {
        return m_data.toString();
    }
    
    /**
     * Both size and getElementCount forward to the wrapped list, each to its own DataList method.
     */
    public int size() {
        return m_data.size();
    }
}
