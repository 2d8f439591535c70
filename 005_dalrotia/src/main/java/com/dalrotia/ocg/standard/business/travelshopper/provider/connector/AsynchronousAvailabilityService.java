package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

/**
 * Adds polling to the availability service. AvailabilityPollingCommand rejects any connector that
 * does not implement this interface.
 */
public interface AsynchronousAvailabilityService extends AvailabilityService
{
    /**
     * 
     * @param request
     *  the polling request
     * @param context
     *  the site context to use
     * @return
     *  the polling response
     * @throws Exception
     *  if any error
     */
    public MiddlewareAvailabilityResponse processAvailabilityPolling( AvailabilityPollingInput request, SiteContext context ) throws Exception;
}
