package com.dalrotia.ocg.standard.business.middleware.response.locationdecoding;

import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecodingOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response of the location decoding business interface, giving its output as a
 * {@link LocationDecodingOutput}.
 */
public interface LocationDecodingResponse extends ServiceResponse {

    /**
     * @return the location decoding output of this response
     */
    LocationDecodingOutput getLocationDecodingOutput();
}
