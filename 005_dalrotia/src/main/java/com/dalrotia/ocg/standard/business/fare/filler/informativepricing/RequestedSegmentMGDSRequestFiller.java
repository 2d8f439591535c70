package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

/**
 * Filler for TipNRQ on multi gds mode.
 */
public class RequestedSegmentMGDSRequestFiller extends
        RequestedSegmentRequestFiller {
    /**
     * Multi gds filler does not have any restriction.
     *
     * @param isDirectPricingActivated site parameter.
     * @param useFakeSegments is fake segments.
     * @param segment Segment from itinerary.
     * @return always true
     */
    protected boolean isDirectPricingEnabled(boolean isDirectPricingActivated,
            boolean useFakeSegments, Segment segment) {
        // Returns true whatever the flags and segment are.
        return true;
    }
}
