/*
 * An empty package-private implementation of the temporary ticketing mode request interface,
 * declaring no fields or methods.
 */
package com.dalrotia.ocg.standard.business.multiplefares.pricer;

import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeRequestInterface;

class TemporaryTicketingModeRequest implements
		TemporaryTicketingModeRequestInterface {

	public TemporaryTicketingModeRequest() {

	}

}
