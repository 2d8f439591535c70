/*
 * Adapts a ShopperProcessorCallBack chain to the framework's ProcessResponse hook. Each response
 * coming back from a Sender is unwrapped into its ServiceRequest and ServiceResponse and handed to
 * the chain.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;

/**
 *
 * Representation of a ShopperProcessorCallBack as a ProcessResponse,
 * compatible with the amadeus Concurrent Framework.
 * 
 */
public class ResponseProcess implements ProcessResponse
{
    private ShopperProcessorCallBack m_callback;

    /**
     * Constructor. 
     * @param callback
     */
    public ResponseProcess(ShopperProcessorCallBack callback)
    {
        m_callback = callback;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.ProcessResponse#process(com.dalrotia.ocg.util.concurrent.Response)
     */
    public void process(com.dalrotia.ocg.util.concurrent.Response response)
    {
        com.dalrotia.ocg.util.concurrent.Request concurrentFrameworkRequest = response.getRequest();
        ServiceRequest req = (ServiceRequest) concurrentFrameworkRequest.getRequest();
        ServiceResponse resp = (ServiceResponse) response.getResponse();

        // A null callback is allowed; the response then passes through unchanged.
        if (m_callback != null)
        {
            m_callback.processResponse(req, resp);
        }

        // The same ServiceResponse is written back and the chain's return value is not used, so
        // only changes the callbacks make to the objects themselves reach the caller.
        response.setResponse(resp);
    }
}
