/*
 * Command contract that prices an itinerary request through a verb handler and returns a response
 * holding several fares with their line numbers.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface MultiplePriceItineraryCommand extends Command {

    MultiplePriceItineraryResponse execute(PriceItineraryRequestInterface request, VerbHandler verbHandler) throws CommandException;

}
