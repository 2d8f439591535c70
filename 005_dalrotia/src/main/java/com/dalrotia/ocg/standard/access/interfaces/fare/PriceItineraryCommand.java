/*
 * Command contract that prices an itinerary request through a verb handler and returns the priced
 * itinerary response, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface PriceItineraryCommand extends Command {

    PriceItineraryResponse execute(PriceItineraryRequestInterface request, VerbHandler verbHandler)
            throws CommandException;

}
