/*
 * Pairs one validity date string with the qualifier that says how the date bounds the fare.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One validity date with its qualifier (A not valid after, B not valid before).
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class DateAndTimeDetailsTypeI {
    /**
     * Read the date through this qualifier rather than its position: an A entry and a B entry
     * together bound the range from both sides.
     */
    private String qualifier;
    /**
     * Six characters with a two-digit year, kept as text and never parsed here.
     */
    private String date;

    /** @return the date qualifier */
    public String getQualifier() { return qualifier; }

    /** @return the date, ddMMyy */
    public String getDate() { return date; }
}
