package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class used to manipulate DataMap objects as if they were Map objects. <br>
 */
@SuppressWarnings({"unchecked", "deprecation", "serial"})
public class DictionaryMap extends AbstractMap implements AttributeEnabled
{
	/*
	 * Use dataMap as internal holder. All operations are done onto this Map
	 */
	DataMap m_map = null;
	// The default constructor reads this, so the backing DataMap always comes from
	// DictionaryFactory.FACTORY's DataMapFactory, whatever factory a subclass sets later.
	DictionaryFactory m_collectionFactory = DictionaryFactory.FACTORY;

	/**
	 * Default constructor.
	 * 
	 * @see java.util.AbstractMap#AbstractMap()
	 */
	public DictionaryMap()
	{
		super();
		m_map = m_collectionFactory.getDataMapFactory().createDataMap();
	}

	/**
	 * Constructor. Create a new DictionaryMap instance hiding a given DataMap.
	 * 
	 * @param p_sourceMap
	 *            DataMap object to be encapsulated.
	 */
	public DictionaryMap(DataMap p_sourceMap)
	{
		super();
		// The given DataMap is shared, so writes through this map reach it.
		m_map = p_sourceMap;
	}

	/**
	 * Constructor.
	 * 
	 * @param p_sourceMap
	 *            Map containing the objects that should be used to fill the
	 *            new DictionaryMap.
	 */
	public DictionaryMap(Map p_sourceMap)
	{
		this();
		// This runs through this class's putAll, so a non-String key throws ClassCastException
		// after the earlier entries have been copied.
		putAll(p_sourceMap);
	}

	public Set entrySet()
	{
		// Entries hold the raw stored objects; nested DataMap and DataList values are not wrapped
		// as they are by get.
		return (m_map.getInternal().entrySet());
	}

	/**
	 * Get value for a key.
	 * 
	 * @param p_valueKey
	 *            Key to get the value from.
	 * @return Element contained at key position.
	 */
	public Object get(Object p_valueKey)
	{
		if (p_valueKey instanceof String)
		{
			// Non-String keys, null included, throw ClassCastException rather than returning null.
			return (enrobeObject(m_map.get((String) p_valueKey)));
		}
		throw (new java.lang.ClassCastException(
				"DataMap can only handle String keys"));
	}

	/**
	 * Put a new value to a node identified by a key.
	 * 
	 * @param p_valueKey
	 *            Object with the position of the element to set.
	 * @param p_value
	 *            Value to set.
	 * @return The old value at this key position.
	 */
	public Object put(Object p_valueKey, Object p_value)
	{
		if (p_valueKey instanceof String)
		{
			// The old value is read before the new one is stored. get already wraps it, so the
			// later enrobeObject leaves it as it is.
			Object anObject = get(p_valueKey);
			// Wrappers and plain Maps or Collections are stored as their DataMap or DataList.
			m_map.put((String)p_valueKey, normalizeObject(p_value));
			return (enrobeObject(anObject));
		}
		throw (new java.lang.ClassCastException(
				"DataMap can only handle String keys"));
	}

	/**
	 * Remove an element identified by key.
	 * 
	 * @param p_valueKey
	 *            Key to use to find the element to remove.
	 * @return Removed element.
	 */
	public Object remove(Object p_valueKey)
	{
		if (p_valueKey instanceof String)
		{
			return (enrobeObject(m_map.remove((String) p_valueKey)));
		}
		throw (new java.lang.ClassCastException(
				"DataMap can only handle String keys"));
	}

	/**
	 * Test if current object contains a specified value. This method iterates
	 * through all elements of the map and compares them with the given value.
	 * Performance for this method could be poor, depending on "size" of the
	 * map.
	 * 
	 * @param p_valueToTest
	 *            Object The value that we want to search.
	 * 
	 * @return true if the value is found, otherwise false.
	 */
	public boolean containsValue(Object p_valueToTest)
	{
		// Normalizing the probe lets a DictionaryMap or DictionaryList wrapper match the DataMap
		// or DataList it holds.
		return (m_map.getInternal().containsValue(normalizeObject(p_valueToTest)));
	}

	/**
	 * Tell if this map is empty.
	 * 
	 * @return true if this object contains no entries, otherwise false.
	 */
	public boolean isEmpty()
	{
		return (m_map.isEmpty());
	}

	/**
	 * Return a collection view of all values contained in this
	 * object.
	 * 
	 * @return Collection object containing all values of the map.
	 */
	public Collection values()
	{
		// As with entrySet, values are the raw stored objects and are not wrapped.
		return (m_map.getInternal().values());
	}

	/**
	 * Return the count of current elements in this map.
	 * 
	 * @return The number of entries in this map.
	 */
	public int size()
	{
		return (m_map.size());
	}

	/**
	 * Import all mappings from a specified map into the current map.
	 * All objects obtained from the source map are normalized to avoid inner
	 * hidden stuff to appear.
	 * 
	 * @param p_sourceMap
	 *            Information object from which all mappings should be
	 *            imported.
	 */
	public void putAll(Map p_sourceMap)
	{
		Iterator aKeyList = p_sourceMap.keySet().iterator();

		Object aKey;
		while (aKeyList.hasNext())
		{
			aKey = aKeyList.next();
			// put normalizes again, and that second pass leaves a DataMap or DataList unchanged.
			put(aKey, normalizeObject(p_sourceMap.get(aKey)));
		}
	}

	/**
	 * Return a collection view of all keys contained in this map.
	 * 
	 * @return Set object containing all keys.
	 */
	public Set keySet()
	{
		return (m_map.getInternal().keySet());
	}

	/**
	 * Delete all entries from the map.
	 */
	public void clear()
	{
		m_map.clear();
	}

	/**
	 * Tell if the key object p_key is currently used.
	 * 
	 * @return True if the given key is identified in map.
	 */
	public boolean containsKey(Object p_key)
	{
		if (p_key instanceof String)
		{
			return (m_map.isThere((String) p_key));
		}
		throw (new java.lang.ClassCastException(
				"DataMap can only handle String keys"));
	}
	
	public DataMap getDataMap()
	{
		return m_map;
	}

	public int hashCode()
	{
		// This delegates to the DataMap, so two wrappers over the same DataMap hash alike.
		return (m_map.hashCode());
	}

	/**
	 * Enrobe a value with a Dictionary object. To enrobe a content means
	 * to protect it while adding new function around it. In this case,
	 * enrobe means that a DataMap should be hidden into a DictionaryMap and a
	 * DataList hidden into a DictionaryList.
	 * 
	 * @param p_objectToEnrobe
	 *            An Object to enrobe.
	 * @return a Dictionary list if p_objectToEnrobe was a DataList, a Dictionary map if
	 *         p_objectToEnrobe was a DataMap else return p_objectToEnrobe.
	 */
	private Object enrobeObject(Object p_objectToEnrobe)
	{
		if (p_objectToEnrobe instanceof DataMap)
		{
			// Each call wraps anew. The result shares the stored DataMap, so changes made through
			// it are kept.
			return (getCollectionFactory().cloneAsMap((DataMap) p_objectToEnrobe));
		}
		if (p_objectToEnrobe instanceof DataList)
		{
			return (getCollectionFactory().cloneAsList((DataList) p_objectToEnrobe));
		}
		return (p_objectToEnrobe);
	}

	/**
	 * Normalize is the opposite of enrobe: hidden properties should be unhidden in order to
	 * store the real Object.
	 * 
	 * @param p_objectToNormalize
	 *            An Object to normalize.
	 * @return a DataMap if p_objectToNormalize was a DictionaryMap, a DataList
	 *         if p_objectToNormalize was a DictionaryList else return
	 *         p_objectToNormalize.
	 */
	private Object normalizeObject(Object p_objectToNormalize)
	{
		// DictionaryMap and DictionaryList are tested before Map and Collection because they are
		// themselves a Map and a Collection.
		if (p_objectToNormalize instanceof DictionaryMap)
		{
			return (((DictionaryMap) p_objectToNormalize).getDataMap());
		}
		if (p_objectToNormalize instanceof DictionaryList)
		{
			return (((DictionaryList) p_objectToNormalize).getDataList());
		}
		if (p_objectToNormalize instanceof Map)
		{
			// Plain maps are converted through the factory, e.g. a HashMap holding a HashMap
			// becomes a DataMap holding a DataMap. The cast relies on cloneAsMap returning a
			// DictionaryMap, which the factories in this package do.
			DictionaryMap aMap = (DictionaryMap) getCollectionFactory().cloneAsMap((Map) p_objectToNormalize);
			return (aMap.getDataMap());
		}
		if (p_objectToNormalize instanceof Collection)
		{
			DictionaryList aList = (DictionaryList) getCollectionFactory().cloneAsList((Collection) p_objectToNormalize);
			return (aList.getDataList());
		}
		return (p_objectToNormalize);
	}

	/** Methods coming from the AttributeEnabled interface */
	public Object getAttribute(Object p_keyName, Object p_attributeName)
	{
		// Both names must be Strings, otherwise ClassCastException is thrown.
		if (p_keyName instanceof String && p_attributeName instanceof String){
			DataMap aAttributeMap = getDataMap().getAttributes((String)p_keyName);
			if(aAttributeMap != null)
			{
				return enrobeObject(aAttributeMap.get((String)p_attributeName));
			}
			// Null is returned both when the key has no attribute map and when the attribute is
			// absent.
			return null;
		}
		else
			throw (new java.lang.ClassCastException("DataMap can only handle String keys"));
	}
	
	public Iterator getAttributes(Object p_keyName)
	{
		if (p_keyName instanceof String){
			DataMap aAttributeMap = getDataMap().getAttributes((String)p_keyName);
			if(aAttributeMap != null)
			{
				DictionaryMap aDictionaryMap = new DictionaryMap(aAttributeMap);
				return aDictionaryMap.keySet().iterator();
			}
			// Null is returned, not an empty iterator, when the key has no attributes.
			return null;
		}
		else
			throw (new java.lang.ClassCastException("DataMap can only handle String keys"));
	}
	
	public void putAttribute(Object p_keyName, Object p_attributeName, Object p_attributeValue)
	{
		if (p_keyName instanceof String && p_attributeName instanceof String)
		{
			// The value is stored as given; wrappers are not normalized as they are by put.
			getDataMap().putAttribute((String)p_keyName, (String)p_attributeName, p_attributeValue);
		}
		else
			throw (new java.lang.ClassCastException("DataMap can only handle String keys"));
	}
	
	public Object removeAttribute(Object p_keyName, Object p_attributeName)
	{
		if (p_keyName instanceof String && p_attributeName instanceof String)
		{
			// The value is read before removal so it can be returned. It is wrapped like the
			// result of getAttribute.
			Object aValue = getAttribute(p_keyName, p_attributeName);
			getDataMap().removeAttribute((String)p_keyName, (String)p_attributeName);
			return aValue;
		}
		else
			throw (new java.lang.ClassCastException("DataMap can only handle String keys"));
	}      

	public DictionaryFactory getCollectionFactory()
	{
		return m_collectionFactory;
	}

	public void setCollectionFactory(DictionaryFactory collectionFactory)
	{
		m_collectionFactory = collectionFactory;
	}
	
	
}
