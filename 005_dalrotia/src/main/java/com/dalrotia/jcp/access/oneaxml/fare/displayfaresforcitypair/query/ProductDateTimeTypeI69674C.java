/*
 * Holds the ticketing date as a string, set through the only method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Ticketing date.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class ProductDateTimeTypeI69674C {
    /**
     * Stored as plain text: it is neither parsed nor checked against the ddMMyy pattern here.
     */
    private String ticketingDate;

    /** @param ticketingDate the ticketing date, ddMMyy */
    public void setTicketingDate(String ticketingDate) { this.ticketingDate = ticketingDate; }
}
