package com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Retrieves a PNR.
 */
public interface PNRRetrieveCommand extends Command {

	/**
	 * Sends the request through the verb handler and returns the reply.
	 */
	PNRRetrieveResponse execute(PNRRetrieveRequest request, VerbHandler verbHandler) throws CommandException;
}
