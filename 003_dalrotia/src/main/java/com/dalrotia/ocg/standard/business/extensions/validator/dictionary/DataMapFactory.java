package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Use this kind of object when you need to create a DataMap object.
 * It could also be used to provide a singleton approach.
 */
public class DataMapFactory 
{
	/**
	 * Create a new DataMap from a given source Map.
	 * 
	 * @param p_sourceMap Map used as a source to create the new DataMap object. 
	 * @return A new DataMap object.
	 */
	public DataMap createDataMap(Map p_sourceMap)
	{
		return (new DataMap(p_sourceMap));
	}
	/**
	 * Create an empty DataMap object.
	 * @return A new empty DataMap object.
	 */
	public DataMap createDataMap()
	{
		return (new DataMap());
	}
	/**
	 * Create an empty DataList object.
	 * @return A new empty DataList object.
	 */
	public DataList createDataList()
	{
		return (new DataList());
	}
	
	/**
	 * Copies only String, Float, Integer, DataMap and DataList elements. Booleans, Doubles, nulls
	 * and any other type are dropped without error. A null collection throws NullPointerException.
	 */
	public DataList createDataList(Collection p_sourceCollection)
	{
		DataList aNewList = new DataList();
		
		Iterator aSourceItemList = p_sourceCollection.iterator();
		while (aSourceItemList.hasNext())
		{
			Object anObject = aSourceItemList.next();
			if (anObject instanceof String)
			{
				aNewList.add((String)anObject);
			}
			else if (anObject instanceof Float)
			{
				aNewList.add((Float)anObject);
			}
			else if (anObject instanceof Integer)
			{
				aNewList.add((Integer)anObject);
			}
			else if (anObject instanceof DataMap)
			{
				aNewList.add((DataMap)anObject);
			}
			else if (anObject instanceof DataList)
			{
				aNewList.add((DataList)anObject);
			}
		}
		return (aNewList);
	}
	
	
	/**
	 * This is the default held by every DictionaryFactory until setDataMapFactory replaces it.
	 */
	public static final DataMapFactory FACTORY = new DataMapFactory();
}
