package com.dalrotia.ocg.standard.business.air.availability.process.deferred.response;

import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

/**
 * Response for polling.
 */
public class PollingProcessResponse implements ProcessResponse {

    /**
     * This is null when the object is built with the no-argument constructor.
     */
    private Serializable m_output;

    /**
     * Constructor.
     *
     * @param output - to set.
     */
    public PollingProcessResponse(Serializable output) {
        // The value is kept by reference and is not copied.
        m_output = output;
    }

    /**
     * Constructor.
     */
    public PollingProcessResponse() {
    }

    /**
     * Process.
     *
     * @param res - response
     */
    @Override
    public void process(Response res) {      //NOSONAR : suppressWarnings
    }
}
