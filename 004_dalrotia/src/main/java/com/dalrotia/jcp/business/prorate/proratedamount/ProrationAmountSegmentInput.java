/*
 * Holds the origin and destination cities of one segment, passed where an IRetrieveBaseAmountInput
 * is expected; both are null until set, and any value given is stored as is, with no check.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.jcp.business.prorate.baseamount.IRetrieveBaseAmountInput;

/**
 * One segment of a proration request: the city pair whose share of the amount is computed.
 */
public class ProrationAmountSegmentInput implements IRetrieveBaseAmountInput {

    /**
     * Origin City
     */
    private String origin;

    /**
     * Destination City
     */
    private String destination;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(final String destination) {
        this.destination = destination;
    }
}
