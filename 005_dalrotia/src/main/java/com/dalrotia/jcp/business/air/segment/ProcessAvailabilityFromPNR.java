/*
 * Runs the standard segment standalone availability process, pairing the standard input adapter
 * with the PNR output adapter that also sets upgrade eligibility.
 */
package com.dalrotia.jcp.business.air.segment;

import com.dalrotia.ocg.standard.business.air.segment.ProcessSegmentStandaloneAvailability;
import com.dalrotia.ocg.standard.business.air.segment.SegmentStandaloneAvailabilityInputAdapter;

public class ProcessAvailabilityFromPNR extends
		ProcessSegmentStandaloneAvailability {

	public ProcessAvailabilityFromPNR() {
		super(new SegmentStandaloneAvailabilityInputAdapter(),
				new AvailabilityFromPNROutputAdapter());
	}

}
