/*
 * Contract for an automatic ticket update: it takes the update request and a VerbHandler, and
 * returns the update response or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface AutomaticTicketUpdateCommand extends Command {

	public AutomaticTicketUpdateResponseInterface execute(
			AutomaticTicketUpdateRequestInterface request, VerbHandler verbHandler)
			throws CommandException;

}
