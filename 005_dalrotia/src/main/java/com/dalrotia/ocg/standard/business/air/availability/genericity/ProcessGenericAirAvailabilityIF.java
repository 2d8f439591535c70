package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface for the generic process
 * 
 */

public interface ProcessGenericAirAvailabilityIF {

	/**Process the functional interpretation of the request and calls AirAvailability and the adapters
	 * 
	 * @param siteContext
	 * @param request
	 * @return the adapted availability response
	 */
	public DataMap processAvailability(SiteContext siteContext, DataMap request);

}
