package com.dalrotia.ocg.standard.business.fareconsolidator.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/***************************************************************************************************
 * The Usage Context holds the current session and framework related information that is needed
 * to handle a Fare Consolidator systems related request.
 * It encapsulates the target system, the request object and the site context.
 ***************************************************************************************************/
public class FareConsolidatorContext
{

    String m_transactionId;
    String m_targetSystem;
    Object m_request;
    SiteContext m_siteContext;

    /**
     * Creates a new usage context
     *
     * @param targetSystem
     * @param request
     * @param siteCtx
     */
    public FareConsolidatorContext(String targetSystem, Object request, SiteContext siteCtx) 
    {
        this.m_targetSystem = targetSystem;
        this.m_request = request;
        this.m_siteContext = siteCtx;
    }

    /**
     * Creates a new usage context
     * @param transactionId
     * @param targetSystem
     * @param request
     * @param siteCtx
     */
    public FareConsolidatorContext(String transactionId, String targetSystem, Object request, SiteContext siteCtx) 
    {
        this.m_transactionId = transactionId;
        this.m_targetSystem = targetSystem;
        this.m_request = request;
        this.m_siteContext = siteCtx;
    }

    /**
     * @return the transactionId
     */
    public String getTransactionId() 
    {
        // Null when the object was built with the three-argument constructor, which leaves the
        // transaction id unset.
        return m_transactionId;
    }

    /**
     * @return the targetSystem
     */
    public String getTargetSystem() 
    {
        return m_targetSystem;
    }

    /**
     * @return the siteContext
     */
    public SiteContext getSiteContext() 
    {
        return m_siteContext;
    }

    /**
     * Returns the request exactly as it was passed to the constructor, with no type check; the
     * caller decides what type it is.
     */
    public Object getRequest()
    {
        return this.m_request;
    }

}
