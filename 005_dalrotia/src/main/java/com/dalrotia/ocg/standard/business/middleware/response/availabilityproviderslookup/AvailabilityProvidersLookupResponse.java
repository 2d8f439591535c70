package com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * AvailabilityProvidersLookupResponse
 */
public interface AvailabilityProvidersLookupResponse extends ServiceResponse {
}
