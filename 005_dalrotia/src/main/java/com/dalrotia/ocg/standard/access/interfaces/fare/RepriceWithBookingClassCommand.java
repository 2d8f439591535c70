/*
 * Command contract that takes a booking-class reprice request and a VerbHandler and returns a
 * RepriceItineraryResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface RepriceWithBookingClassCommand extends Command 
{
	public RepriceItineraryResponse execute(RepriceWithBookingClassRequestInterface repriceRequest,VerbHandler verbHandler) throws CommandException;
}
