/*
 * Base for the responses in this package. It holds the request that produced a response and any
 * exception raised while processing that request, and it leaves storing and returning the result
 * to subclasses.
 */
package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

abstract class AbstractConcurrentResponse implements Response {

    /**
     * Contain the original request of this response
     */
    private Request m_request = null;
    
    /**
     * Contain the exception was reached during processing the request
     */
    private Exception m_exception = null;
    
    /**
     * Constructor 
     */
    public AbstractConcurrentResponse() {
    }

    /**
     * Both subclasses here ignore an obj of the wrong type, so the stored result stays as it was.
     */
    abstract public void setResponse(Serializable obj);

    abstract public Object getResponse();
    
    public void setRequest(Request req) {
        m_request = req;
    }
    
    public Request getRequest() {
        return m_request;
    }
    
    public void setException(Exception e) {
        m_exception = e;
    }
    
    public Exception getException() {
        return m_exception;
    }
  
}
