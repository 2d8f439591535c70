/*
 * Holds the taxes of one fare, readable as a live list or by position.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Taxes of a fare.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class TaxInformation {
    /**
     * Starts empty, and getTaxDetail(0) then throws IndexOutOfBoundsException.
     */
    private List<TaxDetails> taxDetails = new ArrayList<TaxDetails>();

    /** @return the taxes, a live list */
    public List<TaxDetails> getTaxDetails() { return taxDetails; }
    /** @return the tax detail at the index */
    public TaxDetails getTaxDetail(int index) { return taxDetails.get(index); }
}
