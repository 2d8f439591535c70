/*
 * Callback that ConcurrentCall hands to the JMS sender. It forwards each flight-information
 * response to that call's processResponse. The call can be given to the constructor or set later
 * with the setter.
 */
package com.dalrotia.ocg.standard.business.flightinfo.concurrent;

import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.log.Log;

/**
 * 
 * process the response dispached by the sender
 *
 */
public class ConcurrentProcessResponse implements ProcessResponse {

    private ConcurrentCall m_concurrentCall = null;

    /**
     * Leaves the call unset, so setConcurrentCall must run before process.
     */
    ConcurrentProcessResponse() {}

    ConcurrentProcessResponse(ConcurrentCall concurrentCall){
        m_concurrentCall = concurrentCall;
    }

    public void setConcurrentCall(ConcurrentCall concurrentCall){
        m_concurrentCall = concurrentCall;
    }

    public ConcurrentCall getConcurrentCall(){
        return m_concurrentCall;
    }

    /**
     * Forwards a flight information response to the concurrent call.
     */
    public void process(Response response) {
        Log.info(this, "process(Response response)");
        // Any other Response type raises a ClassCastException naming its class, rather than being
        // dropped.
        if(response instanceof FlifoConcurrentResponse){
            FlifoConcurrentResponse resp = (FlifoConcurrentResponse) response;
            m_concurrentCall.processResponse(resp);
        }else{
            throw new ClassCastException("Expecting FlifoConcurrentResponse, but receiving: " + response.getClass());
        }
    }
}
