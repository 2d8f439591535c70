package com.dalrotia.ocg.standard.access.interfaces.ticket;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Creates the TSTs (ticket records) of the PNR from a pricing.
 */
public interface ICreateTstFromPricingCommand extends Command {

	/**
	 * Sends the request through the verb handler and returns the reply.
	 */
	ICreateTstFromPricingResponse execute(ICreateTstFromPricingRequest request, VerbHandler verbHandler) throws CommandException;
}
