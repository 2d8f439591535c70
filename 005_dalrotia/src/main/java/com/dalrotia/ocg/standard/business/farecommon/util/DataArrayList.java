package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class just duplicate methods from the DataList class
 */
public class DataArrayList
{
	/**
	 * Every method forwards to this list and adds no checks of its own. Index ranges, nulls and
	 * type mismatches behave as in DataList.
	 */
	protected DataList m_data;
	
	/**
	 * Default Ctor
	 */
	public DataArrayList()
	{
		m_data = new DataList();
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so changes through either reference show
	 * in both.
	 */
	public DataArrayList(DataList data)
	{
		m_data = data;
	}
	
	/**
	 * Cleanup
	 */
	public void clear()
	{
		m_data.clear();
	}
	
	public boolean isEmpty()
	{
		return m_data.isEmpty();
	}
	/**
	 * Adds all of the elements of the specified DataList to the DataArrayList
	 * @param list the list to add
	 */
	public void addAll(final DataList list)
	{
		m_data.addAll(list);
	}
	
	/**
	 * Add a string value 
	 * @param str 
	 */
	public void add (String str)
	{
		// The add overloads are picked by static type. A literal null argument is ambiguous
		// between them and needs a cast to compile.
		m_data.add (str);
	}
	
	/**
	 * Add a Boolean value 
	 * @param value 
	 */
	public void add (Boolean value)
	{
		m_data.add (value);
	}
	
	/**
	 * Add a Integer value 
	 * @param value 
	 */
	public void add (Integer value)
	{
		m_data.add (value);
	}
	
	/**
	 * Add a Float value 
	 * @param value 
	 */
	public void add (Float value)
	{
		m_data.add (value);
	}

	/**
	 * Add a DataMap value
	 * @param dataMap 
	 */    
	public void add (DataMap dataMap)
	{    
		m_data.add (dataMap);
	}

	/**
	 * Add a DataList value 
	 * @param dataList 
	 */    
	public void add (DataList dataList)
	{    
		m_data.add (dataList);
	}


	/**
	 * Get the element of the list at position index.
	 * 
	 * @return  
	 */    
	public String getStringAt (int index)   
	{
		return m_data.getStringAt (index);
	}

	/**
	 * Get a boolean element of the list at position index.
	 * 
	 * @return 
	 */    
	public Boolean getBooleanAt (int index)   
	{
		return m_data.getBooleanAt (index);
	}    
	
	/**
	 * Get a Integer element of the list at position index.
	 * 
	 * @return 
	 */    
	public Integer getIntegerAt (int index)   
	{
		return m_data.getIntegerAt (index);
	}    

	/**
	 * Get a DataMap element of the list at position index.
	 * 
	 * @return 
	 */    
	public DataMap getDataMapAt (int index)
	{
		return m_data.getDataMapAt (index);
	}    
	
	/**
	 * Get a DataList element of the list at position index.
	 * 
	 * @return 
	 */    
	public DataList getDataListAt (int index)
	{
		return m_data.getDataListAt (index);
	}

	  /**
	   * Get an Object element of the list at position index.
	   * 
	   * @return 
	   */    
	  public Object getAt (int index)
	  {
	    return m_data.getAt (index);
	  }
	  
	  /*
	   * Get the first String of the list
	   * 
	   * @return the first String if at least one element of type String is in the list
	   */
	  public String getFirstString()
	  {
		  return m_data.getFirstString();
	  }
	  
	  /*
	   * Get the first Boolean of the list
	   * 
	   * @return the first Boolean if at least one element of type Boolean is in the list
	   */
	  public Boolean getFirstBoolean()
	  {
		  return m_data.getFirstBoolean();
	  }
	  
	  /*
	   * Get the first Integer of the list
	   * 
	   * @return the first Integer if at least one element of type Integer is in the list
	   */
	  public Integer getFirstInteger()
	  {
		  return m_data.getFirstInteger();
	  }
	  
	  /*
	   * Get the first DataMap of the list
	   * 
	   * @return the first DataMap if at least one element of type DataMap is in the list
	   */
	    public DataMap getFirstDataMap()
	    {
	        return m_data.getFirstDataMap();
	    }
	    
	  /*
	   * Get the first DataList of the list
	   * 
	   * @return the first DataList if at least one element of type DataList is in the list
	   */
	    public DataList getFirstDataList()
	    {
	        return m_data.getFirstDataList();
	    }


	  /**
	   * Remove the value located at position index.
	   * 
	   * @return the object wapped by position index or null if no element have this index
	   */    
	  public Object removeElementAt (int index)
	  {
	    // Removes by position; use this overload for indexes.
	    return m_data.removeElementAt (index);
	  }
	  
	  /**
	   * Remove the first found  occurrence of targetObject
	   * 
	   * @return true occurrence is found and removed correctly ; false otherwise
	   */    
	  public boolean remove(Object targetObject)
	  {
		  // An int passed here is boxed to Integer, so it removes that value rather than the
		  // element at that index.
		  return m_data.remove(targetObject);
	  }

	  /**
	   * Get the number of elements contained in the list.
	   * 
	   * @return the number of elements
	   */    
	  public int getElementCount()
	  {
		// getElementCount and size each forward to the DataList method of the same name.
		return m_data.getElementCount();
	  }

	/**
	 * Seek in the current DataList item to see if there is a specific matching value
	 *
	 * @param val the value to search
	 * @return true if this value is present  
	 */
	public boolean contains(String val)
	{
		return m_data.contains (val);
	}
	
	public String toString()
	{
		return m_data.toString();
	}

    public int size()
    {
        return m_data.size();
    }
}
