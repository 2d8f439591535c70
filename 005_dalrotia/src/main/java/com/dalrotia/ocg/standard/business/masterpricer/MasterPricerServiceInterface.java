/*
 * Contract for the master pricer service, with one call for a fresh availability input and one for
 * a subsequent availability input. Both take the site context, return a middleware availability
 * response and report failures as BusinessServiceException.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

public interface MasterPricerServiceInterface {

	MiddlewareAvailabilityResponse processAvailability(AvailabilityInput availabilityInput, SiteContext siteContext) throws BusinessServiceException;

	MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput subsequentInput, SiteContext siteContext) throws BusinessServiceException;

}
