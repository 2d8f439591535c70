package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

/**
 *
 * Abstract class for connector processors, providing request/response
 * encapsulation/desencapsulation services.
 *
 */
public abstract class ConcurrentFrameworkAbstractProcessor
{
    /**
     * Encapsulate a request into a compatible Receiver request.
     */
    protected com.dalrotia.ocg.util.concurrent.Request encapsulateReceiver(ServiceRequest request)
    {
        // The destination is the Receiver class name, which points the framework at Receiver for
        // the wrapped service request.
        return new Request(Receiver.class.getName(), request);
    }

    /**
     * Desencapsulate a response into both original Request and Response objects.
     */
    protected Pair desencapsulateResponse(com.dalrotia.ocg.util.concurrent.Response response)
    {
        // The pair holds the original ServiceRequest first and the service response second.
        return new Pair(response.getRequest().getRequest(), response.getResponse());
    }
}
