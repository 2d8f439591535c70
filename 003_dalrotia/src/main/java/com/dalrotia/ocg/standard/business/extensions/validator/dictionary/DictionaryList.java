package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Adapts DataList objects to a List interface. Values passed into the List are
 * put into DataList using one of the add methods provided with
 * DataList. <br>
 * 
 */
public class DictionaryList extends AbstractList
{
    private DataList m_list = null;
    /**
     * The default constructor reads this, so the backing DataList always comes from
     * DictionaryFactory.FACTORY's DataMapFactory, even when a subclass sets another factory
     * afterwards.
     */
    DictionaryFactory m_collectionFactory = DictionaryFactory.FACTORY;

    /**
     * Default constructor.
     * 
     * @see java.util.AbstractList#AbstractList()
     */
    public DictionaryList()
    {
        super();
        m_list = m_collectionFactory.getDataMapFactory().createDataList();
    }

    /**
     * Create a new DictionaryList instance hiding the given DataList.
     * 
     * @param p_list
     *            DataList object that we want to encapsulate.
     */
    public DictionaryList(DataList p_list)
    {
        super();
        // The given DataList is shared, not copied, so changes through this list are visible in
        // it.
        this.m_list = p_list;
    }

    /**
     * Create a new DictionaryList instance containing the values of a source
     * Collection object.
     * 
     * @param p_sourceCollection
     *            Collection object containing the values to be put in the new
     *            DictionaryList object.
     */
    public DictionaryList(Collection p_sourceCollection)
    {
        this();
        // AbstractList.addAll appends each element through add(size(), element), so every value
        // goes through the type checks in add.
        addAll(p_sourceCollection);
    }

    /**
     * get value at position.
     * 
     * @param p_index
     *            Position to get the value from.
     * @return Element contained at index position.
     */
    public Object get(int p_index)
    {
        // DataMap and DataList elements come back as new wrappers over the stored objects. Each
        // call returns a different object, but writes through it reach the stored one.
        return (enrobeObject(m_list.getAt(p_index)));
    }

    /**
     * Tell the current size of the DataList.
     * 
     * @return The count number of elements in this.
     */
    public int size()
    {
        return m_list.getElementCount();
    }

    /**
     * Add a new element to this list.
     * 
     * @param p_index
     *            Index object indicating the index at which the object will
     *            be inserted. This index must be the next available index
     *            in the list.
     * @param p_value
     *            A DataList, DataMap, String, Float or Integer object.
     */
    public void add(int p_index, Object p_value)
    {
        // Only appending is allowed: the index must equal size(), which is what
        // AbstractList.add(Object) passes. E.g. with 3 elements, only index 3 is accepted.
        if (size() == p_index)
        {
            // Order matters here: the wrapper types are tested before Map and Collection, because
            // DictionaryMap is a Map and DictionaryList is a Collection.
            if (p_value instanceof DataMap)
            {
                m_list.add((DataMap) p_value);
            }
            else if (p_value instanceof DictionaryMap)
            {
                m_list.add(((DictionaryMap) p_value).getDataMap());
            }
            else if (p_value instanceof Map)
            {
            	Map aNewMap = getCollectionFactory().getMap();
                aNewMap.putAll((Map) p_value);
                // The copy comes from the current factory; the factories in this package return a
                // DictionaryMap, so the recursive call stores its DataMap.
                DictionaryList.this.add(p_index, aNewMap);
            }
            else if (p_value instanceof DictionaryList)
            {
                m_list.add(((DictionaryList) p_value).m_list);
            }
            else if (p_value instanceof DataList)
            {
                m_list.add((DataList) p_value);
            }
            else if (p_value instanceof Collection)
            {
            	List aNewList = getCollectionFactory().getList();
                aNewList.addAll((Collection) p_value);
                // As with maps, the new DictionaryList re-enters add and is stored as its
                // DataList, each element having passed the type checks.
                DictionaryList.this.add(p_index, aNewList);
            }
            else if (p_value instanceof String)
            {
                m_list.add((String) p_value);
            }
            else if (p_value instanceof Boolean)
            {
                m_list.add((Boolean) p_value);
            }
            else if (p_value instanceof Float)
            {
                m_list.add((Float) p_value);
            }
            else if (p_value instanceof Integer)
            {
                m_list.add((Integer) p_value);
            }
            else if (p_value == null)
            {
                // A DataList cannot hold null elements.
                throw (new java.lang.NullPointerException(
                        "DataList can't add null object"));
            }
            else
            {
                throw (new java.lang.ClassCastException(
                        "DataLists can't handle "
                                + p_value.getClass().getName()));
            }
        }
        else
        {
            throw (new java.lang.ArrayIndexOutOfBoundsException(
                    "Element can only be added as last one in list, index="
                            + p_index));
        }
    }

    /**
     * Remove an element at a given position.
     * 
     * @return An Object with the removed value.
     */
    public Object remove(int p_position)
    {
        // A removed DataMap or DataList is wrapped on return, as in get.
        return (enrobeObject(m_list.removeElementAt(p_position)));
    }

    /**
     * Setting an existing element value is not supported.<br>
     * 
     * @param p_index
     *            Integer with the position of the value to set.
     * @param p_value
     *            DataList, DataMap, String, Float or Integer object.
     * 
     * @return Never returns; always throws UnsupportedOperationException.
     */
    public Object set(int p_index, Object p_value)
    {
        // The list changes only by appending and removing.
        throw (new UnsupportedOperationException(
                "Method set() not supported by DataList."));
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
            // Wrapping uses the current factory, so a list using AutoValidatingFactory returns
            // AutoValidatingMap elements.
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
     * @return a DataList if p_objectToNormalize was a DictionaryList, a DataMap
     *         if p_objectToNormalize was a DictionaryMap else return
     *         p_objectToNormalize.
     */
    private Object normalizeObject(Object p_objectToNormalize)
    {
        if (p_objectToNormalize instanceof DictionaryMap)
        {
            return (((DictionaryMap) p_objectToNormalize).getDataMap());
        }
        if (p_objectToNormalize instanceof DataList)
        {
            return (((DictionaryList) p_objectToNormalize).getDataList());
        }
        return (p_objectToNormalize);
    }

    public DataList getDataList()
    {
        return m_list;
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
