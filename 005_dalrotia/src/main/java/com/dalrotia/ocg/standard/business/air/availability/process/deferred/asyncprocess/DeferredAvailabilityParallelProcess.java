/*
 * Runs deferred availability requests by calling their receivers in turn on the current thread and
 * gathering the responses into a ConcurrentCallResult. init stores a single setup Request, and
 * runStep wraps that request's AirAvailabilityDeferredProcessRequest in an asynchronous request
 * addressed to its final destination. It then passes the result to parallelSteps, which loads each
 * receiver class by name, runs its pre-process, process and post-process hooks, and wraps each
 * response with its request. init must run before runStep; otherwise runStep returns null.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.asyncprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncFactory;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.ConcurrentCallResult;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.ParallelProcess;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Result;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.ResultImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A parallel process on availability calls. This specific
 * {@link ParallelProcess} processes {@link Request} objects, each embedding an
 * {@link AirAvailabilityDeferredProcessRequest}.
 * 
 */
public class DeferredAvailabilityParallelProcess extends ParallelProcess
{
	protected static final String DEFAULT_AIR_AVAIL_PARALLEL_INTERNAL_NAME_SPACE = "air_availability";
	private static Logger s_logger = LoggerFactory.getLogger(DeferredAvailabilityParallelProcess.class);
	
	/**
	 * Set by init to a one-element list, so each step handles exactly one request.
	 */
	private List m_concurrentRequests;
	
	public void init(Request setupParam) throws FatalException
    {
		m_concurrentRequests = Collections.singletonList(setupParam);
    }


	public void release() throws FatalException
    {
    }


	public Result runStep() throws FatalException
    {
        Result result = null;
        if (m_concurrentRequests != null)
        {
        	// The asynchronous requests are paired with the stored ones by index and take the
        	// business payload and destination from them.
        	List parallelRequests = AsyncFactory.createParallelRequests(m_concurrentRequests.size());
        	for (int requestIdx=0; requestIdx < m_concurrentRequests.size(); requestIdx++)
        	{
        		Request asyncRequest = (Request) parallelRequests.get(requestIdx);
        		Request processRequest = (Request) m_concurrentRequests.get(requestIdx); 
        		AirAvailabilityDeferredProcessRequest businessRequest = (AirAvailabilityDeferredProcessRequest) processRequest.getRequest();
        		asyncRequest.setRequest(businessRequest);
    			asyncRequest.setDestination(businessRequest.getFinalDestination());
    		}
    		
    		result = new ResultImpl();
    		if (parallelRequests != null)
            {
                try
                {
                    // A MaximumLoadException is rethrown as a FatalException, so callers only need
                    // to handle the fatal type.
                    result.setResult(parallelSteps(parallelRequests));
                }
                catch (MaximumLoadException exception)
                {
                    if (s_logger.isWarnEnabled())
                    {
                        s_logger.warn("DeferredAvailabilityParallelProcess.runStep() : maximum load reached!");
                    }
                    throw new FatalException("Maximum load reached! Unable to execute parallel steps!", exception);
                }
            }
            else
            {
                result.setResult(new ConcurrentCallResult(0));
            }
    		// The result is marked finished after one pass, because everything runs inside this
    		// single step.
    		result.setFinished();
        }
        else
        {
            if (s_logger.isDebugEnabled())
            {
                s_logger.debug("DeferredAvailabilityParallelProcess.runStep() : trying to execute inexistent (null) request.");
            }
        }
        return result;
    }

	   /**
     * Executes the given requests by invoking their receivers one after another.
     * 
     * @param requests The requests to be processed.
     * @return the result of the execution of the requests.
     * @throws FatalException
     * @throws MaximumLoadException 
     */
    public ConcurrentCallResult parallelSteps(List requests) throws FatalException, MaximumLoadException
	    {
		
		if (s_logger.isDebugEnabled())
		{
		    // The text says "in //", but the loop below handles the requests one after another on
		    // the calling thread.
		    s_logger.debug("Launching " + (requests == null ? 0 : requests.size()) + " requests in // using " + getInternalSenderNameSpace() + "...");
		}
	
		Sender sender = null;
		List results = null;
		
	    if (requests != null && !requests.isEmpty())
		{
	    	results = new ArrayList();
			/* use a simple mechanism : launch Receiver instances. */
	    	for (Iterator processRequests = requests.iterator(); processRequests.hasNext();)
	    	{
	    		Request processRequest = (Request) processRequests.next();
	    		
	    		try
				{
					// A new receiver is created by reflection for each request from its
					// destination class name, which needs a public no-argument constructor.
					Receiver receiver = (Receiver) Class.forName(processRequest.getDestination()).newInstance();
					receiver.preProcess();
					Response response = receiver.process(processRequest);
					receiver.postProcess();
					results.add(Factory.createResponse(response, processRequest));
				}
				catch (ClassNotFoundException ex)
				{
					if (s_logger.isDebugEnabled())
					{
						s_logger.debug("getReceiverInstance() : failed to instantiate receiver class: "
								+ processRequest.getDestination());
					}
					// Any failure to load or create a receiver stops the loop, and the responses
					// already gathered are discarded with it.
					throw new FatalException("Failed to instantiate receiver class", ex);
				}
				catch (IllegalAccessException ex)
				{
					if (s_logger.isDebugEnabled())
					{
						s_logger.debug("getReceiverInstance() : failed to access receiver class: "
								+ processRequest.getDestination());
					}
					throw new FatalException("Failed to access receiver class", ex);
				}
				catch (InstantiationException ex)
				{
					if (s_logger.isDebugEnabled())
					{
						s_logger.debug("getReceiverInstance() : failed instantiaiton process: " + processRequest.getDestination());
					}
					throw new FatalException("Failed instantiaiton process", ex);
				}
				
	    	}
		}
	    
	    ConcurrentCallResult res = new ConcurrentCallResult();
	    int size = (requests == null ? 0 : requests.size());
	    // Records the number of requests given, even when the result list is left empty; for a
	    // null or empty list the count is 0 and no result is set.
	    res.setNbOfParallelTaskLaunched(size);
	    if (results != null && !results.isEmpty())
	    {
		res.setResult((Serializable) results);
	    }
	    if (s_logger.isDebugEnabled())
	    {
		s_logger.debug("Done.");
	    }
	    return res;
	    }

	    /**
	     * Returns the internal sender name space.
	     * 
	     * @return the internal sender name space.
	     */
	    protected String getInternalSenderNameSpace()
	    {
		return DEFAULT_AIR_AVAIL_PARALLEL_INTERNAL_NAME_SPACE;
	    }

}
