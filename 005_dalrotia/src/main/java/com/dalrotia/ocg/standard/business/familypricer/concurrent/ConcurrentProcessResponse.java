package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;

/**
 * Implementation of the ProcessResponse interface to be used for concurrent
 * processing.
 */
public class ConcurrentProcessResponse implements ProcessResponse {    

    /**
     * process does nothing with any response, successful or failed. Anything needed from a result
     * must be read from the Response itself.
     */
    public ConcurrentProcessResponse() {
    }

    /* (non-Javadoc)
     * @see 
     * com.dalrotia.ocg.util.concurrent.ProcessResponse#process(com.dalrotia.ocg.util.concurrent.Response)
     */
    public void process(Response res) {
       
    }

}
