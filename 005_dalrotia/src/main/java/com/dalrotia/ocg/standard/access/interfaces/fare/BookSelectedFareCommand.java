/*
 * Defines a command that books the fare a request selects, using a VerbHandler, and returns the
 * fare details or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface BookSelectedFareCommand extends Command
{
	BookSelectedFareResponse execute(BookSelectedFareRequest completeindexed182Command,
	VerbHandler verbhandler) throws CommandException;
}
