/*
 * Command contract that takes a lowest-fare reprice request and a VerbHandler and returns a
 * RepriceItineraryResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface RepriceWithLowestFareCommand extends Command
{
	public RepriceItineraryResponse execute(RepriceWithLowestFareRequestInterface request,VerbHandler verbHandler) throws CommandException;
}
