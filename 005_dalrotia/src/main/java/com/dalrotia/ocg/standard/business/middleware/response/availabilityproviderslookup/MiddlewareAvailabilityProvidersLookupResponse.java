/*
 * Response type for the availability-providers lookup service, adding one accessor that returns
 * the result typed as AvailabilityProvidersLookupOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProvidersLookupOutput;

/**
 * MiddlewareAvailabilityProvidersLookupResponse
 */
public interface MiddlewareAvailabilityProvidersLookupResponse extends AvailabilityProvidersLookupResponse {
	
	public AvailabilityProvidersLookupOutput getAvailabilityProvidersLookupOutput();
}
