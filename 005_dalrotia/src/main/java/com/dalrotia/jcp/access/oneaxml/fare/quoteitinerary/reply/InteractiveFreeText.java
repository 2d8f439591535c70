/*
 * Holds the text lines of one reply error.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of an error.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class InteractiveFreeText {
    /**
     * Returned live; empty when the error carries no text.
     */
    private List<String> freeTexts = new ArrayList<String>();

    /** @return the texts, a live list */
    public List<String> getFreeTexts() { return freeTexts; }
}
