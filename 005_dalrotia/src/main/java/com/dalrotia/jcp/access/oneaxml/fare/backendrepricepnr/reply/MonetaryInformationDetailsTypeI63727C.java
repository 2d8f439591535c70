/*
 * Holds one fee amount and its currency, both as strings.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The amount of a fee ("EXEMPTED" when exempted) with its currency.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MonetaryInformationDetailsTypeI63727C {
    /**
     * Kept as a string, not a number, because it may be "EXEMPTED"; Float.parseFloat throws
     * NumberFormatException on that value.
     */
    private String amount;
    /**
     * Read-only here, and it may be null.
     */
    private String currency;

    /** @return the amount */
    public String getAmount() { return amount; }
    /** @param amount the amount */
    public void setAmount(String amount) { this.amount = amount; }

    /** @return the currency */
    public String getCurrency() { return currency; }
}
