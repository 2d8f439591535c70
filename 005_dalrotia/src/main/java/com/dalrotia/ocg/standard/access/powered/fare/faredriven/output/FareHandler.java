/*
 * Fare parsing from AbstractFareHandler, with this package's PricingMessageHandler for pricing
 * messages. complete() writes the collected fares to the parent PaxFareProduct as a count and an
 * array in collected order.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractFareHandler;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.Fare;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

class FareHandler extends AbstractFareHandler {

	@Override
	protected ElementHandler getPricingMessageHandler() {
		return new PricingMessageHandler();
	}

	public void complete() {
		int size = m_list.size();
		PaxFareProduct pfd = (PaxFareProduct) m_father
				.responseElement();
		pfd.numberOfFares = size;
		pfd.fare = (Fare[]) m_list.toArray(new Fare[size]);
	}
}
