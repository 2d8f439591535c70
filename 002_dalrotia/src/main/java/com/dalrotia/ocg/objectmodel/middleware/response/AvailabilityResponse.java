package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.common.response.Output;

/**
 * Marker interface for availability responses within the middleware.
 */
public interface AvailabilityResponse extends Output {

}
