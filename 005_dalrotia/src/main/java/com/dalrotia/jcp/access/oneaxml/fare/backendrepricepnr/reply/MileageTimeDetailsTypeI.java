/*
 * Read-only holder for a total mileage figure.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The total mileage.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MileageTimeDetailsTypeI {
    /**
     * This is a boxed Integer and may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer totalMileage;

    /** @return the totalMileage */
    public Integer getTotalMileage() { return totalMileage; }
}
