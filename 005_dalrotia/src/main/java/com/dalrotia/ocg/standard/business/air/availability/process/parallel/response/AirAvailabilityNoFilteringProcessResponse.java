package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of {@link AbstractAirAvailabilityProcessResponse}
 * which does not filter but simply consider the input as compatible DataMap.
 */
public class AirAvailabilityNoFilteringProcessResponse
        extends AbstractAirAvailabilityProcessResponse {

    /**
     * Constructor. No default initializations, simply initialize the attributes.
     * 
     * @param siteContext the site context
     * @param businessResponse the business response array containing the result of the parallel processing
     */
    public AirAvailabilityNoFilteringProcessResponse(SiteContext siteContext,
            BusinessResponse[] businessResponse) {
        super(siteContext, businessResponse);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DataMap createOutput(AirAvailabilityParallelResponse airAvailParallelResponse,
            DataMap request, DataMap preferences, ErrorList errorList, SiteContext siteContext) {
        DataList dlSegment = airAvailParallelResponse.getSegmentList();
        DataMap output = new DataMap();
        // put the list flight
        output.put("LIST_FLIGHT", dlSegment);
        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean hasFlights(AirAvailabilityParallelResponse airAvailParallelResponse) {
        // The response itself is not null-checked here; the base class checks it before calling.
        DataList dlSegment = airAvailParallelResponse.getSegmentList();
        // A null or empty segment list means no flights, so createOutput is not called.
        if (dlSegment == null || dlSegment.size() == 0) {
            return false;
        }
        return true;
    }
}
