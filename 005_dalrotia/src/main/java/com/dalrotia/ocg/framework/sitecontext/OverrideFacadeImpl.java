/*
 * Layers local parameter and list overrides over a wrapped site context. Each getter it redefines
 * looks in the override maps first and otherwise delegates to the wrapped context with the same
 * flag; the one-argument overloads pass true, so they see overrides. Parameter overrides are
 * stored as strings and converted on each read, so one override answers the String, Integer,
 * Boolean and Float getters alike. Calls not redefined here, such as getIntegerParameters,
 * getMergedList and getStringFromList, go straight to the wrapped context through
 * SiteContextFacade and ignore the overrides.
 */
package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * A site context in which the overridden parameters read their new value; every other call is
 * answered by the wrapped context. The overloads whose isParameterOverrideAllowed is false skip
 * the overrides.
 */
public class OverrideFacadeImpl extends SiteContextFacade implements OverrideFacade
{
    /**
     * Maps a parameter key to its string value. Lookups test containsKey, so a key overridden with
     * null still counts as overridden.
     */
    private Map m_overrides = new HashMap();
    /**
     * Maps a global list name to the list that replaces it.
     */
    private Map m_listOverrides = new HashMap();

    /**
     * @param siteContext The site context whose parameters are overridden
     */
    public OverrideFacadeImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    public void overrideParameter(String key, String value)
    {
        m_overrides.put(key, value);
    }

    public void overrideList(String storeProc, DataList list)
    {
        m_listOverrides.put(storeProc, list);
    }

    public DataList getList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        return getList(storeProc, true);
    }

    public DataList getList(String storeProc, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        // With the flag false, the override is skipped and false is passed on, so the wrapped
        // layers skip theirs too.
        if (isParameterOverrideAllowed && m_listOverrides.containsKey(storeProc))
        {
            return (DataList) m_listOverrides.get(storeProc);
        }
        return m_siteContext.getList(storeProc, isParameterOverrideAllowed);
    }

    public String getStringParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return getStringParameter(key, true);
    }

    public String getStringParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        if (isParameterOverrideAllowed && m_overrides.containsKey(key))
        {
            return (String) m_overrides.get(key);
        }
        return m_siteContext.getStringParameter(key, isParameterOverrideAllowed);
    }

    public Integer getIntegerParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return getIntegerParameter(key, true);
    }

    public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        if (isParameterOverrideAllowed && m_overrides.containsKey(key))
        {
            // The stored string is parsed on each read; e.g. an override "15" reads as 15 here and
            // as "15" from getStringParameter, while "abc" throws NumberFormatException.
            return Integer.valueOf((String) m_overrides.get(key));
        }
        return m_siteContext.getIntegerParameter(key, isParameterOverrideAllowed);
    }

    public Boolean getBooleanParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return getBooleanParameter(key, true);
    }

    public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        if (isParameterOverrideAllowed && m_overrides.containsKey(key))
        {
            return Util.toBoolean((String) m_overrides.get(key));
        }
        return m_siteContext.getBooleanParameter(key, isParameterOverrideAllowed);
    }

    /**
     * Float has no flagged overload, so overrides apply here unconditionally; the string is parsed
     * with Float.valueOf.
     */
    public Float getFloatParameter(String key) throws KeyNotFoundException, RemoteException
    {
        if (m_overrides.containsKey(key))
        {
            return Float.valueOf((String) m_overrides.get(key));
        }
        return m_siteContext.getFloatParameter(key);
    }

    public DataMap getParameters(String[] keys) throws RemoteException
    {
        // Starts from the map the wrapped context returns and writes each overridden key into that
        // same map. Overridden keys thus appear even when the site does not define them.
        DataMap result = m_siteContext.getParameters(keys);
        for (int i = 0; i < keys.length; i++)
        {
            if (m_overrides.containsKey(keys[i]))
            {
                result.put(keys[i], m_overrides.get(keys[i]));
            }
        }
        return result;
    }
}
