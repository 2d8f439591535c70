/*
 * Defines a command that cancels the itinerary elements a request selects, using a VerbHandler, or
 * throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CancelItineraryCommand extends Command {
	CancelItineraryResponse execute(
	    CancelItineraryRequestInterface
	    request, VerbHandler verbhandler) throws CommandException;
}
