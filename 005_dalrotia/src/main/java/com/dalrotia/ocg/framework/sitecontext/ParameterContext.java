/*
 * Declares the read-only and remotely callable parameter API that SiteContext extends and
 * SiteContextFacade forwards method by method. Most typed getters come in pairs: a one-argument
 * form and one that takes isParameterOverrideAllowed, and OverrideFacadeImpl treats the
 * one-argument form as passing true. Every method may throw RemoteException, and the interface is
 * Serializable.
 */
package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The parameters and global lists of a site, in one language. A parameter or list that the site
 * does not define raises KeyNotFoundException. The overloads taking isParameterOverrideAllowed
 * say whether an overriding context may answer in place of the site.
 */
public interface ParameterContext extends Serializable
{
    /** @return the site code */
    public String getSiteId() throws RemoteException;

    /** @return the language code */
    public String getLanguageId() throws RemoteException;

    /**
     * One-argument String getter; in OverrideFacadeImpl it behaves like the flagged form called
     * with true.
     */
    public String getStringParameter(String key) throws KeyNotFoundException, RemoteException;

    /**
     * OverrideFacadeImpl and SiteContextFacade pass this flag down unchanged, so every layer of
     * wrapping keeps to it.
     */
    public String getStringParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException;

    /**
     * In OverrideFacadeImpl, an override string is parsed here with Integer.valueOf.
     */
    public Integer getIntegerParameter(String key) throws KeyNotFoundException, RemoteException;

    /**
     * Flagged Integer getter; with false, OverrideFacadeImpl skips the overrides and passes false
     * on.
     */
    public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException;

    /**
     * In OverrideFacadeImpl, an override string is converted here to a Boolean.
     */
    public Boolean getBooleanParameter(String key) throws KeyNotFoundException, RemoteException;

    /**
     * Flagged Boolean getter; it is forwarded with the flag unchanged, like the other flagged
     * getters.
     */
    public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException;

    /**
     * This getter has no flagged form, so OverrideFacadeImpl applies its overrides here
     * unconditionally.
     */
    public Float getFloatParameter(String key) throws KeyNotFoundException, RemoteException;

    /** @return the Integer values of the keys the site defines */
    public DataMap getIntegerParameters(String[] keys) throws KeyNotFoundException, RemoteException;

    /** @return the Boolean values of the keys the site defines */
    public DataMap getBooleanParameters(String[] keys) throws KeyNotFoundException, RemoteException;

    /** @return the String values of the keys the site defines; the others are left out */
    public DataMap getParameters(String[] keys) throws RemoteException;

    /** @return the global list; each row is a DataList */
    public DataList getList(String storeProc) throws KeyNotFoundException, RemoteException;

    /**
     * Flagged list getter; with false, OverrideFacadeImpl skips its list overrides and passes
     * false on.
     */
    public DataList getList(String storeProc, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException;

    /** @return the global list of the site merged with the lists of its parent sites */
    public DataList getMergedList(String storeProc) throws KeyNotFoundException, RemoteException;

    /** @return the second column of the first row of the list whose first column is key, or null */
    public String getStringFromList(String storeProc, String key)
        throws KeyNotFoundException, RemoteException;

    /** @return the first row of the list whose first column is key, or null */
    public DataList getListFromList(String storeProc, String key)
        throws KeyNotFoundException, RemoteException;

    /**
     * Flagged form of the row lookup; the facades forward it with the flag unchanged.
     */
    public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException;

    /** @return the properties (type, site it comes from...) of a parameter */
    public DataMap getParameterProperties(String parameterKey) throws KeyNotFoundException, RemoteException;

    /**
     * Reads the properties of several keys in one call; unlike the single-key form, it declares
     * only RemoteException.
     */
    public DataMap getParametersProperties(String[] parameterKey) throws RemoteException;

    /**
     * Same as the previous method, but also takes a list name besides the keys.
     */
    public DataMap getParametersProperties(String listName, String[] parameterKey) throws RemoteException;

    /**
     * Counterpart of getParameterProperties for a global list.
     */
    public DataMap getListProperties(String storeProc) throws KeyNotFoundException, RemoteException;

    /**
     * Both inheritance checks return a DataMap rather than a boolean, and both declare
     * KeyNotFoundException.
     */
    public DataMap isParameterValueInherited(String parameterKey) throws KeyNotFoundException, RemoteException;

    public DataMap isListValueInherited(String storeProc) throws KeyNotFoundException, RemoteException;
}
