/*
 * Result holder built by FlifoReceiver. It carries the original request, the GDS response when one
 * was produced, and the exception when processing failed.
 */
package com.dalrotia.ocg.standard.business.flightinfo.concurrent;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

/**
 * 
 * This contains response from GDS
 */
public class FlifoConcurrentResponse implements Response {

    private Request m_request = null;
    private FlightInformationResponse m_response = null;
    private Exception m_exception = null;

    public FlifoConcurrentResponse() {
        super();
    }

    /**
     * Anything other than a FlightInformationResponse, null included, is ignored, so a failed
     * query leaves the response null.
     */
    public void setResponse(Serializable obj) {
        if (obj instanceof FlightInformationResponse) {
            m_response = (FlightInformationResponse) obj;
        }
    }

    public Object getResponse() {
        return m_response;
    }

    public void setRequest(Request request) {
        m_request = request;
    }

    public Request getRequest() {
        return m_request;
    }

    /**
     * FlifoReceiver sets this instead of throwing, so callers must check it along with
     * getResponse.
     */
    public void setException(Exception exception) {
        m_exception = exception;
    }

    public Exception getException() {
        return m_exception;
    }
}
