/*
 * Returns a new map with a single entry that puts the whole request under key 1A, the same code
 * ItineraryInformativeQuotationProcessFactory maps to the Amadeus process, so no splitting
 * actually takes place.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;

import java.util.HashMap;
import java.util.Map;

/**
 * Generate a Map of <provider type,
 *         ItineraryInformativeQuotationInput>.
 * 
 */
public class RequestSplitter {

    /**
     * Default constructor.
     */
    private RequestSplitter() {
        super();
    }

    /**
     * @param request
     * @return map
     */
    public static final Map splitRequest(ItineraryInformativeQuotationInput request) {
        Map providerRequests = new HashMap();
        providerRequests.put("1A", request);
        return providerRequests;
    }
}
