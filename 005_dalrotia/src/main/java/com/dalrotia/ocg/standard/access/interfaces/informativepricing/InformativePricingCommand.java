/*
 * Declares the command that prices an informative request through a VerbHandler and returns a
 * PriceItineraryResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Informative pricing: prices itineraries that are not booked.
 */
public interface InformativePricingCommand extends Command {

	/**
	 * Takes the common request type, so best pricing requests, which extend it, use this same
	 * method.
	 */
	public PriceItineraryResponse execute(InformativePricingRequestCommonInterface request, VerbHandler verbHandler)
			throws CommandException;
}
