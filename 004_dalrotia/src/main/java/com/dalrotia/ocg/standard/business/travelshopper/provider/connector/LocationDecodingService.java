package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;

/**
 * Interface that any airlines or aggregators services must implement in order to use with TravelShopper.
 */
public interface LocationDecodingService extends Connector {
    /**
     * Declares throws Exception, so callers must handle any failure raised by the airline or
     * aggregator implementation.
     */
    public LocationDecodingResponse processLocationDecoding(LocationDecodingInput locationDecodingInput, SiteContext siteContext)
            throws Exception;
}
