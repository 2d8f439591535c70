package com.dalrotia.ocg.standard.access.interfaces.fare.common;

import com.dalrotia.ocg.standard.access.interfaces.fare.FillableRequest;

import java.util.List;

/**
 * The pricing options overriding those of the booked itinerary.
 */
public interface PricingOptionsOverrideRequest extends FillableRequest {

    /**
     * @return the expanded parameters, a live list
     */
    List<ExpandedParameterRequest> getExpandedParameters();
}
