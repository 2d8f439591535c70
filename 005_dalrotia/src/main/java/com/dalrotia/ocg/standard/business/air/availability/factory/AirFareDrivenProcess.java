/*
 * Runs the fare driven availability in the local process. It flags the request map as fare driven,
 * hands it to a new ProcessAvailability with the third argument true, and returns that result.
 * Runtime failures are logged as warnings and rethrown as AirAvailabilityException.
 */
package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessAvailability;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Process of Fare Driven - call the availability process.
 * 
 */
public class AirFareDrivenProcess implements AirFareDriven {
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.air.availability.factory.AirFareDriven#processAvailability(com.dalrotia.ocg.util.dictionary.DataMap,
	 * com.dalrotia.ocg.framework.sitecontext.SiteContext) */
	public DataMap processAvailability(DataMap dm, SiteContext sc) throws AirAvailabilityException {
		// The flag is set before the try, so a null dm fails here and its error is not wrapped in
		// AirAvailabilityException.
		dm.put("FARE_DRIVEN_PROCESS", new Boolean("TRUE"));
		ProcessAvailability AvailabilityProcess = new ProcessAvailability();
		try {
			// info log level
			if (Log.getLogLevel() <= 20000) {
				Log.info(this, "Air Fare Driven : processAvailability");
			}
			// debug log level
			if (Log.getLogLevel() <= 10000) {
				Log.debug(this, dm);
			}
			DataMap ret = AvailabilityProcess.process(dm, sc, true);
			if (Log.getLogLevel() <= 10000) {
				Log.debug(this, ret);
			}
			return ret;
		} catch (RuntimeException e) {
			// Both the warning log and the new exception keep the original exception as the cause.
			Log.warning(this, "Air Fare Driven Process failed due to: " + e.toString(), e);
			throw new AirAvailabilityException("Air Fare Driven Process failed", e);
		}
	}

}
