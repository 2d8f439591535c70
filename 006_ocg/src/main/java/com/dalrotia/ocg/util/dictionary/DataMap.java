/*
 * Stores dictionary entries in a backing Map (a LinkedHashMap unless one is passed in), with typed
 * getters that parse Strings, a small path language, and XML-style attributes. get, containsKey
 * and the typed getters send a String key containing '/' to getByXPath, which walks the tree one
 * step at a time through step and fans out over DataList elements; other keys go straight to the
 * backing map after tag turns an Integer key into text. Attributes live in a map's own
 * m_attributes, in m_tagAttributes for plain values under a tag, or in DataList's per-element
 * store, and attributesOf picks one by the current value's type.
 */
package com.dalrotia.ocg.util.dictionary;

import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keyed dictionary of the project: tags mapped to values (String, Integer, Float, Boolean, Date,
 * DataMap, DataList, ...), kept in insertion order unless another map is given.
 * <ul>
 * <li>The typed getters convert nothing but Strings (getInteger parses them, getBoolean and getBool
 * read "true", getDate parses yyyyMMddHHmm and yyyyMMdd): a missing tag gives null (false for
 * getBool), a value of another type a ClassCastException.</li>
 * <li>A key containing '/' is a path (see {@link #getByXPath(String, boolean)}): get, the typed
 * getters, isThere and containsKey accept one.</li>
 * <li>Attributes, as in XML: a map has its own attributes, and the value under a tag (or each
 * element of a list under a tag) has attributes too.</li>
 * </ul>
 */
public class DataMap extends AbstractMap implements DataObject, Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    /** The entries. */
    private Map m_map;

    /** Tag under which this map was last put in a DataMap, null if never. */
    private String m_key;

    /** Name of the schema the content follows, null if none. */
    private String m_schema;

    /** Own attributes, null until one is put. */
    private DataMap m_attributes;

    /** Attributes of single values that are not DataMaps, by tag. */
    private Map m_tagAttributes;

    /**
     * Builds an empty map that keeps insertion order.
     */
    public DataMap()
    {
        // LinkedHashMap keeps insertion order, which keys, elements, entrySet and XPath results
        // all follow.
        this(new java.util.LinkedHashMap());
    }

    /**
     * Builds a map backed by the given one, which is used as is.
     * @param map the backing map
     */
    public DataMap(Map map)
    {
        // The map is stored, not copied, so changes made through either reference are seen by
        // both, and its iteration order becomes this map's.
        m_map = map;
    }

    /**
     * @return this map
     */
    public Object get()
    {
        return this;
    }

    /**
     * @return the tag under which this map was last put in a DataMap, null if never
     */
    public String getKey()
    {
        return m_key;
    }

    /**
     * @return the backing map itself
     */
    public Map getInternal()
    {
        return m_map;
    }

    /**
     * @return the schema name, null if none
     */
    public String getSchema()
    {
        return m_schema;
    }

    /**
     * @param schema the schema name
     */
    public void setSchema(String schema)
    {
        m_schema = schema;
    }

    /**
     * AbstractMap builds values, equals, hashCode and toString on this set, so they work on the
     * backing map directly.
     */
    public Set entrySet()
    {
        return m_map.entrySet();
    }

    public Set keySet()
    {
        return m_map.keySet();
    }

    public int size()
    {
        return m_map.size();
    }

    public void clear()
    {
        m_map.clear();
        // Tag attributes go with the entries, while the map's own attributes, key and schema stay.
        m_tagAttributes = null;
    }

    /**
     * @param key a tag, or a path when it contains '/'
     * @return the value, null if absent
     */
    public Object get(Object key)
    {
        // Only a String key with '/' is a path: "a/b" returns the first value found, while "a" is
        // a plain lookup.
        if (isPath(key))
        {
            return getByXPath((String) key, true);
        }
        return m_map.get(tag(key));
    }

    /**
     * @param key a tag, or a path when it contains '/'
     * @return true if the tag is there (even with a null value), or the path leads to a value
     */
    public boolean containsKey(Object key)
    {
        if (isPath(key))
        {
            // For a path a null value or a missing step reads as absent, unlike a plain tag that
            // is stored with null.
            return getByXPath((String) key, true) != null;
        }
        return m_map.containsKey(tag(key));
    }

    /**
     * Stores a value; a DataMap or DataList stored learns its tag.
     * @param key the tag
     * @param value the value
     * @return the previous value
     */
    public Object put(Object key, Object value)
    {
        // The tag is recorded through String.valueOf, so an Integer tag 3 records "3", matching
        // tag(); an object put under two tags keeps the last one.
        if (value instanceof DataMap)
        {
            ((DataMap) value).m_key = String.valueOf(key);
        }
        else if (value instanceof DataList)
        {
            ((DataList) value).setKey(String.valueOf(key));
        }
        return m_map.put(tag(key), value);
    }

    /**
     * Removes a tag with its attributes.
     * @param key the tag
     * @return the value removed
     */
    public Object remove(Object key)
    {
        if (m_tagAttributes != null)
        {
            // Attributes of a plain value are dropped first, so a tag put again later starts
            // without them; a DataMap or DataList removed keeps its own attributes.
            m_tagAttributes.remove(key);
        }
        return m_map.remove(tag(key));
    }

    /**
     * @param tag a tag, or a path
     * @return true if the tag is there, even with a null value
     */
    public boolean isThere(String tag)
    {
        return containsKey(tag);
    }

    /**
     * @param path a path
     * @return true if the path leads to a value
     */
    public boolean containsXPathKey(String path)
    {
        return getByXPath(path, true) != null;
    }

    /**
     * Adds a value under a tag: appended to the DataList the tag holds, which is created when the
     * tag is absent; a single value already there becomes the list's first element.
     * @param tag the tag
     * @param value the value to add
     */
    public void add(String tag, Object value)
    {
        // Reads the backing map directly, so here the tag is never treated as a path.
        Object current = m_map.get(tag);
        if (current instanceof DataList)
        {
            ((DataList) current).add(value);
            return;
        }
        DataList list = new DataList();
        // containsKey tells a stored null from an absent tag: add("a","x") on {a:null} gives
        // [null,"x"], and on an empty map gives ["x"].
        if (m_map.containsKey(tag))
        {
            list.add(current);
            if (m_tagAttributes != null && m_tagAttributes.containsKey(tag))
            {
                // Attributes of the single value move to element 0 of the new list, because
                // attributesOf looks in the list once the tag holds one.
                list.setElementAttributes(0, (DataMap) m_tagAttributes.remove(tag));
            }
        }
        list.add(value);
        // put replaces the single value with the list and records the tag on it; {a:"x"} followed
        // by add("a","y") gives a:["x","y"].
        put(tag, list);
    }

    /**
     * Adds a new empty DataMap under a tag, as {@link #add(String, Object)} does.
     * @param tag the tag
     * @return the new map
     */
    public DataMap addSubDataMap(String tag)
    {
        DataMap map = new DataMap();
        add(tag, map);
        return map;
    }

    /**
     * Puts a new empty DataMap under a tag, replacing any value.
     * @param tag the tag
     * @return the new map
     */
    public DataMap putSubDataMap(String tag)
    {
        DataMap map = new DataMap();
        put(tag, map);
        return map;
    }

    /**
     * Puts a new empty DataList under a tag, replacing any value.
     * @param tag the tag
     * @return the new list
     */
    public DataList putSubDataList(String tag)
    {
        DataList list = new DataList();
        put(tag, list);
        return list;
    }

    /**
     * @param tag the tag
     * @return the value stored under the tag, read directly (no path)
     */
    public Object getElementAsIs(String tag)
    {
        return m_map.get(tag);
    }

    /**
     * @param tag a tag or path
     * @return the value there as a String (for a DataList, its first element), null if absent
     */
    public String getString(String tag)
    {
        Object value = get(tag);
        if (value instanceof DataList)
        {
            // A list gives its first element, so ["A","B"] gives "A" and an empty list gives null;
            // any other type gives its toString, so Integer 7 gives "7".
            value = ((DataList) value).isEmpty() ? null : ((DataList) value).get(0);
        }
        return value == null ? null : value.toString();
    }

    /**
     * @param tag a tag or path
     * @return the Integer there (a String is parsed), null if absent or blank
     * @throws NumberFormatException if the String is not a number
     */
    public Integer getInteger(String tag)
    {
        Object value = get(tag);
        if (value instanceof String)
        {
            // Trimmed before parsing: " 42 " gives 42, a blank text gives null, and "4.5" throws
            // NumberFormatException; a stored Long throws ClassCastException.
            String text = ((String) value).trim();
            return text.length() == 0 ? null : Integer.valueOf(text);
        }
        return (Integer) value;
    }

    /** @param tag a tag or path @return the Float there (a String is parsed), null if absent */
    public Float getFloat(String tag)
    {
        Object value = get(tag);
        if (value instanceof String)
        {
            String text = ((String) value).trim();
            return text.length() == 0 ? null : Float.valueOf(text);
        }
        // Any other Number is narrowed through floatValue, so Integer 3 gives 3.0f and a Double
        // may lose precision.
        if (value instanceof Number && !(value instanceof Float))
        {
            return Float.valueOf(((Number) value).floatValue());
        }
        return (Float) value;
    }

    /** @param tag a tag or path @return the BigDecimal there, null if absent */
    public BigDecimal getBigDecimal(String tag)
    {
        return (BigDecimal) get(tag);
    }

    /** @param tag a tag or path @return the Boolean there (a String is read as "true" or not), null if absent */
    public Boolean getBoolean(String tag)
    {
        Object value = get(tag);
        // Boolean.valueOf is true only for "true" in any case, so "yes" or "1" gives false rather
        // than an exception.
        return value instanceof String ? Boolean.valueOf((String) value) : (Boolean) value;
    }

    /**
     * @param tag a tag or path
     * @return the Boolean there, as getBoolean reads it; Boolean.FALSE if absent
     */
    public Boolean getBool(String tag)
    {
        Boolean value = getBoolean(tag);
        return value == null ? Boolean.FALSE : value;
    }

    /** @param tag a tag or path @return the DataMap there, null if absent */
    public DataMap getDataMap(String tag)
    {
        return (DataMap) get(tag);
    }

    /** @param tag a tag or path @return the DataList there, null if absent */
    public DataList getDataList(String tag)
    {
        return (DataList) get(tag);
    }

    /**
     * @param tag a tag or path
     * @return the Date there, null if absent; a String is read as yyyyMMddHHmm (or yyyyMMdd, or ddMMyy,
     *         or the form of Date.toString, which getString gives)
     * @throws ClassCastException if the value is neither a Date nor such a String
     */
    public Date getDate(String tag)
    {
        Object value = get(tag);
        if (value instanceof String)
        {
            String text = (String) value;
            // 6 characters: the reservation system's ddMMyy; a Date read by getString (Date.toString)
            SimpleDateFormat format = text.length() > 0 && Character.isLetter(text.charAt(0)) ? new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
                : new SimpleDateFormat(text.length() == 8 ? "yyyyMMdd" : text.length() == 6 ? "ddMMyy" : "yyyyMMddHHmm");
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            try
            {
                return format.parse(text);
            }
            catch (ParseException e)
            {
                // A text that does not parse throws the same exception type as a value of the
                // wrong type, so callers handle both alike.
                throw new ClassCastException("Not a date: " + text);
            }
        }
        return (Date) value;
    }

    /**
     * @param tag a tag or path
     * @return the Date there, null if absent
     * @throws ClassCastException if the value is not a Date (a String included)
     */
    public Date getStrictDate(String tag)
    {
        return (Date) get(tag);
    }

    /**
     * @param tag a tag or path
     * @return the DataList there; a single value comes in a new one-element list (not stored);
     *         null if absent
     */
    public DataList getAsDataList(String tag)
    {
        Object value = get(tag);
        // An absent tag gives null here, not an empty list.
        if (value == null || value instanceof DataList)
        {
            return (DataList) value;
        }
        DataList list = new DataList();
        list.add(value);
        // Attributes of a plain value are handed to element 0 of the wrapping list as the same
        // object, so changes made through the list show under the tag; a DataMap keeps its own
        // attributes.
        if (!(value instanceof DataMap) && m_tagAttributes != null && m_tagAttributes.get(tag) != null)
        {
            list.setElementAttributes(0, (DataMap) m_tagAttributes.get(tag));
        }
        return list;
    }

    /**
     * @param path a path
     * @return the first value the path leads to, null if none
     */
    public Object getByXPath(String path)
    {
        return getByXPath(path, true);
    }

    /**
     * @param path a path
     * @return the first value the path leads to (the first element when it ends on a DataList),
     *         as a String
     */
    public String getStringByXPath(String path)
    {
        Object value = getByXPath(path, true);
        if (value instanceof DataList)
        {
            value = ((DataList) value).isEmpty() ? null : ((DataList) value).get(0);
        }
        // The final value is cast, not converted, so a number or Date there throws
        // ClassCastException, unlike getString.
        return (String) value;
    }

    /**
     * Follows a path of tags separated by '/' (a leading '/' and empty steps are ignored). A step
     * may give a 0-based index, {@code TAG[1]}, and the last one an attribute, {@code TAG@Name},
     * {@code TAG[1]@Name} or {@code TAG/@Name}; a path {@code @Name} reads an own attribute of the
     * map. A step without index on a DataList goes through all its elements.
     * @param path the path
     * @param first true for the first value found, false for all of them
     * @return with first: the first value found (a DataList if the path ends on one); else a
     *         DataList of every value found, lists flattened; null when nothing is found
     */
    public Object getByXPath(String path, boolean first)
    {
        // The walk starts from this map alone, and each step replaces the node list with
        // everything it reaches.
        List nodes = new ArrayList();
        nodes.add(this);
        // Folding "/@" into "@" makes TAG/@Name the single step TAG@Name; split drops trailing
        // empty strings and empty steps are skipped, so "/a//b/" walks a then b.
        String[] steps = path.replace("/@", "@").split("/");
        for (int s = 0; s < steps.length; s++)
        {
            if (steps[s].length() == 0)
            {
                continue;
            }
            // Once no node is reached the list stays empty, and the remaining steps cost nothing.
            nodes = step(nodes, steps[s]);
        }
        if (first)
        {
            // The first value in insertion order wins; a path ending on a DataList returns that
            // list whole.
            return nodes.isEmpty() ? null : nodes.get(0);
        }
        DataList result = new DataList();
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            Object node = it.next();
            if (node instanceof DataList)
            {
                // Lists are unpacked one level: for a/b where two maps under a each hold b:[1,2],
                // the result is [1,2,1,2].
                result.addAll((DataList) node);
            }
            else
            {
                result.add(node);
            }
        }
        // An empty result gives null, so callers test for null rather than for an empty list.
        return result.isEmpty() ? null : result;
    }

    /**
     * @param nodes the values reached so far
     * @param step one step of a path
     * @return the values reached from the maps among nodes (and in their lists)
     */
    private static List step(List nodes, String step)
    {
        // The attribute is split off at '@' before the index is read, so "TAG[1]@Name" gives tag
        // TAG, index 1 and attribute Name; "@Name" leaves an empty tag, meaning the map's own
        // attribute.
        String attribute = null;
        int at = step.indexOf('@');
        if (at >= 0)
        {
            attribute = step.substring(at + 1);
            step = step.substring(0, at);
        }
        int index = -1;
        int bracket = step.indexOf('[');
        if (bracket >= 0)
        {
            // The index is 0-based and must be an integer: "TAG[x]" throws NumberFormatException,
            // and a missing ']' throws StringIndexOutOfBoundsException.
            index = Integer.parseInt(step.substring(bracket + 1, step.indexOf(']')).trim());
            step = step.substring(0, bracket);
        }
        List next = new ArrayList();
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            Object node = it.next();
            // A DataList node is walked element by element, which is how a step without index fans
            // out over a repeated tag; elements that are not DataMaps are dropped.
            List maps = node instanceof DataList ? (List) node : Collections.singletonList(node);
            for (Iterator m = maps.iterator(); m.hasNext();)
            {
                Object element = m.next();
                if (!(element instanceof DataMap))
                {
                    continue;
                }
                DataMap map = (DataMap) element;
                if (step.length() == 0 && attribute != null)
                {
                    String own = map.getAttribute(attribute);
                    if (own != null)
                    {
                        next.add(own);
                    }
                    continue;
                }
                // Reads the backing map directly, so each step is a literal tag.
                Object value = map.m_map.get(step);
                // An index picks one list element; on a single value only index 0 keeps it, so
                // b[0] works whether b repeats or not, and b[1] on a single value finds nothing.
                if (value != null && index >= 0)
                {
                    if (value instanceof DataList)
                    {
                        value = index < ((DataList) value).size() ? ((DataList) value).get(index) : null;
                    }
                    else if (index > 0)
                    {
                        value = null;
                    }
                }
                if (value != null && attribute != null)
                {
                    // Math.max turns the missing index -1 into 0, so TAG@Name reads the attributes
                    // of the first element when TAG holds a list; the value found is replaced by
                    // the attribute's text.
                    DataMap attributes = map.attributesOf(step, Math.max(index, 0), false);
                    value = attributes == null ? null : attributes.getAttributeValue(attribute);
                }
                if (value != null)
                {
                    next.add(value);
                }
            }
        }
        return next;
    }

    /**
     * @param key a key
     * @return the key, a number being its text: tags are text
     */
    private static Object tag(Object key)
    {
        // Only Integer keys are converted, so put(5, v) and get("5") meet, while a Long key stays
        // as it is.
        return key instanceof Integer ? key.toString() : key;
    }

    /**
     * @param key a key
     * @return true if the key is a path
     */
    private static boolean isPath(Object key)
    {
        return key instanceof String && ((String) key).indexOf('/') >= 0;
    }

    /**
     * @param name an attribute name
     * @return the value under name as a String, null if absent
     */
    private String getAttributeValue(String name)
    {
        Object value = m_map.get(name);
        // Attribute values may be any object through putAttribute(tag, name, value), so they are
        // read back as text with toString.
        return value == null ? null : value.toString();
    }

    /**
     * @param create true to create the attribute map when missing
     * @return the own attributes of this map
     */
    DataMap ownAttributes(boolean create)
    {
        if (m_attributes == null && create)
        {
            m_attributes = new DataMap();
        }
        return m_attributes;
    }

    /**
     * @param tag the tag
     * @param index index of the element when the tag holds a DataList
     * @param create true to create the attribute map when missing
     * @return the attributes of the value (or element) under the tag
     */
    private DataMap attributesOf(String tag, int index, boolean create)
    {
        // The store follows the current value's type: attributes set while a tag holds a plain
        // value sit in m_tagAttributes until add moves them into a list. An absent tag counts as a
        // plain value, so attributes can be set before the value.
        Object value = m_map.get(tag);
        if (value instanceof DataList)
        {
            return ((DataList) value).attributesAt(index, create);
        }
        if (value instanceof DataMap)
        {
            return ((DataMap) value).ownAttributes(create);
        }
        if (m_tagAttributes == null)
        {
            // With create false nothing is allocated, so read calls leave the map unchanged.
            if (!create)
            {
                return null;
            }
            m_tagAttributes = new HashMap();
        }
        DataMap attributes = (DataMap) m_tagAttributes.get(tag);
        if (attributes == null && create)
        {
            attributes = new DataMap();
            m_tagAttributes.put(tag, attributes);
        }
        return attributes;
    }

    /**
     * @return the own attributes of this map, null if none was put
     */
    public DataMap getAttributes()
    {
        return m_attributes;
    }

    /**
     * @param name the attribute name
     * @return the own attribute of this map as a String, null if absent
     */
    public String getAttribute(String name)
    {
        return m_attributes == null ? null : m_attributes.getAttributeValue(name);
    }

    /**
     * Sets an own attribute of this map.
     * @param name the attribute name
     * @param value the value
     */
    public void putAttribute(String name, String value)
    {
        ownAttributes(true).put(name, value);
    }

    /**
     * Sets an attribute of the value under a tag (of its first element for a DataList).
     * @param tag the tag
     * @param name the attribute name
     * @param value the value
     */
    public void putAttribute(String tag, String name, Object value)
    {
        // Index 0 targets the first element when the tag holds a list, and the value itself
        // otherwise.
        attributesOf(tag, 0, true).put(name, value);
    }

    /**
     * Sets an attribute of the value last added under a tag.
     * @param tag the tag
     * @param name the attribute name
     * @param value the value
     */
    public void addAttribute(String tag, String name, Object value)
    {
        Object current = m_map.get(tag);
        // For a list of three elements the index is 2, the element add appended last; a single
        // value or an absent tag uses 0.
        int index = current instanceof DataList ? ((DataList) current).size() - 1 : 0;
        attributesOf(tag, index, true).put(name, value);
    }

    /**
     * Sets an attribute of one element of the list under a tag.
     * @param tag the tag
     * @param name the attribute name
     * @param value the value
     * @param index the element index (0 for a single value)
     */
    public void addAttributeAt(String tag, String name, Object value, int index)
    {
        attributesOf(tag, index, true).put(name, value);
    }

    /**
     * @param tag the tag
     * @param name the attribute name
     * @return the attribute of the value under the tag as a String, null if absent
     */
    public String getAttribute(String tag, String name)
    {
        // Reads the attributes of the value, or of the first element for a list, without
        // allocating any.
        DataMap attributes = attributesOf(tag, 0, false);
        return attributes == null ? null : attributes.getAttributeValue(name);
    }

    /**
     * @param tag the tag
     * @return the attributes of the value under the tag, null if none
     */
    public DataMap getAttributes(String tag)
    {
        return attributesOf(tag, 0, false);
    }

    /**
     * @param tag the tag
     * @param name the attribute name to remove from the value under the tag
     */
    public void removeAttribute(String tag, String name)
    {
        DataMap attributes = attributesOf(tag, 0, false);
        if (attributes != null)
        {
            attributes.remove(name);
        }
    }

    /**
     * @return the tags
     */
    public Enumeration keys()
    {
        return Collections.enumeration(m_map.keySet());
    }

    /**
     * @return the values
     */
    public Enumeration elements()
    {
        return Collections.enumeration(m_map.values());
    }

    /**
     * @param other another map
     * @return true if every entry of other is in this map with an equal value
     */
    public boolean superSetOf(DataMap other)
    {
        // Works on the backing maps, so keys are never paths here. containsKey tells a stored null
        // from an absent tag, nested DataMaps compare through AbstractMap.equals on their entries,
        // and attributes take no part.
        for (Iterator it = other.m_map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            Object value = m_map.get(entry.getKey());
            if (!m_map.containsKey(entry.getKey())
                || (value == null ? entry.getValue() != null : !value.equals(entry.getValue())))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Lets an XML visitor write this map.
     * @param visitor the visitor
     */
    public void accept(XmlVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * @param tag a tag of the dictionary
     * @return the name of the HTTP field it stands for
     */
    public static String decodeTagToHttpField(String tag)
    {
        // Returns the tag unchanged: tags and HTTP field names are the same text here.
        return tag;
    }

    /**
     * @return a deep copy: nested DataMaps and DataLists are copied too, other values shared
     */
    public Object clone()
    {
        DataMap copy;
        try
        {
            // Cannot fail since the class is Cloneable; the checked exception is wrapped only
            // because AbstractMap.clone declares it.
            copy = (DataMap) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
        // super.clone shares m_map, so a fresh map is made; it is always a LinkedHashMap, whatever
        // type of Map backs the original, and it keeps the original's iteration order.
        copy.m_map = new java.util.LinkedHashMap();
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // put records each nested copy's tag, as the original's were recorded.
            copy.put(entry.getKey(), copyOf(entry.getValue()));
        }
        copy.m_attributes = m_attributes == null ? null : (DataMap) m_attributes.clone();
        if (m_tagAttributes != null)
        {
            copy.m_tagAttributes = new HashMap();
            for (Iterator it = m_tagAttributes.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                // Each tag's attribute map is cloned, so changing attributes on the copy leaves
                // the original's untouched.
                copy.m_tagAttributes.put(entry.getKey(), ((DataMap) entry.getValue()).clone());
            }
        }
        return copy;
    }

    /**
     * @param value a value
     * @return a copy of a DataMap or DataList, else the value itself
     */
    static Object copyOf(Object value)
    {
        // Shared with DataList.clone; values other than DataMaps and DataLists are returned as
        // they are, so a mutable Date stays shared between original and copy.
        if (value instanceof DataMap)
        {
            return ((DataMap) value).clone();
        }
        return value instanceof DataList ? ((DataList) value).clone() : value;
    }
}
