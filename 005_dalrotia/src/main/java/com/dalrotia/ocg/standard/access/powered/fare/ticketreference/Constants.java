package com.dalrotia.ocg.standard.access.powered.fare.ticketreference;

/**
 * Only these two values pass the passenger type check in TicketReferenceCommandImpl, and the match
 * is case-sensitive.
 */
public interface Constants {

    /**
     * Constant which defines the passenger traveller type 'PAX'
     */
    public static final String PAX_TRAVELLER_TYPE = "PAX";

    /**
     * Constant which defines the passenger traveller type 'INF'
     */
    public static final String INFANT_TRAVELLER_TYPE = "INF";

}
