/*
 * Holds request parameters as tag/value entries in one DataMap, with typed getters and setters
 * over it and a separate PNR-retrieval flag. Setters store nothing when the tag or the value is
 * null, so no null enters the map through them. Most typed getters return null for a null tag, and
 * turn a ClassCastException from the lookup into a logged error and a null result. Callers
 * therefore see null both for a missing entry and for an entry of the wrong type.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Request backed by a DataMap of typed values.
 */
public abstract class AbstractRequest
{
    /**
     * Backing store for every typed accessor; it is never null after construction, because both
     * constructors fill it.
     */
    private DataMap m_Element;
    /**
     * Starts as TRUE in both constructors; only setRetrievePNRFlag changes it, and that setter
     * accepts null.
     */
    private Boolean m_retrievePNRflag;
    private static Logger s_logger = LoggerFactory.getLogger(AbstractRequest.class);

    public AbstractRequest()
    {
        // Make m_Element as a new empty DataMap() which is the Consumer DataMap
        m_Element = VerbHandler.buildDataMap();
        m_retrievePNRflag = Boolean.TRUE;
    }

    /**
     * A supplied map is used as is, not copied, so entries set through this request appear in the
     * caller's map and the reverse; a null map falls back to a new empty one.
     */
    public AbstractRequest(DataMap element)
    {
        if (element != null) {
            m_Element = element;
        } else {
            m_Element = VerbHandler.buildDataMap();
        }
        m_retrievePNRflag = Boolean.TRUE;
    }

    public DataMap getDataMap()
    {
        // Returns the live backing map, so changes made through it change this request.
        return m_Element;
    }

    public String getString(String tag)
    {
        return m_Element.getString(tag);
    }

    public void setString(String tag, String value)
    {
        // Because null values are skipped, a setter cannot clear an entry: passing null leaves any
        // earlier value in place.
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public Boolean getBoolean(String tag)
    {
        if (tag == null) {
            return null;
        }
        try {
            // A stored value of another type surfaces here as a ClassCastException, which is
            // logged when error logging is enabled and then mapped to null rather than rethrown.
            return m_Element.getBoolean(tag);
        } catch (ClassCastException e) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public void setBoolean(String tag, Boolean value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public Date getDate(String tag)
    {
        if (tag == null) {
            return null;
        }
        try {
            return m_Element.getDate(tag);
        } catch (ClassCastException e) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public void setDate(String tag, Date value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public DataMap getDataMap(String tag)
    {
        if (tag == null) {
            return null;
        }
        return m_Element.getDataMap(tag);
    }

    public void setDataMap(String tag, DataMap value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public DataList getDataList(String tag)
    {
        if (tag == null) {
            return null;
        }
        return m_Element.getAsDataList(tag);
    }

    public void setDataList(String tag, DataList value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public Integer getInteger(String tag)
    {
        if (tag == null) {
            return null;
        }
        try {
            return m_Element.getInteger(tag);
        } catch (ClassCastException e) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public void setInteger(String tag, Integer value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public Float getFloat(String tag)
    {
        if (tag == null) {
            return null;
        }
        try {
            return m_Element.getFloat(tag);
        } catch (ClassCastException e) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public void setFloat(String tag, Float value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }

    public Double getDouble(String tag)
    {
        if (tag == null) {
            return null;
        }
        try {
            // Reads the raw entry and casts it, so an entry stored as a Float or an Integer fails
            // the cast and yields null rather than a converted number.
            return (Double) m_Element.get(tag);
        } catch (ClassCastException e) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public void setDouble(String tag, Double value)
    {
        if (tag != null && value != null) {
            m_Element.put(tag, value);
        }
    }
    
    /**
     * Get the PNR retrieving indicator
     * @return the PNR retrieving flag
     */
    public Boolean getRetrievePNRFlag()
    {
        return m_retrievePNRflag;
    }
    
    /**
     * Set the PNR retrieving indicator
     * @param retrievePNRFlag
     */
    public void setRetrievePNRFlag(Boolean retrievePNRFlag)
    {
        m_retrievePNRflag = retrievePNRFlag;
    }

}
