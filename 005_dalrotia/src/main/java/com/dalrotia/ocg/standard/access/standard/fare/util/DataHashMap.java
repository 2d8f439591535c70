package com.dalrotia.ocg.standard.access.standard.fare.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Implements a map. That is a collection of elements indexed using tags, backed by a {@link DataMap}.
 */
public class DataHashMap {

    /**
     * Default constructor
     */
    public DataHashMap() {
        m_data = new DataMap();
    }

    /**
     * Constructor from a {@link DataMap}.
     * @param data - this {@link DataMap}
     */
    public DataHashMap(DataMap data) {
        // The given map is stored by reference, not copied, so edits are shared with the caller. A
        // null map fails only at the first delegated call.
        m_data = data;
    }

    /*
     * Methods delegated to the underlying {@link DataMap} object.
     */

	public DataMap getDataMap() {
		// Returns the backing map itself, so edits made through the result change this wrapper
		// too.
		return m_data;
	}

	public void setSchema(String schema) {
		m_data.setSchema(schema);
	}

	/**
	 * ClassCastException is unchecked. Declaring it only documents it; callers are not forced to
	 * catch it.
	 */
	public String getString(String tag) throws ClassCastException {
		return m_data.getString(tag);
	}

	public Date getDate(String tag) throws ClassCastException {
		return m_data.getDate(tag);
	}

	public Integer getInteger(String tag) throws ClassCastException {
		return m_data.getInteger(tag);
	}

	public Float getFloat(String tag) throws ClassCastException {
		return m_data.getFloat(tag);
	}

	public Boolean getBoolean(String tag) throws ClassCastException {
		return m_data.getBoolean(tag);
	}

	public DataMap getDataMap(String tag) throws ClassCastException {
		return m_data.getDataMap(tag);
	}

	public DataList getDataList(String tag) throws ClassCastException {
		return m_data.getDataList(tag);
	}

	public boolean isThere(String tag) {
		return m_data.isThere(tag);
	}

	public void putAll(DataMap dataMap) {
		m_data.putAll(dataMap);
	}

	public DataMap putSubDataMap(String tag) {
		return m_data.putSubDataMap(tag);
	}

    /*
     * Methods linked to String object.
     */
    public void put(String tag, String value) {
        // With this many put overloads, put(tag, null) is ambiguous and does not compile without a
        // cast.
        m_data.put(tag, value);
    }

    public void put(String tag, Integer value) {
        m_data.put(tag, value);
    }

    /*
     * Methods linked to Float object.
     */
    public void put(String tag, Float value) {
        m_data.put(tag, value);
    }

    /*
     * Methods linked to Boolean object.
     */
    public void put(String tag, Boolean value) {
        m_data.put(tag, value);
    }

	public void put(String tag, Date value) {
		m_data.put(tag, value);
	}

    /*
     * Methods linked to DataMap object.
     */
    public void put(String tag, DataMap value) {
        m_data.put(tag, value);
    }

	public DataList getAsDataList(String tag) {
		return m_data.getAsDataList(tag);
	}

    /*
     * Methods linked to DataList object.
     */
    public void put(String tag, DataList value) {
        m_data.put(tag, value);
    }

	/**
	 * Overloads are chosen from the static type. A value typed as Object comes here even when it
	 * is a String or DataMap at run time.
	 */
	public void put(String tag, Object value) {
		m_data.put(tag, value);
	}

	public void add(String tag, String value) {
		m_data.add(tag, value);
	}

	public void add(String tag, DataMap value) {
		m_data.add(tag, value);
	}

	public Object get(String tag) {
		return m_data.get(tag);
	}

	public Object remove(String tag) {
		return m_data.remove(tag);
	}


    @Override
    public String toString() {
        return m_data.toString();
    }

    // Attributes
	protected DataMap m_data;

}
