/*
 * Wraps the mileage details of a fare in a single read-only reference, which is null when none was
 * given.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The mileage of a fare.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class AdditionalProductDetailsTypeI {
    private MileageTimeDetailsTypeI mileageTimeDetails;

    /** @return the mileageTimeDetails */
    public MileageTimeDetailsTypeI getMileageTimeDetails() { return mileageTimeDetails; }
}
