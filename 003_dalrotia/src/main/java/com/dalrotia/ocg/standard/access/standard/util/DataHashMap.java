/*
 * Wraps one DataMap and forwards every typed get, put, add, remove, existence check and toString
 * call to it, adding no logic of its own. The wrapped map is the only state: whatever one method
 * writes under a tag, the others read back through the same instance.
 */
package com.dalrotia.ocg.standard.access.standard.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class DataHashMap
{

    /**
     * Never reassigned after construction, so all calls on one wrapper act on the same map.
     */
    protected DataMap m_data;

    public DataHashMap()
    {
        m_data = new DataMap();
    }

    public DataHashMap(DataMap data)
    {
        // Keeps the caller's reference rather than a copy, so later writes through this wrapper
        // show up in the caller's map as well; passing null makes every later call throw
        // NullPointerException.
        m_data = data;
    }

    /**
     * Returns the live wrapped instance, not a snapshot.
     */
    public DataMap getDataMap()
    {
        return m_data;
    }

    public void setSchema(String strSchema)
    {
        m_data.setSchema(strSchema);
    }

    public String getString(String strTag) throws ClassCastException
    {
        return m_data.getString(strTag);
    }

    public Date getDate(String strTag) throws ClassCastException
    {
        return m_data.getDate(strTag);
    }

    public Integer getInteger(String strTag) throws ClassCastException
    {
        return m_data.getInteger(strTag);
    }

    public Float getFloat(String strTag) throws ClassCastException
    {
        return m_data.getFloat(strTag);
    }

    public Boolean getBoolean(String strTag) throws ClassCastException
    {
        return m_data.getBoolean(strTag);
    }

    /**
     * Unlike the no-argument getDataMap(), this reads a nested map stored under the given tag.
     */
    public DataMap getDataMap(String strTag) throws ClassCastException
    {
        return m_data.getDataMap(strTag);
    }

    public DataList getDataList(String strTag) throws ClassCastException
    {
        return m_data.getDataList(strTag);
    }

    public boolean isThere(String strTag)
    {
        return m_data.isThere(strTag);
    }

    public void putAll(DataMap dmSrc)
    {
        m_data.putAll(dmSrc);
    }

    /**
     * Returns the map created by the underlying call, so the caller can fill the nested entry
     * directly.
     */
    public DataMap putSubDataMap(String strTag)
    {
        return m_data.putSubDataMap(strTag);
    }

    public void put(String strTag, String strValue)
    {
        m_data.put(strTag, strValue);
    }

    public void put(String strTag, Integer iValue)
    {
        m_data.put(strTag, iValue);
    }

    public void put(String strTag, Float fValue)
    {
        m_data.put(strTag, fValue);
    }

    public void put(String strTag, Boolean bValue)
    {
        m_data.put(strTag, bValue);
    }

    public void put(String strTag, Date dtValue)
    {
        m_data.put(strTag, dtValue);
    }

    public void put(String strTag, DataMap dmValue)
    {
        m_data.put(strTag, dmValue);
    }

    public DataList getAsDataList(String strTag)
    {
        return m_data.getAsDataList(strTag);
    }

    public void put(String strTag, DataList dataList)
    {
        m_data.put(strTag, dataList);
    }

    /**
     * Java picks an overload at compile time, so a value whose declared type is Object lands here
     * even when its runtime type is String or Date.
     */
    public void put(String strTag, Object oValue)
    {
        m_data.put(strTag, oValue);
    }

    public void add(String tag, String value)
    {
        m_data.add(tag, value);
    }

    public void add(String tag, DataMap map)
    {
        m_data.add(tag, map);
    }

    public Object get(String strTag)
    {
        return m_data.get(strTag);
    }

    public Object remove(String tag)
    {
        return m_data.remove(tag);
    }

    public String toString()
    {
        return m_data.toString();
    }


}
