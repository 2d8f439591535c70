/*
 * Holds one fare number as a string.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Number details.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ItemNumberIdentificationTypeI {
    /**
     * Kept as text, so fare numbers compare as strings unless the caller parses them.
     */
    private String number;

    /** @return the fare number */
    public String getNumber() { return number; }
}
