package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * This class just duplicate methods from the DataMap class
 *
 */
public class DataHashMap
{
    /**
     * Associated DataMap
     */
    protected DataMap m_data;    
    
    /**
     * Default ctor
     */
    public DataHashMap()
    {
        // Starts with its own empty map.
        m_data = new DataMap();
    }
    
    public DataHashMap(DataMap data)
    {
        // Keeps the caller's map itself rather than a copy, so writes through this wrapper appear
        // in the caller's map.
        m_data = data;
    }

    /**
     * Get the internal DataMap
     * @return DataMap internal DataMap
     */
    public DataMap getDataMap()
    {
    	// Hands out the internal map itself, so changes made through it are changes to this
    	// object.
    	return m_data;
    }
    
    /**
     * Sets the schema associated to the DataMap instance
     * @param schema the schema string representation
     */
    public void setSchema(String schema)
    {
        // Only forwards the schema; any checking against it is done by DataMap.
        m_data.setSchema (schema);
    }

    /**
     * Get value associated to key it
     * @param tag the name of the attribute
     * @return the String associated to this tag
     *             null if tag name is not valid,
     * @throws ClassCastException if instance associated to tag is not a String
     */
	public String getString(String tag) throws ClassCastException
	{
		// None of the typed getters convert values; each forwards to the DataMap getter of the
		// same type.
		return m_data.getString (tag);
	}

	/**
	 * Get the value associated to key it
	 * @param tag the name of the attribute
	 * @return the Date associated to this tag
	 *             null if tag name is not valid,
	 * @throws ClassCastException if instance associated to tag is not a Date
	 */
	public Date getDate(String tag) throws ClassCastException
	{
		return m_data.getDate (tag);
	}
	
	/**
	 * Get the value associated to key it
	 * @param tag the name of the attribute
	 * @return the Integer associated to this tag
	 *             null if tag name is not valid,
	 * @throws ClassCastException if instance associated to tag is not a Integer
	 */
	public Integer getInteger(String tag) throws ClassCastException
	{
		return m_data.getInteger (tag);
	}
	
	/**
     * Get the value associated to key it
     * @param tag the name of the attribute
     * @return the Float associated to this tag
     *             null if tag name is not valid,
     * @throws ClassCastException if instance associated to tag is not a Float
     */
    public Float getFloat(String tag) throws ClassCastException
    {
    	return m_data.getFloat (tag);
    }
    
    /**
     * Get the value to key it
     * @param tag the name of the attribute
     * @return the Boolean associated to this tag
     *             null if tag name is not valid,
     * @throws ClassCastException if instance associated to tag is not a Boolean
     */
    public Boolean getBoolean(String tag) throws ClassCastException
    {
    	return m_data.getBoolean (tag);
    }

    /**
     * Get the value to key it
     * @param tag the name of the attribute
     * @return the DataMap associated to this tag
     *             null if tag name is not valid,
     * @throws ClassCastException if instance associated to tag is not a DataMap
     */
    public DataMap getDataMap(String tag) throws ClassCastException
    {
    	return m_data.getDataMap (tag);
    }

    
    /**
     * Get the value to key it
     * @param tag the name of the attribute
     * @return the DataList associated to this tag
     *             null if tag name is not valid,
     * @throws ClassCastException if instance associated to tag is not a DataList
     */
    public DataList getDataList(String tag) throws ClassCastException
    {
    	return m_data.getDataList (tag);
    }

    /**
     * Check if a tag is registered in the DataMap
     * @param tag the name of the attribute
     * @return true if such a tag exists
     *         false otherwise
     */
    public boolean isThere(String tag)
    {
        return m_data.isThere (tag);
    }    
    
    /**
     * Copy all of the mappings from the specified DataMap to this DataMap.
     * @param dataMap the DataMap containing all the elements to put
     */
    public void putAll(DataMap dataMap) 
    {
    	// Forwards to DataMap.putAll without checking the entries.
    	m_data.putAll(dataMap);
    }
    
    /**
	 * Put a new sub DataMap and get it
	 * @param tag
	 * @return DataMap
	 */
	public DataMap putSubDataMap(String tag)
	{
		return m_data.putSubDataMap(tag);
	}
	
	/**
	 * Put a new String object
	 * @param tag
	 * @param value
	 * @return void
	 */
	public void put(String tag, String value)
	{
		// The put overloads are chosen by the static type of value. A String held in an Object
		// variable goes through put(String, Object).
		m_data.put (tag, value);
	}
	
	/**
	 * Put a new Integer object
	 * @param tag
	 * @param value
	 * @return void
	 */
	public void put(String tag, Integer value)
	{
		m_data.put (tag, value);
	}
	
	  /**
     * Put a new Float object
     * @param tag
     * @param value
     * @return void
     */
    public void put(String tag, Float value)
    {
        m_data.put (tag, value);
    }
    
    /**
     * Put a new Boolean object
     * @param tag
     * @param value
     * @return void
     */
    public void put(String tag, Boolean value)
    {
        m_data.put (tag, value);
    }
    
    /**
     * Put a new Date object
     * @param tag
     * @param value
     * @return void
     */
    public void put(String tag, Date value)
    {
        m_data.put (tag, value);
    }

    /**
     * Put a new DataMap object
     * @param tag
     * @param value
     * @return void
     */
    public void put(String tag, DataMap value)
    {
        m_data.put (tag, value);
    }
    /**
     * Value of key as DataList, if key is not found, a new DataList is inserted and returned.
     * 
     * @param tag
     * @return value of key as DataList, or a new DataList if key not found
     * @throws ClassCastException if the previous value is not a DataList instance.
     */
    public DataList getAsDataList(String tag)
    {
        // Differs from getDataList: a missing tag gets a new DataList inserted, so this call can
        // change the map.
        return m_data.getAsDataList(tag);
    }

    /**
     * Put a new DataList object
     * @param tag
     * @param value
     * @return void
     */
    public void put(String tag, DataList value)
    {
        m_data.put (tag, value);
    }

    /**
     * Put a new Object object
     * @param tag
     * @param value
     * @return void
     */
    public void put(String tag, Object value)
    {
        // Catch-all for types without a typed overload. A literal null value matches several
        // overloads at once and needs a cast to compile.
        m_data.put (tag, value);
    }
    
    /**
     * Adds the value associated at tag to the existing one, that should be a DataList.
     * If any association yet exists , a DataList is onstructed and stored at tag previous value
     * @param tag the name of the attribute
     * @param value the string to add
     */    
	public void add(String tag, String value)
	{
		// Both add overloads forward to DataMap.add.
		m_data.add (tag, value);
	}

	/**
	 * Adds the value associated at tag to the existing one, that should be a DataList.
	 * If any association yet exists , a DataList is onstructed and stored at tag previous value
	 * @param tag the name of the attribute
	 * @param value the DataMap to add
	 */    
	public void add(String tag, DataMap value)
	{
		m_data.add (tag, value);
	}
	
	/**
     * Get the value to key it
     * @param tag the name of the attribute
     * @return the Object associated to this tag
     *             null if tag name is not valid,
     */
    public Object get(String tag)
    {
    	return m_data.get (tag);
    }
	
    /**
     * Remove from the map attribute associated to key tag
     * @param tag the name of the attribute
     * @return the object associated to this tag
     *             null if tag name is not valid,
     */
    public Object remove(String tag)
    {
    	// Returns whatever was stored under tag.
    	return m_data.remove (tag);
    }
	
	/**
	 * Returns a String image of the DataMap instance
	 * @return the string representation
	 *  {key1=value1, key2=value2, key3=value3}
	 */
	public String toString()
	{
		return m_data.toString ();
	}
}
