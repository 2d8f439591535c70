package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;

/**
 * The tickets (pricing proposals) of a booked itinerary pricing.
 */
public interface PriceBookedItineraryResponse extends Response {

    /**
     * @return the number of tickets
     */
    int getNumberOfTickets();

    /**
     * @return the ticket at index
     */
    TicketInterface getTicket(int index);
}
