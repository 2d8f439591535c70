package com.dalrotia.ocg.standard.business.middleware.response.availability;

import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response of the availability business interface, giving its output as an
 * {@link AvailabilityOutput}.
 */
public interface MiddlewareAvailabilityResponse extends ServiceResponse {

    /**
     * @return the availability output of this response
     */
    AvailabilityOutput getAvailabilityOutput();
}
