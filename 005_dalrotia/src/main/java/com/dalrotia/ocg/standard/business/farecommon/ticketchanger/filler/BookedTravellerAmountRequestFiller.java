package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;

/**
 * This class specializes BookedAmountInformativeRepricingRequestFiller
 */
public class BookedTravellerAmountRequestFiller extends BookedAmountInformativeRepricingRequestFiller {
    public BookedTravellerAmountRequestFiller() {
        super();
    }

    /**
     * Overrides the default implementation with the current recommendation index of the response
     * 
     * @return int
     */
    protected int getRecommendationIndex(RebookTripListResponse response) {
        // Uses the response's current recommendation, not the first, so each recommendation is
        // read in turn.
        return response.getCurrentRecommendationIndex();
    }

    /**
     * Overrides the default implementation with the current traveller index of the response
     * 
     * @return int
     */
    protected int getTravellerIndex(RebookTripListResponse response) {
        // Uses the response's current traveller, not the first, so each traveller's amounts are
        // read.
        return response.getCurrentTravellerIndex();
    }
}
