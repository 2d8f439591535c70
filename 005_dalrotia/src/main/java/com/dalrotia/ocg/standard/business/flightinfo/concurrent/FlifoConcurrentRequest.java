/*
 * Serializable envelope pairing a FlifoRequestImpl with the destination name of its receiver.
 * ConcurrentCall builds one per query and FlifoReceiver unwraps it.
 */
package com.dalrotia.ocg.standard.business.flightinfo.concurrent;

import com.dalrotia.ocg.standard.business.flightinfo.sender.FlifoRequestImpl;
import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;

/**
 * This embeds the query, to be serialized 
 */
public class FlifoConcurrentRequest implements Request {

    protected String m_destination;
    protected FlifoRequestImpl m_flifoRequest;

    public FlifoConcurrentRequest() {
        super();
    }

    /**
     * @param destinationQueue
     * @param request
     */
    public FlifoConcurrentRequest(String destinationQueue, FlifoRequestImpl request) {
        super();
        setDestination(destinationQueue);
        setRequest(request);
    }

    /**
     * Objects that are not a FlifoRequestImpl, null included, are ignored and the previous request
     * is kept.
     */
    public void setRequest(Serializable obj) {
        if (obj instanceof FlifoRequestImpl) {
            setRequest((FlifoRequestImpl) obj);
        }
    }

    private void setRequest(FlifoRequestImpl obj) {
        m_flifoRequest = obj;
    }

    /**
     * Returns null until a FlifoRequestImpl is set. FlifoReceiver casts this back to
     * FlifoRequestImpl.
     */
    public Object getRequest() {
        return m_flifoRequest;
    }

    public void setDestination(String destination) {
        m_destination = destination;
    }

    public String getDestination() {
        return m_destination;
    }

    /**
     * Every flight-information request reports the same fixed priority of 1.
     */
    public int getPriority() {
        return 1;
    }
}
