/*
 * Adapts air availability output for the availability-from-PNR flow: the standard segment
 * standalone adaptation runs first, then upgrade eligibility is set through the ticket changer
 * upgrade adapter.
 */
package com.dalrotia.jcp.business.air.segment;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.segment.SegmentStandaloneAvailabilityOutputAdapter;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.TicketChangerUpgradeAirAvailabilityOutputAdapter;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AvailabilityFromPNROutputAdapter extends
		SegmentStandaloneAvailabilityOutputAdapter {

	private final static Logger s_logger = LoggerFactory
			.getLogger(AvailabilityFromPNROutputAdapter.class);

	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	@Override
	public DataMap adaptOutputFromAirAvailability(DataMap dmOutput) {
		getLogger().info(
				"DataMap adaptOutputFromAirAvailability(DataMap dmOutput)");

		// The superclass adaptation runs first; eligibility is then written onto the incoming
		// dmOutput, not onto dmResult, and dmResult is what the caller gets back.
		DataMap dmResult = super.adaptOutputFromAirAvailability(dmOutput);
		TicketChangerUpgradeAirAvailabilityOutputAdapter
				.setEligibilityToUpgrade(dmOutput);
		return dmResult;

	}

}
