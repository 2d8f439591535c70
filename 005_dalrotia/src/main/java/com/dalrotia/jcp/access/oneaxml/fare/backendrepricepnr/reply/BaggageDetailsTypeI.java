/*
 * Describes a baggage allowance with read-only fields; the baggage code tells whether the quantity
 * or the weight applies.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * Baggage allowance: quantity ("N" pieces) or weight ("W") with its unit ("K" or "L").
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class BaggageDetailsTypeI {
    /**
     * Boxed Integers, so an absent count or weight reads as null rather than zero; unboxing a null
     * one throws NullPointerException.
     */
    private Integer baggageQuantity;
    private Integer baggageWeight;
    private String baggage;
    private String measureUnit;

    /** @return the baggageQuantity */
    public Integer getBaggageQuantity() { return baggageQuantity; }

    /** @return the baggageWeight */
    public Integer getBaggageWeight() { return baggageWeight; }

    /** @return the baggage */
    public String getBaggage() { return baggage; }

    /** @return the measureUnit */
    public String getMeasureUnit() { return measureUnit; }
}
