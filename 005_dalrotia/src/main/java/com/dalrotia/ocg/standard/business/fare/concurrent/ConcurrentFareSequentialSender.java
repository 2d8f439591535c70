/*
 * Implements the Sender contract by running the requests one after another through a
 * ReceiverManager, instead of dispatching them in parallel. The list-returning execute variants
 * all funnel into the three-argument version, which collects non-null responses, passes each to
 * the optional ProcessResponse callback and enforces an overall timeout checked between requests.
 * The variants without a response list throw UnsupportedOperationException, and open and close do
 * nothing.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.ReceiverManager;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sender implementation executing the various Faring Requests sequentially.
 * 
 */
public class ConcurrentFareSequentialSender implements Sender
{
    /**
     * One manager per sender, shared by every execute call on this instance.
     */
    protected ReceiverManager manager = null;
    
    public ConcurrentFareSequentialSender()
    {
        manager = new ReceiverManager();
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List, com.dalrotia.ocg.util.concurrent.ProcessResponse)
     */
    public List execute(List requests, ProcessResponse processresponse) throws FatalException,
            TimeOutException, MaximumLoadException
    {
       // A timeout of -1 disables the time limit.
       return execute(requests, processresponse,-1);
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List, com.dalrotia.ocg.util.concurrent.ProcessResponse, long)
     */
    public List execute(List requests, ProcessResponse processresponse, long timeout)
            throws TimeOutException, FatalException, MaximumLoadException
    {
        List responses = new ArrayList();
        // The timeout counts from this start for the whole batch, not per request.
        long startTimeMillis = System.currentTimeMillis();
        
        Iterator i = requests.iterator();
        // The time check runs before each request, so a running request is never cut short: with a
        // 500 ms timeout and a first request taking 700 ms, the second never starts and the
        // TimeOutException carries the one response gathered so far.
        while (i.hasNext())
        {
            // a negative timeout means no time limit
            if (timeout >= 0 && System.currentTimeMillis() > startTimeMillis + timeout)
                throw new TimeOutException(responses);
            
            Request request = (Request)i.next();
            Response response = manager.process(request);
            
            // Null responses are dropped, so the returned list can be shorter than the request
            // list and positions need not line up.
            if (response != null)
            {
                // The callback sees each response before it is added, in request order.
                if (processresponse != null)
                    processresponse.process(response);
                
                responses.add(response);
            }
        }
        
        return responses;
        
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List)
     */
    public void execute(List requests) throws FatalException, MaximumLoadException
    {
        throw new UnsupportedOperationException("Method not yet implemented");
        
    }

    public List execute(List requests, ProcessResponse processresponse, long timeout, int queueIndex)
            throws TimeOutException, FatalException, MaximumLoadException
    {
        // The queue index is ignored; all work goes through the single sequential path.
        return execute(requests, processresponse, timeout);
    }

    public void execute(List requests, int queueIndex) throws FatalException,
            MaximumLoadException
    {
        throw new UnsupportedOperationException("Method not implemented yet.");
        
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Sender#open()
     */
    public void open() throws FatalException
    {
        // no open to do    
    }

    /**
     * The queue index is ignored, as in the other indexed variants.
     */
    public void open(int queueIndex) throws FatalException
    {
        // no open to do    
    }

    /**
     * @see com.dalrotia.ocg.util.concurrent.Sender#close()
     */
    public void close()
    {
        // no close to do
        
    }

    public void close(int index)
    {
        // no close to do
    }

}
