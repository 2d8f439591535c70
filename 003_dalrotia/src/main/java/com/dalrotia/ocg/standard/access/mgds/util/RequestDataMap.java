package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import java.util.Date;
import java.util.Iterator;

/**
 * Base class for building data sent to the GDS. A command always sends a
 * RequestDataMap to the GDS. RequestDataMap is always the content of
 * <code>dataMap.put(String, RequestDataMap)</code> that is set into the request
 * to be sent to the GDS.
 * 
 * 
 */

public abstract class RequestDataMap {
    /**
     * hookDM is the outer map holding the single root node. m_query is the map put under that
     * node, and it holds the request fields.
     */
    private DataMap hookDM = null;

    protected DataMap m_query = null;

    protected String m_rootNodeName = null;

    /**
     * Returns the complete Data Map, which contains the root node.
     * 
     * @return DataMap hookDM
     */
    public DataMap getRQDataMap() {
        // Includes the root node, unlike getDataMap.
        return hookDM;
    }

    /**
     * Returns the DataMap associated to this RequestDataMap
     * 
     * @return DataMap
     */
    public DataMap getDataMap() {
        return m_query;
    }

    /**
     * Clear the Data Map.
     *  
     */
    public void clear() {
        // Only the fields map is emptied. hookDM, the root node name and anything put through
        // hookDM stay as they are.
        if (m_query != null) {
            m_query.clear();
        }
    }

    /**
     * Returns root node name.
     * 
     * @return String m_rootNodeName
     */
    public String getRootNodeName() {
        return m_rootNodeName;
    }

    /**
     * Constructor. It creates the root node with the given name.
     * 
     * @param rootNodeName String 
     */
    public RequestDataMap(String rootNodeName) {
        // Every instance starts with exactly one root node, named rootNodeName, whose value is the
        // fields map.
        this.hookDM = new DataMap(new LinkedHashMap());
        this.m_query = VerbHandler.buildDataMap();
        this.m_rootNodeName = rootNodeName;
        hookDM.put(rootNodeName, m_query);
    }

    /**
     * Put an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue String
     */
    public void putAttribute(String tag, String attributeTag, String attributeValue) {
        // Attributes are written through hookDM, while put and putAll write to m_query, so field
        // puts and clear() never touch them.
        hookDM.putAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Return the tag's attribute.
     * 
     * @param tag String 
     * @param attributeTag String
     * @return String string represention of value put in DataMap
     */
    public String getAttribute(String tag, String attributeTag) {
        return hookDM.getAttribute(tag, attributeTag);
    }

    /**
     * Return the root tag attributes.
     * 
     * @return DataMap
     */
    public DataMap getRootTagAttributes() {
        // Looks up the attributes of the root node by its name. The result may be null, which
        // fillAttributes allows for.
        return hookDM.getAttributes(this.getRootNodeName());
    }

    /**
     * Append an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue String
     */
    public void addAttribute(String tag, String attributeTag, String attributeValue) {
        hookDM.addAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Append an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue DataMap
     */
    public void addAttribute(String tag, String attributeTag, DataMap attributeValue) {
        hookDM.addAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Put an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue Float
     */
    public void putAttribute(String tag, String attributeTag, Float attributeValue) {
        hookDM.putAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Put an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue Boolean
     */
    public void putAttribute(String tag, String attributeTag, Boolean attributeValue) {
        hookDM.putAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Put an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue Date
     */
    public void putAttribute(String tag, String attributeTag, Date attributeValue) {
        hookDM.putAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Put an attribute to the RequestDataMap data.
     * 
     * @param tag String 
     * @param attributeTag String 
     * @param attributeValue DataMap
     */
    public void putAttribute(String tag, String attributeTag, DataMap attributeValue) {
        hookDM.putAttribute(tag, attributeTag, attributeValue);
    }

    /**
     * Add all the elements of the given DataMap to the DataMap included as tag
     * of the ROOT tag.
     * 
     * @param dataMap DataMap 
     */
    public void putAll(DataMap dataMap) {
        m_query.putAll(dataMap);
    }

    /**
     * put string to DataMap.
     * 
     * @param tag String 
     * @param value string to put in DataMap
     */
    public void put(String tag, String value) {
        m_query.put(tag, value);
    }

    /**
     * put Integer to DataMap.
     * 
     * @param tag String 
     * @param value Integer
     */
    public void put(String tag, Integer value) {
        m_query.put(tag, value);
    }

    /**
     * put Float to DataMap.
     * 
     * @param tag String 
     * @param value Float
     */
    public void put(String tag, Float value) {
        m_query.put(tag, value);
    }

    /**
     * put boolean to DataMap.
     * 
     * @param tag String 
     * @param value boolean
     */
    public void put(String tag, Boolean value) {
        m_query.put(tag, value);
    }

    /**
     * put Date to DataMap.
     * 
     * @param tag String 
     * @param value Date
     */
    public void put(String tag, Date value) {
        m_query.put(tag, value);
    }

    /**
     * put DataMap to DataMap.
     * 
     * @param tag String 
     * @param value DataMap
     */
    public void put(String tag, DataMap value) {
        m_query.put(tag, value);
    }

    /**
     * Append a RequestDataMap to a Data Map
     * 
     * @param requestDataMap RequestDataMap 
     * @param destinationDataMap DataMap
     */
    protected static void add(RequestDataMap requestDataMap, DataMap destinationDataMap) {
        final String rootName = requestDataMap.getRootNodeName();
        // The fields map goes under the root name, not hookDM, so the destination gets the same
        // root-to-fields layout without an extra level. add appends, while put below sets.
        destinationDataMap.add(rootName, requestDataMap.getDataMap());
        // Root attributes are copied after the node is placed, under the same rootName.
        fillAttributes(rootName, requestDataMap, destinationDataMap);
    }

    /**
     * Put a RequestDataMap to a Data Map
     * 
     * @param requestDataMap RequestDataMap 
     * @param destinationDataMap DataMap
     */
    protected static void put(RequestDataMap requestDataMap, DataMap destinationDataMap) {
        final String rootName = requestDataMap.getRootNodeName();
        destinationDataMap.put(rootName, requestDataMap.getDataMap());
        fillAttributes(rootName, requestDataMap, destinationDataMap);
    }

    /**
     * Put the attributes from a RequestDataMap to a Data Map
     * 
     * @param rootName String 
     * @param requestDataMap RequestDataMap 
     * @param destinationDataMap DataMap
     */
    private static void fillAttributes(String rootName, RequestDataMap requestDataMap,
            DataMap destinationDataMap) {
        // Only root-tag attributes are copied. Entries with a null name or value are skipped.
        DataMap attributes = requestDataMap.getRootTagAttributes();
        if (attributes != null) {
            Iterator<String> iterator = attributes.keySet().iterator();
            while (iterator.hasNext()) {
                String attribute = iterator.next();
                if (attribute != null) {
                    // Values are read back as strings and added through the String overload, so
                    // Float, Boolean, Date or DataMap attributes arrive in their string form.
                    String attributeValue = requestDataMap.getAttribute(rootName, attribute);
                    if (attributeValue != null) {
                        destinationDataMap.addAttribute(rootName, attribute, attributeValue);
                    }
                }
            }
        }
    }
}
