/*
 * One travel date string, with its direction qualifier.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * One date of the trip, with its qualifier (O outbound, I inbound).
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class DateAndTimeDetails {
    /**
     * "O" or "I"; the getter lets callers find the outbound entry or the inbound entry.
     */
    private String qualifier;
    /**
     * Write-only text of six digits: day, month and two-digit year, as a SimpleDateFormat with the
     * pattern ddMMyy produces.
     */
    private String date;

    /** @return the date qualifier */
    public String getQualifier() { return qualifier; }
    /** @param qualifier the date qualifier */
    public void setQualifier(String qualifier) { this.qualifier = qualifier; }

    /** @param date the date, ddMMyy */
    public void setDate(String date) { this.date = date; }
}
