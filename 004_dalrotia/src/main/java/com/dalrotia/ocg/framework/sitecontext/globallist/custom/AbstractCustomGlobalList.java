/*
 * Base class for global lists built in code: a subclass gets its configuration attributes and name
 * at construction, builds its rows in buildList, and declares through the register methods what
 * site data it reads. Its helpers fetch other lists and boolean parameters from the site context
 * of the given site and language. That site context is found anew through ServiceLocator on each
 * call, and remote and lookup failures become a SiteContextException carrying the key. LogBuffer
 * and isInfoEnabled let a subclass build one information message and log it under this base
 * class's logger.
 */
package com.dalrotia.ocg.framework.sitecontext.globallist.custom;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContextException;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

/**
 * Base of the global lists that are built in code rather than read from the site database. A
 * custom list is declared in the configuration with its class and its attributes; it is built per
 * site and language by buildList, and names the lists, parameters and resources of the site that
 * it reads.
 */
public abstract class AbstractCustomGlobalList
{
    private static final Logger s_logger = LoggerFactory.getLogger(AbstractCustomGlobalList.class);

    /** The attributes of the list in the configuration. */
    protected DataMap m_listConfig;

    /** The name of the list (its attribute "name"). */
    protected String m_listName;

    /**
     * @param listConfig The attributes of the list in the configuration
     */
    public AbstractCustomGlobalList(DataMap listConfig)
    {
        m_listConfig = listConfig;
        // The name is read once here; newLogBuffer uses it in the log prefix.
        m_listName = listConfig.getString("name");
    }

    /**
     * @return the list for the site and language; each row is a DataList
     */
    public abstract DataList buildList(SiteLangPK pk) throws SiteContextException;

    /**
     * @return the global lists that buildList reads, or null
     */
    public abstract String[] registerLists();

    /**
     * @return the site parameters that the list reads, or null
     */
    public abstract String[] registerParameters();

    /**
     * @return the resources that the list reads, or null
     */
    public abstract Integer[] registerResources();

    /**
     * @return true if the list may be built for the site; every site by default
     */
    public boolean allowed(SiteLangPK pk)
    {
        return true;
    }

    /**
     * @return the global list name of the site
     */
    protected DataList getList(SiteLangPK pk, String name) throws KeyNotFoundException, SiteContextException
    {
        try
        {
            // A KeyNotFoundException for an unknown list name passes through unchanged; only a
            // RemoteException is wrapped, with the key and the list name in the message.
            return getSiteContext(pk).getList(name);
        }
        catch (java.rmi.RemoteException e)
        {
            throw new SiteContextException(pk + ". Cannot read the list " + name, e);
        }
    }

    /**
     * @return the boolean parameter key of the site
     */
    protected Boolean getBooleanParameter(SiteLangPK pk, String key) throws KeyNotFoundException, SiteContextException
    {
        try
        {
            return getSiteContext(pk).getBooleanParameter(key);
        }
        catch (java.rmi.RemoteException e)
        {
            throw new SiteContextException(pk + ". Cannot read the parameter " + key, e);
        }
    }

    private static SiteContext getSiteContext(SiteLangPK pk) throws SiteContextException
    {
        try
        {
            // Any failure of the lookup, checked or not, becomes a SiteContextException that keeps
            // the original exception as its cause.
            return (SiteContext) ServiceLocator.locateService("SiteContext", pk);
        }
        catch (Exception e)
        {
            throw new SiteContextException(pk + ". No site context", e);
        }
    }

    /**
     * @return true if the information messages of the lists are logged
     */
    protected boolean isInfoEnabled()
    {
        // Lets a subclass skip building a message when the information level is off.
        return s_logger.isInfoEnabled();
    }

    /**
     * @return a log message about the building of this list for the site
     */
    protected LogBuffer newLogBuffer(SiteLangPK pk)
    {
        // For a list named Cities, the message starts with the key's text followed by ". Global
        // list Cities. ", and appended text follows that prefix.
        return new LogBuffer(pk + ". Global list " + m_listName + ". ");
    }

    /**
     * A log message built piece by piece.
     */
    protected static class LogBuffer
    {
        private StringBuffer m_message;

        LogBuffer(String prefix)
        {
            m_message = new StringBuffer(prefix);
        }

        /**
         * Adds text to the message.
         */
        public LogBuffer append(String text)
        {
            m_message.append(text);
            // Returns this so that several appends can be chained before logInfo.
            return this;
        }

        /**
         * Logs the message at the information level.
         */
        public void logInfo()
        {
            s_logger.info(m_message.toString());
        }
    }
}
