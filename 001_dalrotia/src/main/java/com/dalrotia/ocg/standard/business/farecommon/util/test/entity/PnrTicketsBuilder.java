/*
 * Builds test PnrTickets that hold a total Amount and any number of Tickets. The one-ticket and
 * two-ticket overloads wrap their tickets in an array and delegate to the array version. That
 * version starts from the amount-only object and adds the tickets in array order.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

public class PnrTicketsBuilder {
	private PnrTicketsBuilder() {
		// hide the constructor
	}

	public static PnrTickets buildEmptyPnrTicketsWithAmount(
			final double pnrTicketsAmount) {
		final PnrTickets pnrTickets = new PnrTickets();
		pnrTickets.setAmount(new Amount(pnrTicketsAmount, 0.0d, false));
		return pnrTickets;
	}

	public static PnrTickets buildPnrTickets(final double pnrTicketsAmount,
			final Ticket[] tickets) {
		final PnrTickets pnrTickets = buildEmptyPnrTicketsWithAmount(pnrTicketsAmount);
		// A null array throws NullPointerException; the total stays the given pnrTicketsAmount and
		// is not summed from the tickets.
		for (int i = 0; i < tickets.length; i++) {
			pnrTickets.addTicket(tickets[i]);
		}
		return pnrTickets;
	}

	public static PnrTickets buildPnrTickets(final double pnrTicketsAmount,
			final Ticket ticket) {
		return buildPnrTickets(pnrTicketsAmount, new Ticket[] { ticket });
	}

	public static PnrTickets buildPnrTickets(final double pnrTicketsAmount,
			final Ticket ticket1, final Ticket ticket2) {
		return buildPnrTickets(pnrTicketsAmount, new Ticket[] { ticket1,
				ticket2 });
	}
}
