package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse;

/**
 * Connectors that can look up availability providers. AvailabilityProvidersLookupCommand rejects
 * any connector that does not implement this interface.
 */
public interface AvailabilityProvidersLookupService extends Connector
{
    /**
     * 
     * @param request
     *  the original request
     * @param context
     *  the site context to use
     * @return
     *  the connector response
     * @throws Exception
     *  if any error
     */
    public MiddlewareAvailabilityProvidersLookupResponse processAvailabilityProvidersLookup( AvailabilityProvidersLookupInput request, SiteContext context ) throws Exception;
}
