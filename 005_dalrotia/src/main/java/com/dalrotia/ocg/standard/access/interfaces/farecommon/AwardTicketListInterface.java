package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Interface for a list of award tickets.
 */
public interface AwardTicketListInterface {

    /**
     * Returns the number of tickets in the list.
     * @return the number of tickets in the list.
     */
    int getNumberOfTickets();

    /**
     * Returns the Ticket at index index.
     * @param index the index
     * @return the Ticket at index index
     */
    AwardTicketInterface getTicket(int index);
}
