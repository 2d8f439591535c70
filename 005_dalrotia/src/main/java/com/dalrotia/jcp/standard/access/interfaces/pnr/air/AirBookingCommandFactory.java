package com.dalrotia.jcp.standard.access.interfaces.pnr.air;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;

/**
 * Makes the air booking commands of a provider.
 */
public interface AirBookingCommandFactory {

	/** @return a command that sells the segments of elements in bundles */
	BundleLongSellCommand newBundleLongSellCommand();

	/** @return a command that rebooks air segments */
	RebookAirSegmentCommand newRebookAirSegmentCommand();
}
