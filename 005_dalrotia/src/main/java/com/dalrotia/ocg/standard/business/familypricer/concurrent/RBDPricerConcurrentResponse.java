/*
 * Response that holds the PriceItineraryResponse produced by RBD pricing. setResponse stores only
 * a PriceItineraryResponse; null or any other type leaves the field unchanged, so getResponse
 * returns null until a matching value is set.
 */
package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;

import java.io.Serializable;

public class RBDPricerConcurrentResponse extends AbstractConcurrentResponse {

    /**
     * Contain the response 
     */
    private PriceItineraryResponse m_response = null;
    
    public RBDPricerConcurrentResponse() {
    }

    public void setResponse(Serializable obj) {
        if (obj instanceof PriceItineraryResponse) {
            m_response = (PriceItineraryResponse) obj;
        }
    }

    public Object getResponse() {
        return m_response;
    }

}
