/*
 * Defines a command that answers an availability request with an availability response through a
 * VerbHandler, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface AvailabilityCommand extends Command
{
	AvailabilityResponse execute(AvailabilityRequestInterface iarequest, VerbHandler iverbhandler) throws CommandException;
}
