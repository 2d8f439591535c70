/*
 * Wraps the output of location decoding with its errors, and lets the base class answer the
 * success and nested-error queries.
 */
package com.dalrotia.ocg.standard.business.middleware.response.locationdecoding;

import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecodingOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * LocationDecodingResponse holding a {@link LocationDecodingOutput}.
 */
public class LocationDecodingResponseImpl extends AbstractServiceResponseImpl implements LocationDecodingResponse {

    private static final long serialVersionUID = 1L;

    /**
     * @param output location decoding output
     * @param errorList error list
     */
    public LocationDecodingResponseImpl(LocationDecodingOutput output, ErrorList errorList) {
        super(output, errorList);
    }

    @Override
    public LocationDecodingOutput getLocationDecodingOutput() {
        // The constructor takes only a LocationDecodingOutput and the base class never replaces
        // it, so this cast cannot fail; a null output comes back as null.
        return (LocationDecodingOutput) getOutput();
    }
}
