/*
 * Exposes the fare basis and ticket designators of a fare qualifier as read-only strings; the
 * class has getters only, so callers can read these values but not change them.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * Fare basis (primary code and fare basis code) and ticket designators.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class AdditionalFareQualifierDetailsTypeI {
    /**
     * Each of these fields stays null when no value was filled in.
     */
    private String primaryCode;
    private String fareBasisCode;
    private String ticketDesignator;
    private String discTktDesignator;

    /** @return the primaryCode */
    public String getPrimaryCode() { return primaryCode; }

    /** @return the fareBasisCode */
    public String getFareBasisCode() { return fareBasisCode; }

    /** @return the ticketDesignator */
    public String getTicketDesignator() { return ticketDesignator; }

    /** @return the discTktDesignator */
    public String getDiscTktDesignator() { return discTktDesignator; }
}
