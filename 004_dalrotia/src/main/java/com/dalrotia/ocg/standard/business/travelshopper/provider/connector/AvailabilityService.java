package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

/**
 * Interface that any airline or aggregator services must implement in order to use with TravelShopper.
 * Its responsibility is call specific implementation to the schedule driven search process.
 */
public interface AvailabilityService extends Connector{
    /**
     * Both methods declare throws Exception, so callers must handle any failure raised by an
     * airline or aggregator implementation.
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput availabilityInput, SiteContext siteContext)
            throws Exception;
    public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput subsequentAvailabilityInput, SiteContext siteContext)
            throws Exception;
}
