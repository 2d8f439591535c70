package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Holds the fare request map next to the site context kept by the parent. The map is stored as
 * given; addQuery passes a clone.
 */
public class ConcurrentFareRequest extends ConcurrentFaringRequest
{
        
    protected DataMap m_fareRequest = null;

    /**
     * Constructor for ConcurrentFareRequest.
     * @param fareRequest 
     * @param siteContext 
     * 
     */
    public ConcurrentFareRequest(DataMap fareRequest, SiteContext siteContext)
    {
        super(siteContext);
        m_fareRequest = fareRequest;
    }
    
    /**
     * Method getFareRequest
     * 
     * @return Returns the fareRequest.
     */
    public DataMap getFareRequest()
    {
        return m_fareRequest;
    }

    /**
     * Method setFareRequest
     * 
     * @param fareRequest The fareRequest to set.
     */
    public void setFareRequest(DataMap fareRequest)
    {
        m_fareRequest = fareRequest;
    }

}
