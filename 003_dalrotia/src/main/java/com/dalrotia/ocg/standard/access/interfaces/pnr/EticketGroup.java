package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * Groups tickets by number only, without the text lines that Eticket carries.
 */
public interface EticketGroup{

    /**
     * @return The list of ticket number of the group
     */
    String[] getTicketNumberList();

}
