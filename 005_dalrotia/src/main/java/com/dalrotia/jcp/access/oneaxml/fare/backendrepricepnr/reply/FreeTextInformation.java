/*
 * Holds the free-text lines of one reply element in a live list, with lookup by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Free text lines.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class FreeTextInformation {
    /**
     * Starts empty and has no setter, so it is never null.
     */
    private List<String> freeTexts = new ArrayList<String>();

    /** @return the freeTexts, a live list */
    public List<String> getFreeTexts() { return freeTexts; }
    /** @return the freeText at the index */
    public String getFreeText(int index) { return freeTexts.get(index); }
}
