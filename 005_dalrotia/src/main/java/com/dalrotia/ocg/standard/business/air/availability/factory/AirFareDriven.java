package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The interface relate to Fare Driven Process.
 * 
 */
public interface AirFareDriven {
	/** Get the Availability - Fare Driven Mode - related to a DataMap of airlines.
	 * 
	 * @param dm a table of request's dataMap
	 * @param sc the site context
	 * @return a fare driven dataMap
	 * @throws AirAvailabilityException */
	public DataMap processAvailability(DataMap dm, SiteContext sc) throws AirAvailabilityException;

}
