package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

import java.io.Serializable;

/**
 * Classes used to store the responses in ConcurrentCall executions.
 * Group together the fare-driven request and response objects and the incurred
 * errors/exception.
 */
public class FPConcurrentResponse extends AbstractConcurrentResponse {

    /**
     * The FlexPricer response.
     */
    private FareDrivenResponse m_response = null;

    /**
     * Constructor.
     * Has no effect.
     */
    public FPConcurrentResponse() {
        // Nothing to do
    }
    
    /**
     * Sets the response if it is a fare-driven response.
     * @param obj
     *            The response object.
     */
    public void setResponse(Serializable obj) {
        // Values that are not FareDrivenResponse are ignored, and getResponse keeps returning the
        // previous value, null by default.
        if (obj instanceof FareDrivenResponse) {
            this.m_response = (FareDrivenResponse) obj;
        }
    }

    public Object getResponse() {
        return m_response;
    }

    /**
     * @return Returns the exception if it is a functional one, otherwise null.
     */
    public FunctionalException getFunctionalException() {
        // Lets callers pass the exception to the message handler only when it is functional; any
        // other type yields null.
        if (getException() instanceof FunctionalException) {
            return (FunctionalException) getException();
        }
        else {
            return null;
        }
    }

}
