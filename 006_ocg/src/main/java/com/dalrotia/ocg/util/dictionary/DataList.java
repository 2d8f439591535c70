/*
 * Holds an ordered list of dictionary values with casting getters, filtering by nested DataMap
 * patterns, and attributes kept beside the elements. Attributes of a DataMap element live on that
 * map as its own attributes, and those of any other element sit in m_elementAttributes at the same
 * index, so attributesAt picks the store by the element's type. DataMap.attributesOf reads through
 * attributesAt, and DataMap.add calls setElementAttributes when it turns a single value into a
 * list. clone copies nested maps and lists through DataMap.copyOf and rebuilds both attribute
 * stores, while other values stay shared.
 */
package com.dalrotia.ocg.util.dictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;

/**
 * Ordered list of values (DataMaps, Strings, ...) of the dictionary. The typed getters cast the
 * element: a value of another type gives a ClassCastException. The list has attributes of its
 * own, and each element has attributes (for a DataMap element, its own).
 */
public class DataList extends ArrayList implements DataObject
{
    private static final long serialVersionUID = 1L;

    /** Tag under which this list was last put in a DataMap, null if never. */
    private String m_key;

    /** Own attributes, null until one is put. */
    private DataMap m_attributes;

    /** Attributes of the elements that are not DataMaps, by index. */
    private ArrayList m_elementAttributes;

    /**
     * Builds an empty list.
     */
    public DataList()
    {
        super();
    }

    /**
     * @param capacity the initial capacity
     */
    public DataList(int capacity)
    {
        super(capacity);
    }

    /**
     * @return this list
     */
    public Object get()
    {
        return this;
    }

    /**
     * @return the tag under which this list was last put in a DataMap, null if never
     */
    public String getKey()
    {
        return m_key;
    }

    /**
     * Package-private so only code in this package sets it; DataMap.put calls it when the list is
     * stored under a tag, and removing the list from a map leaves the tag as it was.
     */
    void setKey(String key)
    {
        m_key = key;
    }

    /** @return the number of elements */
    public int getElementCount()
    {
        return size();
    }

    /** @param index the index @return the element */
    public Object getAt(int index)
    {
        return get(index);
    }

    /** @param index the index @return the element, as stored */
    public Object getListElementAsIs(int index)
    {
        return get(index);
    }

    /** @param index the index @return the element as a DataMap, null past the end of the list */
    public DataMap getDataMapAt(int index)
    {
        // Only the upper bound is checked: on a 3-element list index 3 gives null instead of an
        // IndexOutOfBoundsException, while an element that is not a DataMap still throws
        // ClassCastException.
        return index < size() ? (DataMap) get(index) : null;
    }

    /** @param index the index @return the element as a DataList */
    public DataList getDataListAt(int index)
    {
        return (DataList) get(index);
    }

    /**
     * @param index the index
     * @return the element as a String; of a row (a list, as the site's global lists hold them),
     * its first value
     */
    public String getStringAt(int index)
    {
        Object value = get(index);
        // A nested list is read through getFirstString, so a row ["A","B"] gives "A" and an empty
        // row gives null; an element that is neither String nor DataList throws
        // ClassCastException.
        return value instanceof DataList ? ((DataList) value).getFirstString() : (String) value;
    }

    /** @param index the index @return the element as an Integer */
    public Integer getIntegerAt(int index)
    {
        return (Integer) get(index);
    }

    /** @param index the index @return the element as a Boolean */
    public Boolean getBooleanAt(int index)
    {
        return (Boolean) get(index);
    }

    /**
     * @param index the index
     * @return the element if it is a DataList, else a new list holding it
     */
    public DataList getAsDataListAt(int index)
    {
        // The wrapping list is new and is not stored back, so adding to it leaves this list
        // unchanged, and it carries no element attributes.
        Object value = get(index);
        if (value instanceof DataList)
        {
            return (DataList) value;
        }
        DataList list = new DataList();
        list.add(value);
        return list;
    }

    /**
     * @param filter the entries wanted, nested DataMaps matching part of the element's
     * @return a new list of the DataMap elements that hold every entry of the filter
     */
    public DataList get(DataMap filter)
    {
        // Elements that are not DataMaps are skipped; matches keep their order and are shared, not
        // copied. An empty filter matches every DataMap element.
        DataList found = new DataList();
        for (Iterator it = iterator(); it.hasNext();)
        {
            Object element = it.next();
            if (element instanceof DataMap && matches((DataMap) element, filter))
            {
                found.add(element);
            }
        }
        return found;
    }

    /**
     * Each filter value is compared with map.get, so a filter key containing '/' is resolved as a
     * path.
     */
    private static boolean matches(DataMap map, DataMap filter)
    {
        for (Iterator it = filter.keySet().iterator(); it.hasNext();)
        {
            Object key = it.next();
            Object wanted = filter.get(key);
            Object value = map.get(key);
            // A nested DataMap in the filter recurses, so {a:{b:1}} matches {a:{b:1,c:2}} but not
            // {a:5}; other values use Objects.equals, so a null filter value matches a missing
            // tag, and Integer 1 never equals the String "1".
            if (wanted instanceof DataMap ? !(value instanceof DataMap && matches((DataMap) value, (DataMap) wanted))
                : !Objects.equals(wanted, value))
            {
                return false;
            }
        }
        return true;
    }

    /** @param index the index @return the element removed */
    public Object removeElementAt(int index)
    {
        return remove(index);
    }

    /** @return the elements in order */
    public Enumeration elements()
    {
        return Collections.enumeration(this);
    }

    /** @return the first element as a DataMap, null if the list is empty */
    public DataMap getFirstDataMap()
    {
        return (DataMap) first();
    }

    /** @return the first element as a DataList, null if the list is empty */
    public DataList getFirstDataList()
    {
        return (DataList) first();
    }

    /** @return the first element as a String, null if the list is empty */
    public String getFirstString()
    {
        return (String) first();
    }

    /** @return the first element as an Integer, null if the list is empty */
    public Integer getFirstInteger()
    {
        return (Integer) first();
    }

    /** @return the first element as a Boolean, null if the list is empty */
    public Boolean getFirstBoolean()
    {
        return (Boolean) first();
    }

    /**
     * Shared by the getFirst methods so an empty list gives null instead of
     * IndexOutOfBoundsException; a first element of another type still makes their casts throw.
     */
    private Object first()
    {
        return isEmpty() ? null : get(0);
    }

    /**
     * Sets an own attribute of this list.
     * @param name the attribute name
     * @param value the value
     */
    public void putAttribute(String name, String value)
    {
        if (m_attributes == null)
        {
            m_attributes = new DataMap();
        }
        m_attributes.put(name, value);
    }

    /**
     * @param index the element index
     * @return the attributes of that element, null if none
     */
    public DataMap getAttributesAt(int index)
    {
        return attributesAt(index, false);
    }

    /**
     * @param index the element index
     * @param name the attribute name
     * @return that attribute of the element as a String, null if absent
     */
    public String getAttributesAt(int index, String name)
    {
        DataMap attributes = attributesAt(index, false);
        // Reads with create false, so a lookup never allocates an attribute map; the value becomes
        // text through toString, so an Integer 5 gives "5".
        Object value = attributes == null ? null : attributes.get(name);
        return value == null ? null : value.toString();
    }

    /**
     * @param index the element index
     * @param create true to create the attribute map when missing
     * @return the attributes of the element
     */
    DataMap attributesAt(int index, boolean create)
    {
        // An index past the end counts as no element, so attributes can be kept for an index
        // before its element is added. A DataMap element holds its attributes itself, so they stay
        // with that map wherever it is stored.
        Object element = index < size() ? get(index) : null;
        if (element instanceof DataMap)
        {
            return ((DataMap) element).ownAttributes(create);
        }
        // m_elementAttributes grows only on writes and may be shorter than the list; a slot not
        // yet reached reads as null.
        DataMap attributes = m_elementAttributes != null && index < m_elementAttributes.size()
            ? (DataMap) m_elementAttributes.get(index) : null;
        if (attributes == null && create)
        {
            attributes = new DataMap();
            setElementAttributes(index, attributes);
        }
        return attributes;
    }

    /**
     * @param index the element index
     * @param attributes the attributes of that element
     */
    void setElementAttributes(int index, DataMap attributes)
    {
        if (m_elementAttributes == null)
        {
            m_elementAttributes = new ArrayList();
        }
        // Pads with nulls so set does not throw: with two slots and index 4, three nulls are
        // appended and slot 4 is then set.
        while (m_elementAttributes.size() <= index)
        {
            m_elementAttributes.add(null);
        }
        m_elementAttributes.set(index, attributes);
    }

    /**
     * @return a deep copy: nested DataMaps and DataLists are copied too, other values shared
     */
    public Object clone()
    {
        // super.clone copies the backing array but shares its elements and every field,
        // m_elementAttributes included; the loop and the lines below replace what must not be
        // shared, and m_key is kept.
        DataList copy = (DataList) super.clone();
        for (int i = 0; i < copy.size(); i++)
        {
            // Reads from this list and writes into the copy, so each nested DataMap or DataList is
            // cloned once.
            copy.set(i, DataMap.copyOf(get(i)));
        }
        copy.m_attributes = m_attributes == null ? null : (DataMap) m_attributes.clone();
        if (m_elementAttributes != null)
        {
            copy.m_elementAttributes = new ArrayList();
            for (int i = 0; i < m_elementAttributes.size(); i++)
            {
                DataMap attributes = (DataMap) m_elementAttributes.get(i);
                copy.m_elementAttributes.add(attributes == null ? null : attributes.clone());
            }
        }
        return copy;
    }
}
