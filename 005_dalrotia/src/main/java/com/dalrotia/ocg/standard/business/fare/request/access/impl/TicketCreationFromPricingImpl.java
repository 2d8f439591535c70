/*
 * Request that builds a ticket-from-pricing command from the fare context's command factory and
 * runs that command on itself. The constructors only forward their argument to
 * CreateTstFromPricingRequestImpl, so all request data lives in the base class. Each call to
 * execute gets a new command and returns its response unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.List;

/**
 * Request TST from Pricing implementation
 */
public class TicketCreationFromPricingImpl extends CreateTstFromPricingRequestImpl {

	private static final long	serialVersionUID	= 1L;

	public TicketCreationFromPricingImpl(PricingProposal proposal) {
		// The proposal's backend id string is parsed to an int, so a null or non-numeric id throws
		// NumberFormatException before the base constructor runs.
		super(Integer.parseInt(proposal.getProviderContext().getBackendId()));
	}

	public TicketCreationFromPricingImpl(int id) {
		super(id);
	}

	public TicketCreationFromPricingImpl(List<Pair> farePaxReferences) {
		super(farePaxReferences);
	}

	public TicketCreationFromPricingImpl(PnrTickets pnrTicket) {
		super(pnrTicket);
	}

	@Override
	public Response execute(FareContext fareContext) throws CommandException {
		ICreateTstFromPricingCommand command = fareContext.getFareCommandFactory()
		        .newTicketFromPricingCommand();
		ICreateTstFromPricingResponse response = null;

		// Passing this lets the command read whatever the chosen constructor stored, and any
		// CommandException reaches the caller as thrown.
		response = command.execute(this, fareContext.getVerbHandler());
		return response;
	}
}
