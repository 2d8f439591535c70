package com.dalrotia.ocg.standard.business.fareconsolidator.convert;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;
import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air.SEMtoOTAAirSearchRQ;

/**
 * This class is used to create the OTA_AirLowFareSearchRQ from the SemAirAvailibilityRequest. 
 * It is intended to be used to call the API of a single consolidator.
 * 
 *
 */
public class PatheoSearchSEMtoOTA
        extends SEMtoOTAAirSearchRQ
{
	/**
	 * Overridden as a no-op, so this request type leaves out whatever the base class would put
	 * into the TPA extension for each origin-destination.
	 */
	protected void fillTpaExtension(
		final OriginDestinationInformation origDestInfo,
		final RequestedTransportationElement reqElement)
	{
		// NOOP
	}
}
