package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;

import java.io.Serializable;

/**
 * Implementation of the amadeus Concurrent Framework Request interface.
 * 
 * This request holds a ServiceRequest, which is compatible with the
 * ConcurrentProcessor Receiver request specifications.
 *
 */
public class Request implements com.dalrotia.ocg.util.concurrent.Request
{
    private static final long serialVersionUID = 6349739991487436157L;
    private String m_destination;
    private ServiceRequest m_request;

    /**
     * Constructor.
     * 
     * @param destination
     * @param request
     */
    public Request(
        String destination,
        ServiceRequest request)
    {
        // The destination is the class name of the receiver to run, as set by encapsulateReceiver.
        m_destination = destination;
        m_request = request;
    }

    /*
     * @see com.dalrotia.ocg.util.concurrent.Request#setRequest(java.io.Serializable)
     */
    public void setRequest(Serializable obj)
    {
        // Values that are not a ServiceRequest, including null, are ignored and the current
        // request is kept.
        if (obj instanceof ServiceRequest)
        {
            m_request = (ServiceRequest) obj;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#getRequest()
     */
    public Object getRequest()
    {
        return m_request;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#setDestination(java.lang.String)
     */
    public void setDestination(String destination)
    {
        m_destination = destination;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#getDestination()
     */
    public String getDestination()
    {
        return m_destination;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#getPriority()
     */
    public int getPriority()
    {
        // Every request reports the same fixed priority, 1.
        return 1;
    }
}
