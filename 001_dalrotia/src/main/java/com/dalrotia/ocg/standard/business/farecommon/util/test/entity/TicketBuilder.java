/*
 * Builds a test Ticket with a traveller type and an Amount of the given value, built as in the
 * other builders; no currency is set.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

public final class TicketBuilder {
	private TicketBuilder() {
		// hide the constructor
	}

	public static Ticket buildTicket(final String travelerType,
			final double ticketAmount) {
		final Ticket ticket = new Ticket();
		ticket.setTravellerType(travelerType);
		ticket.setAmount(new Amount(ticketAmount, 0.0d, false));
		return ticket;
	}
}
