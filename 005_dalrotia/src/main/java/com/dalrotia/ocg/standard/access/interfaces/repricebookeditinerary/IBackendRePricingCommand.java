/*
 * Generic contract for re-pricing a booked itinerary. The type parameters let each implementation
 * narrow its request and response types while it stays a Command.
 */
package com.dalrotia.ocg.standard.access.interfaces.repricebookeditinerary;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * This command allows to redo the fare calculation of a booked itinerary
 */
public interface IBackendRePricingCommand<RQ extends PriceItineraryRequestInterface,RS extends PriceBookedItineraryResponse> extends Command<Request, Response> {
	/**
	 * Binds the generic types so that callers get the concrete response type RS without a cast.
	 */
	RS execute(RQ request,VerbHandler verbHandler) throws CommandException;
}
