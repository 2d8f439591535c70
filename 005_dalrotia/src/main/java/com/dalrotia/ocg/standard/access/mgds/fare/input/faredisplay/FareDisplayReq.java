package com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import java.util.Date;
import java.util.HashMap;

/**
 * The fare display request.
 */
public class FareDisplayReq {
    /**
     * Encapsulated the entire query. Needs to pass this hook for sending to the server.
     */
    private DataMap hookDM = null;

    /**
     * The query itself.
     */
    protected DataMap m_query = null;

    /**
     * Name of the message.
     */
    protected String m_rootNodeName = null;

    /**
     * Construction.
     */
    public FareDisplayReq() {
        // The request has two levels. hookDM is the outer map returned for sending and holds
        // m_query under the root name, and the request fields go into m_query.
        this.hookDM = new DataMap(new HashMap());
        this.m_query = new DataMap(new LinkedHashMap());
        // The root name and the key on the next line are the same literal. Change both together,
        // since getRootNodeName() reports one and the map uses the other.
        this.m_rootNodeName = "FareQuoteRQ";
        this.hookDM.put("FareQuoteRQ", this.m_query);
    }

    /**
     * @return RQ.
     */
    public DataMap getRQDataMap() {
        // Returns the outer map with the FareQuoteRQ wrapper. getDataMap() returns only the inner
        // query.
        return this.hookDM;
    }

    /**
     * @return DataMap.
     */
    public DataMap getDataMap() {
        return this.m_query;
    }

    /**
     * Clear data.
     */
    public void clear() {
        // Empties only the inner query. Attributes written on hookDM through putAttribute or
        // addAttribute stay in place.
        if (this.m_query != null) {
            this.m_query.clear();
        }
    }

    /**
     * @return Node name.
     */
    public String getRootNodeName() {
        return this.m_rootNodeName;
    }

    /**
     * Add an attribute.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Attribute for this tag.
     * @param p_szAttributeValue
     *            Value for this attribute.
     */
    public void putAttribute(String p_szTag, String p_szAttributeTag, String p_szAttributeValue) {
        // All attribute methods act on the outer hookDM, not on m_query. So p_szTag names a node
        // as seen from the wrapper, such as FareQuoteRQ itself.
        this.hookDM.putAttribute(p_szTag, p_szAttributeTag, p_szAttributeValue);
    }

    /**
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Attribute.
     * @return Value of an attribute.
     */
    public String getAttribute(String p_szTag, String p_szAttributeTag) {
        return this.hookDM.getAttribute(p_szTag, p_szAttributeTag);
    }

    /**
     * Add data into an attribute of a tag.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Tag to access the data.
     * @param p_szAttributeValue
     *            Data.
     */
    public void addAttribute(String p_szTag, String p_szAttributeTag, String p_szAttributeValue) {
        this.hookDM.addAttribute(p_szTag, p_szAttributeTag, p_szAttributeValue);
    }

    /**
     * Add data into an attribute of a tag.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Tag to access the data.
     * @param p_objAttributeValue
     *            Data.
     */
    public void addAttribute(String p_szTag, String p_szAttributeTag, DataMap p_objAttributeValue) {
        this.hookDM.addAttribute(p_szTag, p_szAttributeTag, p_objAttributeValue);
    }

    /**
     * Add data into an attribute of a tag.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Tag to access the data.
     * @param p_fltAttributeValue
     *            Data.
     */
    public void putAttribute(String p_szTag, String p_szAttributeTag, Float p_fltAttributeValue) {
        this.hookDM.putAttribute(p_szTag, p_szAttributeTag, p_fltAttributeValue);
    }

    /**
     * Add data into an attribute of a tag.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Tag to access the data.
     * @param p_boolAttributeValue
     *            Data.
     */
    public void putAttribute(String p_szTag, String p_szAttributeTag, Boolean p_boolAttributeValue) {
        this.hookDM.putAttribute(p_szTag, p_szAttributeTag, p_boolAttributeValue);
    }

    /**
     * Add date into an attribute of a tag.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Tag to access the date.
     * @param p_dateAttributeValue
     *            Date.
     */
    public void putAttribute(String p_szTag, String p_szAttributeTag, Date p_dateAttributeValue) {
        this.hookDM.putAttribute(p_szTag, p_szAttributeTag, p_dateAttributeValue);
    }

    /**
     * Add data into an attribute of a tag.
     *
     * @param p_szTag
     *            Tag.
     * @param p_szAttributeTag
     *            Tag to access the data.
     * @param p_objAttributeValue
     *            Data.
     */
    public void putAttribute(String p_szTag, String p_szAttributeTag, DataMap p_objAttributeValue) {
        this.hookDM.putAttribute(p_szTag, p_szAttributeTag, p_objAttributeValue);
    }

    /**
     * Add all data into the top node.
     *
     * @param p_query
     *            Data to add.
     */
    public void putAll(DataMap p_query) {
        // The put and add methods, unlike the attribute methods, write into the inner query.
        // Values are stored as given, with no null check and no upper-casing.
        this.m_query.putAll(p_query);
    }

    /**
     * @param p_szTag
     *            Tag
     * @param p_szValue
     *            Value for this tag.
     */
    public void put(String p_szTag, String p_szValue) {
        this.m_query.put(p_szTag, p_szValue);
    }

    /**
     * @param p_szTag
     *            Tag.
     * @param p_szValue
     *            Value for this tag.
     */
    public void put(String p_szTag, Integer p_szValue) {
        this.m_query.put(p_szTag, p_szValue);
    }

    /**
     * @param p_szTag
     *            Tag.
     * @param p_flt
     *            Value for this tag.
     */
    public void put(String p_szTag, Float p_flt) {
        this.m_query.put(p_szTag, p_flt);
    }

    /**
     * @param p_szTag
     *            Tag.
     * @param p_boolValue
     *            Value for this tag.
     */
    public void put(String p_szTag, Boolean p_boolValue) {
        this.m_query.put(p_szTag, p_boolValue);
    }

    /**
     * @param p_szTag
     *            Tag
     * @param p_dateValue
     *            Value for this tag.
     */
    public void put(String p_szTag, Date p_dateValue) {
        // Stores the Date object itself. The request classes elsewhere format dates to text before
        // storing them.
        this.m_query.put(p_szTag, p_dateValue);
    }

    /**
     * @param p_szTag
     *            Tag.
     * @param p_value
     *            Value for this tag.
     */
    public void put(String p_szTag, DataMap p_value) {
        this.m_query.put(p_szTag, p_value);
    }

    /**
     * Add an origin and destination of the fare search.
     *
     * @param p_originDestination
     *            See {@link OriginDestination}.
     */
    public void addOriginDestination(OriginDestination p_originDestination) {
        if (p_originDestination != null) {
            // Written with add, not put, and null is ignored. The inner getDataMap() is stored,
            // not a wrapped form.
            this.m_query.add("OriginDestination", p_originDestination.getDataMap());
        }
    }

    /**
     * Options about the way fares should be searched.
     *
     * @param p_fareOptions
     *            See {@link FareOptions}.
     */
    public void addFareOptions(FareOptions p_fareOptions) {
        if (p_fareOptions != null) {
            this.m_query.add("FareOptions", p_fareOptions.getDataMap());
        }
    }

}
