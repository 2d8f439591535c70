package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Prices the itinerary booked in the PNR.
 */
public interface PriceBookedItineraryCommand extends Command {

    /**
     * Prices the booked itinerary.
     *
     * @param request
     *            the pricing options
     * @param verbHandler
     *            the verb handler sending the pricing to the reservation system
     * @return the tickets priced
     * @throws CommandException
     *             if the pricing fails
     */
    PriceBookedItineraryResponse execute(PriceBookedItineraryRequest request, VerbHandler verbHandler)
            throws CommandException;
}
