package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * This class belongs to farseller business layer and contains the basic structure of the Context, it contains:
 * m_errorList: Containing all the errors that occurred during a process request.
 * m_siteContext: Containing all the configuration variables.
 * 
 */
public class Context {

    /**
     * Structure containing the configuration variables.
     */
    protected SiteContext m_siteContext = null;

    /**
     * Structure containing all the errors occurred during the business process.
     */
    protected ErrorList m_errorList = null;

    /**
     * Construct a new <code>Context</code>.
     * 
     * @param siteContext
     *            input <code>SiteContext</code> object to use.
     */
    public Context(SiteContext siteContext) {
        // Each context starts with its own empty error list. getErrorList() returns this same
        // instance, so callers add errors to it directly.
        m_errorList = new ErrorList();
        m_siteContext = siteContext;
    }

    /**
     * Returns <code>SiteContext</code> object.
     * 
     * @return <code>SiteContext</code> object.
     */
    public SiteContext getSiteContext() {
        return m_siteContext;
    }

    /**
     * Returns <code>ErrorList</code> object.
     * 
     * @return <code>ErrorList</code> object.
     */
    public ErrorList getErrorList() {
        return m_errorList;
    }
}
