/*
 * Command contract that runs a temporary ticketing mode request through a VerbHandler and returns
 * its response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface TemporaryTicketingModeCommand extends Command
{
	public TemporaryTicketingModeResponse execute(TemporaryTicketingModeRequestInterface request,VerbHandler verbHandler) throws CommandException;
}
