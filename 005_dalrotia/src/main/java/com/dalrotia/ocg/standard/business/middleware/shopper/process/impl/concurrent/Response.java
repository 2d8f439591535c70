package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.util.concurrent.asyncprocessing.Result;

import java.io.Serializable;

/**
 *
 * Response implementation for the ConcurrentProcessor receiver.
 * 
 * This Response is compatible both with the SynchronousSender and the
 * AsynchronousProcessor.
 * 
 */
public class Response implements com.dalrotia.ocg.util.concurrent.Response, Result
{
    private static final long serialVersionUID = -1152718537114611035L;

    /**
     * The framework request this response answers, set by Receiver so the response can be matched
     * back to its ServiceRequest.
     */
    private com.dalrotia.ocg.util.concurrent.Request m_request;

    private Serializable m_response;

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Response#setResponse(java.io.Serializable)
     */
    public void setResponse(Serializable obj)
    {
        m_response = obj;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Response#getResponse()
     */
    public Object getResponse()
    {
        return m_response;
    }

    public void setRequest(com.dalrotia.ocg.util.concurrent.Request req)
    {
        m_request = req;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Response#getRequest()
     */
    public com.dalrotia.ocg.util.concurrent.Request getRequest()
    {
        return m_request;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // All results compare as equal, so sorting gives them no meaningful order.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#getResult()
     */
    public Serializable getResult()
    {
        // getResult and setResult share the response field. The cast holds because setResponse
        // only accepts Serializable values.
        return (Serializable) getResponse();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#getResultNumber()
     */
    public int getResultNumber()
    {
        // Each response is one complete result: its number is always 0 and it is always finished.
        // The matching setters have no effect.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#isFinished()
     */
    public boolean isFinished()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#setFinished()
     */
    public void setFinished()
    {
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#setResult(java.io.Serializable)
     */
    public void setResult(Serializable result)
    {
        setResponse(result);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#setResultNumber(int)
     */
    public void setResultNumber(int order)
    {
    }
}
