package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.aggregate;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;

/**
 * Aggregates itinerary informative quotation results into a single response.
 * 
 */
public interface Aggregator {

    /**
     * Simple aggregation of a new set of responses into a current set of responses.
     */
    public void aggregate(ItineraryInformativeQuotationResponse response,
            ItineraryInformativeQuotationOutput toBeAggregatedOutput, ErrorList toBeAggregatedErrors);

    /**
     * Simple aggregation of a new set of responses into a current set of responses.
     */
    public void aggregate(ItineraryInformativeQuotationResponse response,
            ItineraryInformativeQuotationResponse toBeAggregatedResponse);
}
