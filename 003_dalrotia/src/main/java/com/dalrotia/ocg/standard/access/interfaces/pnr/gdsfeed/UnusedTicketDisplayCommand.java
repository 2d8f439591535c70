/*
 * Deprecated command that takes an unused-ticket display request and a VerbHandler and returns the
 * ticket's display response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.gdsfeed;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

@Deprecated
public interface UnusedTicketDisplayCommand extends Command {

	public UnusedTicketDisplayResponse execute(
			UnusedTicketDisplayRequest unusedTicketDisplayRequest,
			VerbHandler verbHandler) throws CommandException;
}
