/*
 * Defines a command that creates name elements from a request through a VerbHandler, returning a
 * CreateNameElementResponse or throwing CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CreateNameElementCommand extends Command
{
	CreateNameElementResponse execute(CreateNameElementRequestInterface iarequest,
	      VerbHandler iverbhandler) throws CommandException;
}
