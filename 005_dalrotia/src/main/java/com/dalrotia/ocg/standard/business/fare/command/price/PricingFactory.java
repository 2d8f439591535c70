/*
 * Picks the Pricing implementation for a fare context: flows flagged as ATC or ATC upgrade get a
 * PnrReprice, and all others get a PnrPrice, each built from the trip list's fare commands
 * implementation.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class PricingFactory {

	public static Pricing getNewPricingInstance(FareContext fareContext, TripList tripList) {
		// Either flag is enough to select repricing.
		if (fareContext.settings().isATCFlow() || fareContext.settings().isATCUpgradeFlow()) {
			return new PnrReprice(tripList.getFareCommandsImplementation(), fareContext);
		}
		return new PnrPrice(tripList.getFareCommandsImplementation(), fareContext);
	}

}
