/*
 * Contract for a step that takes the request and selected bounds and returns the availability
 * request to send, possibly altered.
 */
package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.List;

/**
 * defines a procedure to preprocess roundTripResults
 */
public interface RefaringPreProcessor {
    AvailabilityInput process(AvailabilityInput theRequest, List<PricingSolution> selectedBounds);
}
