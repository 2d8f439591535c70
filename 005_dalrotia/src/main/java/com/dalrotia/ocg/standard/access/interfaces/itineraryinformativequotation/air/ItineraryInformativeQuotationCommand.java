/*
 * Its execute method turns an itinerary informative quotation request plus a VerbHandler into the
 * matching response, and reports failure by throwing CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface ItineraryInformativeQuotationCommand extends Command
{

    ItineraryInformativeQuotationResponse execute(ItineraryInformativeQuotationRequest request, VerbHandler verb)
            throws CommandException;

}
