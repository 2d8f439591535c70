/*
 * Response that holds a DataMap of availability results. setResponse ignores any object that is
 * not a DataMap, so the previous value, null at first, stays in place.
 */
package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class AirResponse extends AbstractConcurrentResponse {

    /**
     * Contain the response 
     */
    private DataMap m_response = null;
    
    public AirResponse() {
    }

    public void setResponse(Serializable obj) {
        if (obj instanceof DataMap) {
            m_response = (DataMap) obj;
        }
    }

    public Object getResponse() {
        return m_response;
    }

}
