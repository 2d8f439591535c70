/*
 * Implements every SiteContext and ParameterContext method by forwarding it, with the same
 * arguments and exceptions, to the wrapped context in m_siteContext. Subclasses redefine only the
 * calls they change and inherit the rest, so OverrideFacadeImpl and SiteContextHelper each offer
 * the whole interface. Facades can wrap other facades; a call then passes down the chain until
 * some layer answers it.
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

/**
 * A site context that answers through another one. It is the base of the contexts that change
 * some answers of a site context (see OverrideFacadeImpl).
 */
public class SiteContextFacade implements SiteContext
{
    /**
     * The wrapped context. It is protected so that subclasses can call it directly and bypass
     * their own redefined methods. It is set once by the constructor and never checked for null,
     * so a null context fails on the first forwarded call.
     */
    protected SiteContext m_siteContext;

    /**
     * @param siteContext The site context answering the calls
     */
    public SiteContextFacade(SiteContext siteContext)
    {
        // Keeps the reference as given, so several facades can share one wrapped context.
        m_siteContext = siteContext;
    }

    public String getSiteId() throws RemoteException
    {
        return m_siteContext.getSiteId();
    }

    public String getLanguageId() throws RemoteException
    {
        return m_siteContext.getLanguageId();
    }

    /**
     * Forwards the one-argument form as it is instead of passing true, so the wrapped context
     * applies its own default.
     */
    public String getStringParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getStringParameter(key);
    }

    /**
     * The flag goes down unchanged, so a read that excludes overrides excludes them through every
     * layer.
     */
    public String getStringParameter(String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getStringParameter(key, isParameterOverrideAllowed);
    }

    public Integer getIntegerParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getIntegerParameter(key);
    }

    public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getIntegerParameter(key, isParameterOverrideAllowed);
    }

    public Boolean getBooleanParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getBooleanParameter(key);
    }

    public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getBooleanParameter(key, isParameterOverrideAllowed);
    }

    /**
     * Float has no flagged form in ParameterContext, so this one call is the only path for floats.
     */
    public Float getFloatParameter(String key) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getFloatParameter(key);
    }

    /**
     * The plural getters are forwarded as single calls, so a subclass that redefines the single
     * getters does not change them; OverrideFacadeImpl redefines neither of these two.
     */
    public DataMap getIntegerParameters(String[] keys) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getIntegerParameters(keys);
    }

    public DataMap getBooleanParameters(String[] keys) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getBooleanParameters(keys);
    }

    /**
     * Returns the wrapped context's own map; OverrideFacadeImpl then writes its overrides into
     * that map.
     */
    public DataMap getParameters(String[] keys) throws RemoteException
    {
        return m_siteContext.getParameters(keys);
    }

    public DataList getList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getList(storeProc);
    }

    public DataList getList(String storeProc, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getList(storeProc, isParameterOverrideAllowed);
    }

    /**
     * Merged lists and row lookups within lists are forwarded as they are, so list overrides in
     * OverrideFacadeImpl do not reach them.
     */
    public DataList getMergedList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getMergedList(storeProc);
    }

    public String getStringFromList(String storeProc, String key) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getStringFromList(storeProc, key);
    }

    public DataList getListFromList(String storeProc, String key) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getListFromList(storeProc, key);
    }

    public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getListFromList(storeProc, key, isParameterOverrideAllowed);
    }

    /**
     * The property and inheritance queries describe the wrapped context's data. Neither
     * OverrideFacadeImpl nor SiteContextHelper redefines them, so they ignore overrides and still
     * throw as declared.
     */
    public DataMap getParameterProperties(String parameterKey) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getParameterProperties(parameterKey);
    }

    public DataMap getParametersProperties(String[] parameterKey) throws RemoteException
    {
        return m_siteContext.getParametersProperties(parameterKey);
    }

    public DataMap getParametersProperties(String listName, String[] parameterKey) throws RemoteException
    {
        return m_siteContext.getParametersProperties(listName, parameterKey);
    }

    public DataMap getListProperties(String storeProc) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.getListProperties(storeProc);
    }

    public DataMap isParameterValueInherited(String parameterKey) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.isParameterValueInherited(parameterKey);
    }

    public DataMap isListValueInherited(String storeProc) throws KeyNotFoundException, RemoteException
    {
        return m_siteContext.isListValueInherited(storeProc);
    }

    /**
     * Error and resource lookups are forwarded unchanged and raise IdNotFoundException for an
     * unknown id, as declared.
     */
    public String getError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        return m_siteContext.getError(errorId);
    }

    public String getRawError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        return m_siteContext.getRawError(errorId);
    }

    public DataMap getSeverityError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        return m_siteContext.getSeverityError(errorId);
    }

    public IntDataMap getErrors(Integer[] errorId) throws RemoteException
    {
        return m_siteContext.getErrors(errorId);
    }

    public String getResource(Integer resourceId) throws IdNotFoundException, RemoteException
    {
        return m_siteContext.getResource(resourceId);
    }

    public IntDataMap getResources(Integer[] resourceIds) throws RemoteException
    {
        return m_siteContext.getResources(resourceIds);
    }

    /**
     * Returns the override ids of the wrapped context; the facade adds none of its own.
     */
    public OverrideContextIdList getInnerOverrideContextList()
    {
        return m_siteContext.getInnerOverrideContextList();
    }

    /**
     * Forwarded as is, so the cypher returned is the wrapped context's.
     */
    public Cypher getCypher(String useCase) throws RemoteException
    {
        return m_siteContext.getCypher(useCase);
    }
}
