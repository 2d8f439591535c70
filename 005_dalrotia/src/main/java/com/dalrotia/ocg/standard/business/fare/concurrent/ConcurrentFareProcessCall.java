/*
 * Collects fare requests as DataMaps for concurrent processing and turns the results back into a
 * DataList. addQuery clones each request map and pairs it with a ConcurrentFareSiteContext built
 * from the caller's site context before queuing it through the inherited addQuery. After
 * processing, getResponsesDataList reads the inherited m_responses list and keeps only the DataMap
 * payloads of ConcurrentFaringResponse entries. getConcurrentProcessReciever returns the fully
 * qualified name of ConcurrentFareProcessReceiver.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class ConcurrentFareProcessCall extends ConcurrentFaringProcessCall
{
    private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFareProcessCall.class);
    
    protected static final String CONCURRENT_FARE_PROCESS_RECEIVER = 
        "com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessReceiver";

    /**
     * Default constructor for ConcurrentFareProcessCall.
     * 
     */
    public ConcurrentFareProcessCall()
    {
        super();
    }
    
    /**
     * Constructor for ConcurrentFareProcessCall.
     * 
     * @param processType 
     */
    public ConcurrentFareProcessCall(String processType)
    {
        super(processType);
    }
    
    /**
     * Adds a copy of the fare request, run with the given site context.
     * 
     * @param fareRequest
     * @param siteContext
     */
    public void addQuery(DataMap fareRequest, SiteContext siteContext)
    {
        if (s_logger.isInfoEnabled()) s_logger.info("addQuery(DataMap fareRequest, SiteContext siteContext)");
        // The request map is cloned before queuing, and the site context is wrapped in a
        // ConcurrentFareSiteContext rather than passed as is.
        addQuery(new ConcurrentFareRequest((DataMap)fareRequest.clone(),new ConcurrentFareSiteContext(siteContext)));
    }
    
    public DataList getResponsesDataList()
    {
        DataList dmResponsesDataList = new DataList();
        
        Iterator i = m_responses.iterator();
        
        while (i.hasNext())
        {
            Response response = (Response)i.next();
            
            // Responses of other types, and faring responses whose payload is null or not a
            // DataMap, such as one where the receiver recorded only an exception, are skipped, so
            // the list can be shorter than the number of queries.
            if (response instanceof ConcurrentFaringResponse)
            {
                Object responseObject = ((ConcurrentFaringResponse)response).getResponse();
                
                if (responseObject != null && responseObject instanceof DataMap) 
                {
                    dmResponsesDataList.add((DataMap)responseObject);
                }
            }
        }
        
        return dmResponsesDataList;
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFaringProcessCall#getConcurrentProcessReciever()
     */
    protected String getConcurrentProcessReciever()
    {
        // Same value as the CONCURRENT_FARE_PROCESS_RECEIVER constant.
        return "com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessReceiver";
    }
    
}
