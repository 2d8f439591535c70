/*
 * Contract for a name update on a ticket: it takes the request and a VerbHandler and returns a
 * name update response.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface NameUpdateCommand extends Command {
	
	public NameUpdateResponseInterface execute(NameUpdateRequestInterface request,
			VerbHandler verbHandler) throws CommandException;
}
