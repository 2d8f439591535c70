/*
 * Command contract that runs a retrieve request through a VerbHandler and returns a
 * RetrieveResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface RetrieveCommand extends Command
{
	public RetrieveResponse execute(RetrieveRequestInterface retrieveRequest,VerbHandler verbHandler) throws CommandException;
}
