/*
 * Runs the same fare driven availability through the service located under the name
 * "AirAvailability". It passes the flagged map and the site context through and returns the
 * service's answer unchanged. Lookup failures and runtime failures from the call both surface as
 * AirAvailabilityException, with the cause kept.
 */
package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityIF;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Remote Process of Fare Driven - call the availability process by ejb remote service.
 * 
 */
public class AirFareDrivenRemote implements AirFareDriven {
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.air.availability.factory.AirFareDriven#processAvailability(com.dalrotia.ocg.util.dictionary.DataMap,
	 * com.dalrotia.ocg.framework.sitecontext.SiteContext) */
	public DataMap processAvailability(DataMap dmInput, SiteContext siteContext) throws AirAvailabilityException {
		// A null map is passed on to the service without the flag rather than failing here.
		if (dmInput != null) {
			// indicates that it is fare driven mode
			dmInput.put("FARE_DRIVEN_PROCESS", new Boolean("TRUE"));
		}
		try {
			// The service is looked up again on each call, since this class keeps no reference to
			// it.
			AirAvailabilityIF airAvailability = (AirAvailabilityIF) ServiceLocator.locateService("AirAvailability");
			return airAvailability.processAvailability(dmInput, siteContext);
		} catch (ServiceLocatorException sle) {
			throw new AirAvailabilityException("Error locating AirAvailability service", sle);
		} catch (RuntimeException e) {
			// Runtime errors raised by the remote call itself are wrapped the same way as lookup
			// errors.
			throw new AirAvailabilityException("Air Fare Driven Remote access process failed", e);
		}
	}

}
