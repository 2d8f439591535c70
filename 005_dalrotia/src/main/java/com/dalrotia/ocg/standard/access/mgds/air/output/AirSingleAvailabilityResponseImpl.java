package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.air.AirSingleAvailabilityResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Response of the air availability PASS method (AirAvailabilityRS data structure).
 */
public class AirSingleAvailabilityResponseImpl extends PassResponse implements
		AirSingleAvailabilityResponse {

	/**
	 * @param res
	 *            the root data map of the availability response
	 * @throws com.dalrotia.ocg.standard.access.FunctionalException
	 */
	public AirSingleAvailabilityResponseImpl(DataMap res)
			throws FunctionalException {
		super("AirAvailabilityRS", res);
	}

	/**
	 * Only the PASS code is used; type and data are ignored. Codes that PassErrors does not map
	 * become its generic error.
	 */
	protected int decodeResponse(String type, String code, String data) {

		// ----------------------------------------------------------------
		// Translate the Pass Error Code to a 1AResCode
		// ----------------------------------------------------------------
		return PassErrors.get1aRESCode(code);
	}

	/**
	 * @return the origin destination of the response, or null on error
	 */
	public OriginDestinationResponse getOriginDestination() {
		// The whole response map is handed on. Any failure while building it is logged and gives
		// null rather than an exception.
		try {
			DataMap res = getDataMap();
			return new OriginDestinationResponseImpl(
					res);
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}

}
