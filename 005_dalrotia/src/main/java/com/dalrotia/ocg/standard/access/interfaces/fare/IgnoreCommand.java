/*
 * Command contract that runs an ignore request through a verb handler and returns the ignore
 * response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface IgnoreCommand extends Command {

	IgnoreResponse execute(IgnoreRequestInterface request, VerbHandler verbHandler) throws CommandException;
	
}
