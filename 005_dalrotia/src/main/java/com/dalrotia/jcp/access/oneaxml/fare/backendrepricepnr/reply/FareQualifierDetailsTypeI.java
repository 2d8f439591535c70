/*
 * Wraps the fare basis details of a segment's fare qualifier; the getter returns null when those
 * details are absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The fare qualifier of a segment.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class FareQualifierDetailsTypeI {
    private AdditionalFareQualifierDetailsTypeI fareBasisDetails;

    /** @return the fareBasisDetails */
    public AdditionalFareQualifierDetailsTypeI getFareBasisDetails() { return fareBasisDetails; }
}
