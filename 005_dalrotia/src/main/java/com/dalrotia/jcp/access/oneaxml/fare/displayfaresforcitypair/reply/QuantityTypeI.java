/*
 * Holds the mileage entries of a city-pair fare display reply, which callers reach through the
 * live list or by position.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Mileages (700 maximum permitted, 701 ticketed point).
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class QuantityTypeI {
    /**
     * Starts as an empty list, so getQuantityDetail(0) throws IndexOutOfBoundsException until an
     * entry exists.
     */
    private List<QuantityDetails> quantityDetails = new ArrayList<QuantityDetails>();

    /** @return the mileages, a live list */
    public List<QuantityDetails> getQuantityDetails() { return quantityDetails; }
    /** @return the quantity detail at the index */
    public QuantityDetails getQuantityDetail(int index) { return quantityDetails.get(index); }
}
