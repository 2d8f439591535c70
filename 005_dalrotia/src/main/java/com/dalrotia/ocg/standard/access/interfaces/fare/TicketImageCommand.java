/*
 * Command contract that runs a ticket image request through a VerbHandler and returns a
 * TicketImageResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface TicketImageCommand extends Command
{
	public TicketImageResponse execute(TicketImageRequest request,VerbHandler verbHandler) throws CommandException;
}
