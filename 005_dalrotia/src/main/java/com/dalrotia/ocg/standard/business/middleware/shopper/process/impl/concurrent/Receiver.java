/*
 * Runs one wrapped ServiceRequest and returns it together with its result in a Response, serving
 * both the synchronous Receiver protocol (preProcess, process, postProcess) and the asynchronous
 * Process protocol (init, runStep, release). process() calls ServiceRequest.process() and stores
 * its result; any other content, including null, becomes a ServiceFailureResponse that holds the
 * exception. runStep() runs process() on the request saved by init(), so init must come before
 * runStep.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Result;

/**
 * 
 * This class implements both amadeus Concurrent Framework <code>Receiver</code>
 * and <code>Process</code> interfaces.
 * 
 * In order to use it with a sequential sender, the <code>process</code> method has been reused.
 * 
 */
public class Receiver implements com.dalrotia.ocg.util.concurrent.Receiver,
    com.dalrotia.ocg.util.concurrent.asyncprocessing.Process
{
    private com.dalrotia.ocg.util.concurrent.Request m_request;

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
     */
    public void preProcess()
    {
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Receiver#process(com.dalrotia.ocg.util.concurrent.Request)
     */
    public com.dalrotia.ocg.util.concurrent.Response process(com.dalrotia.ocg.util.concurrent.Request request)
    {
        Object req = request.getRequest();
        Response response = new Response();
        // The framework request is stored on the response so that desencapsulateResponse and
        // ResponseProcess can read back the original ServiceRequest.
        response.setRequest(request);

        if (req instanceof ServiceRequest)
        {
            response.setResponse(((ServiceRequest) req).process());
        }
        else
        {
            try
            {
                // These exceptions are thrown and caught at once, only so the bad input becomes a
                // ServiceFailureResponse instead of propagating out of process().
                if (req == null)
                {
                    throw new NullPointerException("Cannot process ServiceRequest: request is null!");
                }
                else
                {
                    throw new IllegalArgumentException(
                        "Request has a wrong type '"
                            + req.getClass().getName()
                            + "', expected is ServiceRequest.");
                }
            }
            catch (Exception t)
            {
                // The failure carries a null request here; ConcurrentFrameworkProcessor attaches
                // the original request when it matches responses.
                response.setResponse(new ServiceFailureResponse(null, t));
            }
        }

        return response;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
     */
    public void postProcess()
    {
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Process#init(com.dalrotia.ocg.util.concurrent.Request)
     */
    public void init(com.dalrotia.ocg.util.concurrent.Request setupParam) throws FatalException
    {
        m_request = setupParam;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Process#release()
     */
    public void release() throws FatalException
    {
        m_request = null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Process#runStep()
     */
    public Result runStep() throws FatalException
    {
        // The cast holds because process() always returns this package's Response, which also
        // implements Result.
        return (Response) process(m_request);
    }

}
