/*
 * Gives tests a site context filled by hand: the put methods store into three HashMaps and the
 * getters read them back, converting parameter text on each read. Every overload with an override
 * flag delegates to the plain one, the properties and inheritance queries throw
 * UnsupportedOperationException, single error lookups throw IdNotFoundException, and the cypher is
 * null. The static builders turn string arrays into rows, so a test can also build a list for
 * putStoreProc.
 */
package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.jcp.util.cypher.Cypher;
import com.dalrotia.ocg.framework.sitecontext.overridecontext.OverrideContextIdList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.IntDataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * A site context for the tests: it answers with the parameters, global lists and resources that
 * the test puts in. A parameter that was not put reads as null (false for a Boolean); a list that
 * was not put reads as null, and so does a resource that was not put. A parameter put as a String is converted when it is read as an
 * Integer, Boolean or Float, as the site database gives its values as text; a Boolean reads as
 * the Integer 1 or 0. A list is keyed by
 * its first column: getListFromList gives the other columns of the row. There are no parent
 * sites and no overriding contexts, so the override flags change nothing.
 */
public class MockSiteContext extends AbstractTestSiteContext
{
    /**
     * Null with the no-argument constructor; getSiteId returns it as it is.
     */
    private final String m_siteId;
    private final String m_languageId;
    /**
     * Values are kept as put and converted on each read, so one parameter can be read as text,
     * number and flag.
     */
    private final Map m_parameters = new HashMap();
    /**
     * List name to its rows; a row is a single value, or a DataList whose first column is its key.
     */
    private final Map m_lists = new HashMap();
    private final Map m_resources = new HashMap();

    /**
     * A context without site code, in language GB.
     */
    public MockSiteContext()
    {
        this(null, "GB");
    }

    /**
     * @param siteId The site code
     * @param languageId The language code
     */
    public MockSiteContext(String siteId, String languageId)
    {
        m_siteId = siteId;
        m_languageId = languageId;
    }

    /**
     * Sets a parameter of the site.
     * @param key The parameter name
     * @param value Its value (String, Integer, Boolean...)
     */
    public void putParameter(String key, Object value)
    {
        m_parameters.put(key, value);
    }

    /**
     * Sets a global list of the site.
     * @param storeProc The list name
     * @param list Its rows
     */
    public void putStoreProc(String storeProc, DataList list)
    {
        m_lists.put(storeProc, list);
    }

    /**
     * Sets a global list whose rows are single values.
     * @param storeProc The list name
     * @param values The rows
     */
    public void putSimpleStoreProcFromArray(String storeProc, String[] values)
    {
        // Rows of single values have no key column, so getListFromList never matches them.
        m_lists.put(storeProc, createSimpleGlobalListFromStringArray(values));
    }

    /**
     * Sets a global list whose rows are lists of columns.
     * @param storeProc The list name
     * @param rows The rows, each an array of its columns
     */
    public void putDoubleStoreProcFromArray(String storeProc, String[][] rows)
    {
        // Rows {{"A","1","2"}} give a list where getListFromList(name, "A") returns [1, 2].
        m_lists.put(storeProc, createDoubleGlobalListFromStringArray(rows));
    }

    /**
     * @param values The rows
     * @return a global list whose rows are the single values
     */
    public static DataList createSimpleGlobalListFromStringArray(String[] values)
    {
        DataList list = new DataList();
        // A null array throws NullPointerException; an empty one gives an empty list.
        for (int i = 0; i < values.length; i++)
        {
            list.add(values[i]);
        }
        return list;
    }

    /**
     * @param rows The rows, each an array of its columns
     * @return a global list whose rows are lists of the columns
     */
    public static DataList createDoubleGlobalListFromStringArray(String[][] rows)
    {
        DataList list = new DataList();
        for (int i = 0; i < rows.length; i++)
        {
            list.add(createSimpleGlobalListFromStringArray(rows[i]));
        }
        return list;
    }

    /**
     * Sets a resource text of the site.
     * @param resourceId The resource id
     * @param text Its text
     */
    public void putResource(Integer resourceId, String text)
    {
        m_resources.put(resourceId, text);
    }

    public String getSiteId() throws RemoteException
    {
        return m_siteId;
    }

    public String getLanguageId() throws RemoteException
    {
        return m_languageId;
    }

    private Object getParameter(String key)
    {
        return m_parameters.get(key);
    }

    public String getStringParameter(String key) throws KeyNotFoundException, RemoteException
    {
        Object value = getParameter(key);
        // Any type is read through toString: an Integer 5 gives "5", a Boolean true gives "true".
        return value == null ? null : value.toString();
    }

    public String getStringParameter(String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return getStringParameter(key);
    }

    public Integer getIntegerParameter(String key) throws KeyNotFoundException, RemoteException
    {
        Object value = getParameter(key);
        // Boolean comes first, as its text is not a number: true gives 1, false gives 0.
        if (value instanceof Boolean)
        {
            return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
        }
        // Text is trimmed, so " 12 " gives 12; text that is not a whole number, such as a Float's
        // "1.5", throws NumberFormatException.
        return value == null || value instanceof Integer ? (Integer) value : Integer.valueOf(value.toString().trim());
    }

    public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return getIntegerParameter(key);
    }

    public Boolean getBooleanParameter(String key) throws KeyNotFoundException, RemoteException
    {
        Object value = getParameter(key);
        // An absent or null parameter reads as false, where the other typed reads give null.
        if (value == null)
        {
            return Boolean.FALSE;
        }
        // Boolean.valueOf is true only for "true" in any case, so "1", "yes" or an Integer 1 read
        // as false.
        return value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString().trim());
    }

    public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return getBooleanParameter(key);
    }

    public Float getFloatParameter(String key) throws KeyNotFoundException, RemoteException
    {
        Object value = getParameter(key);
        // No Boolean branch here: true gives the text "true", which Float.valueOf rejects; an
        // Integer 3 reads as 3.0.
        return value == null || value instanceof Float ? (Float) value : Float.valueOf(value.toString().trim());
    }

    public DataMap getIntegerParameters(String[] keys) throws KeyNotFoundException, RemoteException
    {
        DataMap values = new DataMap();
        for (int i = 0; i < keys.length; i++)
        {
            // containsKey, not a null test: a key put with null is kept and reads as null, while a
            // key never put is left out.
            if (m_parameters.containsKey(keys[i]))
            {
                values.put(keys[i], getIntegerParameter(keys[i]));
            }
        }
        return values;
    }

    public DataMap getBooleanParameters(String[] keys) throws KeyNotFoundException, RemoteException
    {
        DataMap values = new DataMap();
        for (int i = 0; i < keys.length; i++)
        {
            // A key put with null is kept here as false, since getBooleanParameter turns null into
            // false.
            if (m_parameters.containsKey(keys[i]))
            {
                values.put(keys[i], getBooleanParameter(keys[i]));
            }
        }
        return values;
    }

    public DataMap getParameters(String[] keys) throws RemoteException
    {
        DataMap values = new DataMap();
        for (int i = 0; i < keys.length; i++)
        {
            Object value = m_parameters.get(keys[i]);
            // Unlike the typed batches, this skips null values and gives every value as its text.
            if (value != null)
            {
                values.put(keys[i], value.toString());
            }
        }
        return values;
    }

    public DataList getList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        // The cast always holds, as only DataList values are ever put in this map; an absent name
        // gives null.
        return (DataList) m_lists.get(storeProc);
    }

    public DataList getList(String storeProc, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return getList(storeProc);
    }

    public DataList getMergedList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        return getList(storeProc);
    }

    public String getStringFromList(String storeProc, String key) throws KeyNotFoundException, RemoteException
    {
        DataList row = getListFromList(storeProc, key);
        // Gives the first column after the key; null when no row has the key or the row holds only
        // the key. A non-String column put through putStoreProc makes the cast throw
        // ClassCastException.
        return row == null || row.isEmpty() ? null : (String) row.get(0);
    }

    public DataList getListFromList(String storeProc, String key) throws KeyNotFoundException, RemoteException
    {
        DataList list = getList(storeProc);
        // An absent list ends the loop at once, giving null rather than KeyNotFoundException.
        for (int i = 0; list != null && i < list.size(); i++)
        {
            Object row = list.get(i);
            // Single values and empty rows are skipped; the first row whose first column equals
            // the key wins, so a repeated key returns the earlier row. A null key throws
            // NullPointerException once a row of columns is reached.
            if (row instanceof DataList && !((DataList) row).isEmpty() && key.equals(((DataList) row).get(0)))
            {
                DataList values = new DataList();
                // A new list of the remaining columns, so row ["A","1","2"] gives ["1","2"] and
                // changing the result leaves the stored row as it is.
                values.addAll(((DataList) row).subList(1, ((DataList) row).size()));
                return values;
            }
        }
        return null;
    }

    public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        return getListFromList(storeProc, key);
    }

    public DataMap getParameterProperties(String parameterKey) throws RemoteException
    {
        throw new UnsupportedOperationException();
    }

    public DataMap getParametersProperties(String[] parameterKey) throws RemoteException
    {
        throw new UnsupportedOperationException();
    }

    public DataMap getParametersProperties(String listName, String[] parameterKey) throws RemoteException
    {
        throw new UnsupportedOperationException();
    }

    public DataMap getListProperties(String storeProc) throws RemoteException
    {
        throw new UnsupportedOperationException();
    }

    public DataMap isParameterValueInherited(String parameterKey) throws RemoteException
    {
        throw new UnsupportedOperationException();
    }

    public DataMap isListValueInherited(String storeProc) throws RemoteException
    {
        throw new UnsupportedOperationException();
    }

    /** No error text is put in this context: every id is unknown. */
    public String getError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        throw new IdNotFoundException(errorId);
    }

    public String getRawError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        throw new IdNotFoundException(errorId);
    }

    public DataMap getSeverityError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        throw new IdNotFoundException(errorId);
    }

    public IntDataMap getErrors(Integer[] errorId) throws RemoteException
    {
        // Unlike the single lookups, the batch form does not throw: it returns an empty map.
        return new IntDataMap();
    }

    public String getResource(Integer resourceId) throws IdNotFoundException, RemoteException
    {
        // An absent id gives null; nothing is thrown.
        return (String) m_resources.get(resourceId);
    }

    public IntDataMap getResources(Integer[] resourceIds) throws RemoteException
    {
        IntDataMap texts = new IntDataMap();
        for (int i = 0; i < resourceIds.length; i++)
        {
            // Only ids put are kept, so the map may be smaller than the ids asked; a null array
            // throws NullPointerException.
            if (m_resources.containsKey(resourceIds[i]))
            {
                texts.put(resourceIds[i], m_resources.get(resourceIds[i]));
            }
        }
        return texts;
    }

    public OverrideContextIdList getInnerOverrideContextList()
    {
        // A new empty list on each call, so changes to it are not kept.
        return new OverrideContextIdList();
    }

    public Cypher getCypher(String useCase) throws RemoteException
    {
        // Every use case gets null.
        return null;
    }
}
