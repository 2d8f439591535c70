/*
 * Types the segment standalone availability service as a generic air availability process and adds
 * no methods.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.standard.business.air.availability.genericity.ProcessGenericAirAvailabilityIF;

public interface SegmentStandaloneAvailabilityIF extends
		ProcessGenericAirAvailabilityIF {

}
