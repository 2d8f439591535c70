/*
 * Wraps the output of the availability service with its errors, and reuses the base class for
 * success and nested errors.
 */
package com.dalrotia.ocg.standard.business.middleware.response.availability;

import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * MiddlewareAvailabilityResponse holding an {@link AvailabilityOutput}.
 */
public class MiddlewareAvailabilityResponseImpl extends AbstractServiceResponseImpl implements MiddlewareAvailabilityResponse {

    private static final long serialVersionUID = 1L;

    /**
     * @param output availability output
     * @param errorList error list
     */
    public MiddlewareAvailabilityResponseImpl(AvailabilityOutput output, ErrorList errorList) {
        super(output, errorList);
    }

    @Override
    public AvailabilityOutput getAvailabilityOutput() {
        // The constructor accepts only an AvailabilityOutput and the base class never replaces it,
        // so this cast cannot fail; a null output comes back as null.
        return (AvailabilityOutput) getOutput();
    }
}
