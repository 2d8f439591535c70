package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

/**
 * Abstract class for reponse classes used in ConcurrentCall run executions.
 */
abstract class AbstractConcurrentResponse implements Response {

    /**
     * The request that generated the response.
     */
    private Request m_request = null;
    /**
     * The exception raised while processing the request.
     */
    private Exception m_exception = null;

    /**
     * The error ID in case of failure.
     */
    private Integer m_errorId = null;

    /**
     * Constructor.
     */
    public AbstractConcurrentResponse() {
        // Nothing to do
    }

    /**
     * Sets the response part.
     * 
     * @param response
     *            The response object.
     */
    public abstract void setResponse(Serializable response);

    /**
     * Returns the response part.
     * 
     * @return The response object.
     */
    public abstract Object getResponse();

    /**
     * Sets the request part.
     * 
     * @param request
     *            The request object.
     */
    public void setRequest(Request request) {
        // The framework and the direct path recover the original fare-driven request through this
        // field. It holds the FPConcurrentRequest, whose getRequest returns that request.
        m_request = request;
    }

    /**
     * Set the error id in case of failure.
     * 
     * @param id
     *            The error id.
     */
    public void setErrorId(Integer id) {
        // A non-null error id is what marks the response as failed. Both response processors
        // branch on it, not on the exception.
        m_errorId = id;
    }

    /**
     * @return The error id.
     */
    public Integer getErrorId() {
        return m_errorId;
    }

    /**
     * Returns the request part.
     * 
     * @return The request object (Request interface).
     */
    public Request getRequest() {
        return m_request;
    }

    /**
     * @param coded_exception The exception to set.
     */
    public void setException(Exception coded_exception) {
        // Any exception may be stored here. Consumers read it back only through
        // getFunctionalException, which yields null for non-functional ones.
        m_exception = coded_exception;
    }

    /**
     * @return Returns the exception.
     */
    public Exception getException() {
        return m_exception;
    }

}
