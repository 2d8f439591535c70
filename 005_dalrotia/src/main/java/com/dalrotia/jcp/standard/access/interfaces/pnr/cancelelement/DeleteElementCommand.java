package com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Cancels elements of the current PNR.
 */
public interface DeleteElementCommand extends Command {

	/**
	 * Sends the request through the verb handler and returns the reply.
	 */
	DeleteElementResponse execute(DeleteElementRequest request, VerbHandler verbHandler) throws CommandException;
}
