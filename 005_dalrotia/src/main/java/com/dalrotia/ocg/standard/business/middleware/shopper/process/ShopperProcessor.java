package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.EmulatedRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.AsynchronousResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ShopperProcessor is the entry point for the Shopper Processor. It dispatches
 * the requests to either the synchronous or the asynchronous processor
 * depending on the request nature.
 * 
 */
public class ShopperProcessor implements Serializable
{
    /**
     * The serial version UID (mandatory for serializable classes)
     */
    private static final long serialVersionUID = -6772971213335868774L;

    /**
     * The class logger
     */
    private static Logger s_logger = LoggerFactory.getLogger(ShopperProcessor.class);

    /**
     * The processor context (read by processors and updated during their processing)
     */
    private ShopperProcessorContext m_context = new ShopperProcessorContext();

    /**
     * The provider process factory
     */
    private ProcessorFactory m_factory;
    
    /**
     * The only constructor needed
     * 
     * @param shopperID The shopperID for which a processor must be built which might be synchronous or asynchronous depending on the configuration for this shopper
     */
    public ShopperProcessor(String shopperID) {
        // Factories are shared per shopper ID, so all processors for the same ID use the same
        // configured classes.
        this.m_factory = ProcessorFactory.get(shopperID);
    }

    /**
     * To manage basic security issues around the processor (release it in case of exception)
     * 
     * @param configuration The shopper configuration used for the shopper processing (values from it may be used)
     * @param requests The e-commerce requests to send to providers
     * @param shopperCallBack The callback that will handle the request and the response...
     * @param allowParallelProcessing <code>true</code> to allow processing the providers in parallel, <code>false</code> otherwise
     * @return The list of responses (replaced by <code>null</code> when no response is available). This list has the same order as the requests list given in parameter.
     * @throws ProcessException In case of failure, a <code>ProcessException</code> is thrown. Depending on the type of exception, the shopper framework might identify a request as erratic
     */
    public List process(ShopperConfiguration configuration, List requests, ShopperProcessorCallBack shopperCallBack, boolean allowParallelProcessing)
        throws ProcessException
    {
        // A ProcessException releases the processors and the context before being rethrown. Other
        // exceptions propagate without release.
        try {
            return this._process(configuration, requests, shopperCallBack, allowParallelProcessing);
        } catch (ProcessException e) {
            this.release();
            throw e;
        }
    }

    /**
     * To process a list of requests with the appropriate asynchronous or synchronous processor and to generate the adequate response.
     * 
     * @param configuration The shopper configuration used for the shopper processing (values from it may be used)
     * @param requests The e-commerce requests to send to providers
     * @param shopperCallBack The callback that will handle the request and the response...
     * @param allowParallelProcessing <code>true</code> to allow processing the providers in parallel, <code>false</code> otherwise
     * @return The list of responses (replaced by <code>null</code> when no response is available). This list has the same order as the requests list given in parameter.
     * @throws ProcessException In case of failure, a <code>ProcessException</code> is thrown. Depending on the type of exception, the shopper framework might identify a request as erratic.
     */
    private List _process(ShopperConfiguration configuration, List requests, ShopperProcessorCallBack shopperCallBack, boolean allowParallelProcessing)
        throws ProcessException
    {
        // Null or empty input is logged and gives an empty list, not an exception.
        if (requests != null && !requests.isEmpty()) {
            long start = new java.util.Date().getTime();
            // process the request
            // 1. build emulated, synchronous and asynchronous request lists that can handle
            // null asynchronous processor...
            LinkedList emulatedRequests = new LinkedList(), asynchRequests = new LinkedList(), synchRequests = new LinkedList();
            // mirror information on indexes (position of each request in the initial list)
            LinkedList emulatedRequestsIndexes = new LinkedList(), asynchRequestsIndexes = new LinkedList(), synchRequestsIndexes = new LinkedList();
            int i = 0;
            // i is the position in the caller's list. Each sub-list keeps a parallel index list so
            // responses can later be put back at those positions.
            for (Iterator it = requests.iterator(); it.hasNext(); i++) {
                ShopperProcessorRequest request = (ShopperProcessorRequest) it.next();
                if (request instanceof EmulatedRequest) {
                    emulatedRequests.add(request);
                    emulatedRequestsIndexes.add(i);
                }
                else if (request instanceof AsynchronousRequest) {
                    asynchRequests.add(request);
                    // Asynchronous requests are prepared through their embedded request, which is
                    // also what gets sent if no asynchronous processor is configured.
                    asynchRequestsIndexes.add(i);
                    // enable asynchronous process
                    ((AsynchronousRequest) request).getEmbeddedRequest().prepare(this.m_context);
                }
                else {
                    // synchronous request
                    synchRequests.add(request);
                    // Anything neither emulated nor asynchronous must be a ServiceRequest, or the
                    // cast fails.
                    synchRequestsIndexes.add(i);
                    ((ServiceRequest) request).prepare(this.m_context);
                }
            }
            // Without an asynchronous processor, asynchronous requests go to the synchronous
            // processor as their embedded request and keep their original positions.
            if (!this.m_factory.hasAsynchronousProcessor()) {
                // Merge both async and sync request lists
                for (Iterator itReq = asynchRequests.iterator(), itIndex = asynchRequestsIndexes.iterator(); itReq.hasNext();) {
                    synchRequests.add(((AsynchronousRequest) itReq.next()).getEmbeddedRequest());
                    synchRequestsIndexes.add(itIndex.next());
                }
                // reset async stuff
                asynchRequests.clear();
                asynchRequestsIndexes.clear();
            }
            // Emulated requests are appended after all others. j is the position in
            // emulatedRequests, which EmulatedRequestHandler reads back from the dummy response.
            int j = 0;
            for (Iterator itReq = emulatedRequests.iterator(), itIndex = emulatedRequestsIndexes.iterator(); itReq.hasNext(); j++) {
                EmulatedRequest req = (EmulatedRequest) itReq.next();
                Integer index = (Integer) itIndex.next();
                synchRequests.add(req.getServiceRequestToSend(j));
                synchRequestsIndexes.add(index);
            }
            // The callback is wrapped only when emulated requests exist, with the caller's
            // callback as successor.
            if (!emulatedRequests.isEmpty()) {
                // At least one emulated request: the callback must be enhanced
                // to finalize responses
                shopperCallBack = new EmulatedRequestHandler(shopperCallBack, emulatedRequests);
            }
            // 2. send the process calls
            // 2.1 asynchronous requests
            AsynchronousProcessor asynchProcessor = null;
            List asynchResponses = null;
            if (!asynchRequests.isEmpty()) {
                asynchProcessor = this.m_factory.newAsynchronousProcessor();
                asynchResponses = asynchProcessor.send(asynchRequests, shopperCallBack, this.m_context);
            }
            // 2.2 synchronous requests
            List synchResponses = null;
            if (!synchRequests.isEmpty()) {
                SynchronousProcessor synchProcessor = this.m_factory.newSynchronousProcessor();
                if (synchProcessor == null) {
                    // No Synchronous process even though there are some
                    // synchronous requests !
                    throw new ProcessException("Unable to send synchronous requests: no synchronous processor configured. Please check your configuration in beEnv.");
                }
                // Parallel processing needs both the caller flag and the configuration. Because of
                // short-circuiting, configuration is read only when the flag is true.
                synchResponses = synchProcessor.send(synchRequests, shopperCallBack, allowParallelProcessing && configuration.isParallelProcessingAllowed(), this.m_context);
            }
            // 3. check asynchronous responses
            if (!asynchRequests.isEmpty()) {
                // Tokens are passed to check in the same order as asynchResponses, so results can
                // be matched back by position.
                List tokens = new ArrayList(asynchResponses.size());
                for (Iterator it = asynchResponses.iterator(); it.hasNext();) {
                    tokens.add(((AsynchronousResponse) it.next()).getAsynchronousContext());
                }
                List newAsynchResponses = asynchProcessor.check(tokens, shopperCallBack, this.m_context);
                // Replace the asynchronous response of the initial call (ping)
                // by the one obtained from the polling
                for (i = newAsynchResponses.size() - 1; i >= 0; i--) {
                    ServiceResponse r = (ServiceResponse) newAsynchResponses.get(i);
                    if (r != null) {
                        asynchResponses.set(i, r);
                    }
                }
            }
            // 4. Assemble the responses back in the initial requests order
            {
                long end = new java.util.Date().getTime();
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("Shopper Framework Processor time: " + (end - start) + "ms.");
                }
            }
            // Each slot pairs the original request with its response, initially null, in input
            // order. The result is returned as a fixed-size list backed by this array.
            Pair result[] = new Pair[requests.size()];
            i = 0;
            for (Iterator it = requests.iterator(); it.hasNext(); i++) {
                result[i] = new Pair(it.next(), null);
            }
            if( synchResponses != null ) {
	            // Responses are matched to indexes by position, so the synchronous processor must
	            // return them in the order of synchRequests.
	            for (Iterator itIndex = synchRequestsIndexes.iterator(), itResp = synchResponses.iterator(); itIndex.hasNext();) {
	                // Each synchronous response and its request must be non-null, since both are
	                // dereferenced here.
	                ServiceResponse response = (ServiceResponse) itResp.next();
					// 4.1 finalize the synchronous / emulated request
					response.getRequest().finalize(this.m_context);
	                result[((Integer) itIndex.next()).intValue()].setSecond(response);
	            }
            }
            if( asynchResponses != null ) {
	            for (Iterator itIndex = asynchRequestsIndexes.iterator(), itResp = asynchResponses.iterator(); itIndex.hasNext();) {
	                // Every slot is stored, but only ServiceResponses that carry a request are
	                // finalized. Pending AsynchronousResponse objects are left as they are.
	                Object response = itResp.next();
					// 4.2 finalize the asynchronous request when a service response is available
	                if (response instanceof ServiceResponse && ((ServiceResponse) response).getRequest() != null) {
	                    ((ServiceResponse) response).getRequest().finalize(this.m_context);
	                }
	                result[((Integer) itIndex.next()).intValue()].setSecond(response);
	            }
            }
            // 5. Return the expected result
            return Arrays.asList(result);
        }
        if (s_logger.isErrorEnabled()) {
            s_logger.error("Null or empty list of requests given to the ShopperProcessor.");
        }
        return new LinkedList();
    }

    /**
     * To check asynchronously new responses of a list of requests sent with an <code>AsynchronousProcessor</code>.
     * 
     * @param asynchContexts The asynchronous contexts of the requests to check
     * @param shopperCallBack The callback that will handle the request and the response
     * @return The list of responses (replaced by <code>null</code> when no response is available). This list has the same order as the contexts list given in parameter.
     * @throws ProcessException In case of failure, a <code>ProcessException</code> is thrown.
     */
	public List poll(List asynchContexts, ShopperProcessorCallBack shopperCallBack) throws ProcessException {
		// Each poll uses a new processor instance, so anything carried between send and check must
		// live in m_context or the given contexts.
		AsynchronousProcessor processor = this.m_factory.newAsynchronousProcessor();
		List result = processor.check(asynchContexts, shopperCallBack, this.m_context);
		// finalize response (in case of)
		for (Iterator it = result.iterator(); it.hasNext();) {
			// Entries are null when no new response exists. Only non-null responses with a request
			// are finalized.
			ServiceResponse response = (ServiceResponse) it.next();
			if (response != null && response.getRequest() != null) {
				response.getRequest().finalize(this.m_context);
			}
		}
		return result;
	}
	
    /**
     * Termination of the shopper processor to clean required resources.
     */
    public void release() {
        // Release works on new instances, so a processor's release can rely only on the shared
        // context, not on its own fields.
        SynchronousProcessor synchProcessor = this.m_factory.newSynchronousProcessor();
        if( synchProcessor != null ) {
            synchProcessor.release(this.m_context);
        }
        if( this.m_factory.hasAsynchronousProcessor() ) {
            this.m_factory.newAsynchronousProcessor().release(this.m_context);
        }
        // The context is released last, after the processors' release calls have used it.
        this.m_context.release();
    }

}
