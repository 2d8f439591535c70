/*
 * Handles one queued fare request: it unwraps the ConcurrentFareRequest from the
 * ConcurrentFaringProcessRequest, lets ProcessFareDispatcher pick a ProcessFare for the request
 * map and site context, runs it and stores the result as a DataMap in a ConcurrentFaringResponse.
 * Exceptions from running the fare and converting its result are recorded on the response rather
 * than thrown. preProcess and postProcess only log.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.fare.ProcessFareDispatcher;
import com.dalrotia.ocg.standard.business.fare.ProcessSplitConcurrentFare;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ConcurrentFareProcessReceiver implements Receiver
{
    private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFareProcessReceiver.class); 
    
    /**
     * Default constructor for ConcurrentFareProcessReceiver.
     * 
     */
    public ConcurrentFareProcessReceiver()
    {
        super();
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
     */
    public void preProcess()
    {
        if (s_logger.isInfoEnabled()) s_logger.info("preProcess()");
    }

    /**
     * process method.
     * 
     * @param request
     * 
     * @return com.dalrotia.ocg.util.concurrent.Response
     */
    public Response process(Request request)
    {
        if (s_logger.isInfoEnabled()) s_logger.info("process(Request request)");
        ConcurrentFaringResponse concurrentFaringResponse = new ConcurrentFaringResponse();
        // Both casts assume a ConcurrentFaringProcessRequest wrapping a ConcurrentFareRequest; any
        // other request type fails here with a ClassCastException, outside the try below.
        ConcurrentFaringProcessRequest concurrentFaringProcessRequest = (ConcurrentFaringProcessRequest)request;
        ConcurrentFareRequest concurrentFareRequest = (ConcurrentFareRequest)concurrentFaringProcessRequest.getRequest();
        DataMap processFareRequest = concurrentFareRequest.getFareRequest();
        SiteContext siteContext = concurrentFareRequest.getSiteContext();
        // A new dispatcher is created for every request rather than shared.
        ProcessFareDispatcher dispatcher = new ProcessFareDispatcher();
        ProcessFare processFare = dispatcher.getProcessFare(processFareRequest, siteContext);
        // Set before the branch so every returned response, successful or not, can be matched to
        // its request.
        concurrentFaringResponse.setRequest(concurrentFaringProcessRequest);
        
        // A split concurrent fare would call back into concurrent processing without end, so it is
        // refused with an exception on the response instead of being run.
        if (processFare instanceof ProcessSplitConcurrentFare)
        {
            // recursive call is avoided
            concurrentFaringResponse.setException(new ConcurrentFareProcessCallException(
                    "Infinite recursive call to ProcessSplitConcurrentFare"));
        }
        else
        {
            try
            {
                FareBeanResponseInterface processFareResponse = dispatcher.process(processFare, processFareRequest, siteContext);
                // Converted to a DataMap here because
                // ConcurrentFareProcessCall.getResponsesDataList keeps only DataMap payloads.
                concurrentFaringResponse.setResponse(processFareResponse.toDataMap(siteContext));
            }
            catch (Exception e)
            {
                // Any exception, including one thrown by toDataMap, means setResponse is never
                // called for this request.
                concurrentFaringResponse.setException(e);
            }
        }
        
        return concurrentFaringResponse;
        
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
     */
    public void postProcess()
    {
        if (s_logger.isInfoEnabled()) s_logger.info("postProcess()");
    }

}
