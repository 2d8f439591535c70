/*
 * Worker side of parallel execution: unwraps a ParallelRequest, runs its provider with the
 * request's own context and wraps the answer in a Response tied to the incoming request. The call
 * is bracketed by starting and finished notices to the execution manager found for that context. A
 * ProcessingException becomes the response payload instead of being thrown. If no response can be
 * built, null is returned, which the manager skips.
 */
package com.dalrotia.ocg.standard.business.common.summoner.parallel;

import com.dalrotia.ocg.standard.business.common.summoner.Answer;
import com.dalrotia.ocg.standard.business.common.summoner.ExecutionManager;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.log.Log;

/**
 * This receiver executes each service involved in parallel execution
 * 
 * 
 */
public class ParallelReceiver implements Receiver
{

    /**
     * Default constructor.
     * 
     */
    public ParallelReceiver ()
    {
    }


    /**
     * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
     */
    public void preProcess ()
    {
    }


    /**
     * Executes the provider of the wrapped request and wraps its answer.
     * 
     * @see com.dalrotia.ocg.util.concurrent.Receiver#process(Request)
     */
    public Response process (Request rq)
    {
        ParallelRequest request = (ParallelRequest) rq.getRequest();
        try {
            try {
                // The manager is looked up from the sub-context carried in the request, not from
                // any receiver state, since receivers hold none.
                ExecutionManager em = ExecutionManager
                        .getMyExecutionManager(request.getContext());

                // Register starting of the process
                em.starting(request.getProcessProvider());

                Answer response = request.getProcessProvider().process(
                        request.getContext(), request.getRequest());

                // Register finishing of the process
                em.finished(request.getProcessProvider());

                return Factory.createResponse(response, rq);
            } catch (ProcessingException pe) {
                Log.info(this, "Caught processingException in parallel process.", pe);
                // The exception itself becomes the payload, and rq is attached so the caller can
                // still recover the provider's index.
                return Factory.createResponse(pe, rq);
            }
        } catch (FatalException fe) {
            Log.error(this, "Error creating response ", fe);

            // Null tells the caller there is no result, so that provider's answer slot stays
            // unset.
            return null;
        }
    }


    /**
     * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
     */
    public void postProcess ()
    {

    }

}
