/*
 * Holds the logic shared by XML-to-data-map converters: subclasses parse the text in process and
 * call store for each closed element, while the tag map set through initConvertor decides how that
 * element lands in its parent. Tag maps are built with getTagMap and addTagMapping, set before the
 * conversions that should use them and released with releaseConvertor afterwards. The tag map
 * lives in an instance field, so one instance works with one tag map at a time. merge turns
 * repeated keys into data lists.
 */
package com.dalrotia.ocg.util.transform;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts an XML text into a data map, element by element, following a tag map. Without a
 * mapping an element is stored under its own name: the text of an element without child elements,
 * else a data map of its children; a name met again in the same parent turns the value into a
 * data list. A mapping can store the element under another name, always as a data list item, put
 * its content straight into its parent (transparent), or drop it with all its content (ignored).
 * The last mapping added for a tag wins.
 */
public abstract class XmlToDataMap
{
    /** The tag map in use between initConvertor and releaseConvertor, null when none. */
    private Map m_tagMappings;

    /**
     * @param size the expected number of mappings
     * @return an empty tag map, to be filled by addTagMapping
     */
    public static Map getTagMap(int size)
    {
        return new HashMap(size);
    }

    /**
     * Adds or replaces the mapping of one XML tag.
     * @param tagMap the tag map to fill
     * @param tag the XML element name (without namespace prefix)
     * @param name the data map key the element is stored under; null or empty keeps the tag
     * @param isList true to store the element as an item of a data list, even when it is alone
     * @param isTransparent true to store the content of the element in its parent instead of the
     *        element: its children, or its text as the value of the parent
     * @param isIgnored true to drop the element and its content
     */
    public static void addTagMapping(Map tagMap, String tag, String name, boolean isList, boolean isTransparent,
            boolean isIgnored)
    {
        // A later call for the same tag replaces the earlier mapping in the HashMap, which is why
        // the last mapping wins.
        tagMap.put(tag, new TagMapping(name, isList, isTransparent, isIgnored));
    }

    /**
     * @param tagMappings the tag map, built with getTagMap and addTagMapping, used by the next
     *        conversions; null converts without mapping
     */
    public void initConvertor(Map tagMappings)
    {
        m_tagMappings = tagMappings;
    }

    /**
     * Forgets the tag map given to initConvertor.
     */
    public void releaseConvertor()
    {
        m_tagMappings = null;
    }

    /**
     * @param xml the XML text: one document or a sequence of elements
     * @return the data map of the top level elements
     */
    public abstract DataMap process(String xml);

    /**
     * Stores the value of a closed element into its parent as the tag map says.
     * @param parent the data map of the parent element
     * @param tag the element name
     * @param value the element value: its text or the data map of its children
     * @return the text to use as the value of the parent (a transparent element without
     *         children), else null
     */
    protected String store(DataMap parent, String tag, Object value)
    {
        // Without a tag map every element is treated as unmapped.
        TagMapping mapping = m_tagMappings == null ? null : (TagMapping) m_tagMappings.get(tag);
        if (mapping == null)
        {
            merge(parent, tag, value, false);
            return null;
        }
        // Ignored takes precedence over transparent and renaming because it is checked first.
        if (mapping.m_ignored)
        {
            return null;
        }
        if (mapping.m_transparent)
        {
            // A transparent element with only text hands that text back to the caller, which uses
            // it as the parent's value instead of storing a key.
            if (!(value instanceof DataMap))
            {
                return (String) value;
            }
            DataMap content = (DataMap) value;
            for (Iterator keys = content.keySet().iterator(); keys.hasNext();)
            {
                String key = (String) keys.next();
                Object item = content.get(key);
                // Children already collected into a list are merged one by one with list forced,
                // so they stay a list in the parent even when one item came through; single values
                // merge normally and can still collide with keys the parent already has.
                if (item instanceof DataList)
                {
                    DataList list = (DataList) item;
                    for (int i = 0; i < list.size(); i++)
                    {
                        merge(parent, key, list.get(i), true);
                    }
                }
                else
                {
                    merge(parent, key, item, false);
                }
            }
            return null;
        }
        // A null or empty name keeps the tag, e.g. mapping "ITEM" with name "" stores under
        // "ITEM".
        String name = mapping.m_name == null || mapping.m_name.length() == 0 ? tag : mapping.m_name;
        merge(parent, name, value, mapping.m_list);
        return null;
    }

    private static void merge(DataMap parent, String key, Object value, boolean list)
    {
        // An existing list grows; an absent key takes the value plainly unless list is true;
        // otherwise a new list is built holding the old value first, then the new one. E.g.
        // storing "a" then "b" under X gives X = [a, b]; storing "a" once with list true gives X =
        // [a].
        Object present = parent.get(key);
        if (present instanceof DataList)
        {
            ((DataList) present).add(value);
        }
        else if (present == null && !list)
        {
            parent.put(key, value);
        }
        else
        {
            DataList items = new DataList();
            if (present != null)
            {
                items.add(present);
            }
            items.add(value);
            parent.put(key, items);
        }
    }

    /**
     * What addTagMapping says of one tag.
     */
    private static final class TagMapping
    {
        private final String m_name;
        private final boolean m_list;
        private final boolean m_transparent;
        private final boolean m_ignored;

        TagMapping(String name, boolean list, boolean transparent, boolean ignored)
        {
            m_name = name;
            m_list = list;
            m_transparent = transparent;
            m_ignored = ignored;
        }
    }
}
