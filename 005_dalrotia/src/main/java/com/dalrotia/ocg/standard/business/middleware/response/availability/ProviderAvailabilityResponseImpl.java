/*
 * Wraps a provider's availability output with its errors, and lets the base class answer the
 * success and nested-error queries.
 */
package com.dalrotia.ocg.standard.business.middleware.response.availability;

import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * ProviderAvailabilityResponse holding a {@link ProviderAvailabilityOutput}.
 */
public class ProviderAvailabilityResponseImpl extends AbstractServiceResponseImpl implements ProviderAvailabilityResponse {

    private static final long serialVersionUID = 1L;

    /**
     * @param output provider availability output
     * @param errorList error list
     */
    public ProviderAvailabilityResponseImpl(ProviderAvailabilityOutput output, ErrorList errorList) {
        super(output, errorList);
    }

    @Override
    public ProviderAvailabilityOutput getProviderAvailabilityOutput() {
        // The constructor takes only a ProviderAvailabilityOutput and the base class keeps it
        // unchanged, so this cast cannot fail; a null output comes back as null.
        return (ProviderAvailabilityOutput) getOutput();
    }
}
