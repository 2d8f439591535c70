/*
 * Holds indicator codes as strings. Callers fill them by adding to the list the getter returns and
 * read them back by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Pricing and ticketing indicators (RP, RU, MC).
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class PricingTicketingInformation {
    /**
     * Starts empty, and getIndicator throws IndexOutOfBoundsException for any index at or past its
     * size.
     */
    private List<String> indicators = new ArrayList<String>();

    /** @return the indicators, a live list */
    public List<String> getIndicators() { return indicators; }
    /** @return the indicator at the index */
    public String getIndicator(int index) { return indicators.get(index); }
}
