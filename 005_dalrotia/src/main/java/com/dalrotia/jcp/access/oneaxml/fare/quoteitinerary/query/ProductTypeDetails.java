/*
 * Holds the connection and break point indicator codes of one flight, each set independently.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Connection (V stopover, T transfer, U) and break point indicators of a flight.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class ProductTypeDetails {
    /**
     * Both indicators are free strings; nothing limits them to the V, T or U values.
     */
    private String connectionIndicator;
    private String breakpointIndicator;

    /** @param connectionIndicator the connection indicator */
    public void setConnectionIndicator(String connectionIndicator) { this.connectionIndicator = connectionIndicator; }

    /** @param breakpointIndicator the breakpoint indicator */
    public void setBreakpointIndicator(String breakpointIndicator) { this.breakpointIndicator = breakpointIndicator; }
}
