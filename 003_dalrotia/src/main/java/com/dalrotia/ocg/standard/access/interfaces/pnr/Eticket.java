package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * getLines returns the ticket's text with one String per line, next to its ticket number.
 */
public interface Eticket{

    /**
     * @return the ticket number
     */
    String getTicketNumber();

    /**
     * @return An array of lines as string
     */
    String[] getLines();
}
