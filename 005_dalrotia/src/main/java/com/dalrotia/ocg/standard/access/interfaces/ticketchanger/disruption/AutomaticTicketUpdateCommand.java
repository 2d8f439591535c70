/*
 * Disruption variant of the automatic ticket update command, with its own request and response
 * types in this package.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Updates a ticket when disrupted
 */
public interface AutomaticTicketUpdateCommand extends Command {
	AutomaticTicketUpdateRespInterface execute(AutomaticTicketUpdateRequestInterface atur, VerbHandler verbHandler) throws CommandException;
}
