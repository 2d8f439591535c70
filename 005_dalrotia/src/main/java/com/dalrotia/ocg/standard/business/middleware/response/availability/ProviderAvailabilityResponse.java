package com.dalrotia.ocg.standard.business.middleware.response.availability;

import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response of an availability provider (connector), giving its output as a
 * {@link ProviderAvailabilityOutput}.
 */
public interface ProviderAvailabilityResponse extends ServiceResponse {

    /**
     * @return the provider availability output of this response
     */
    ProviderAvailabilityOutput getProviderAvailabilityOutput();
}
