/*
 * Read-only holder for the flight of one segment, built from shared location, carrier and
 * booking-class types.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The flight of a segment: board and off points, airline and booking class.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class TravelProductInformationTypeI39317S {
    /**
     * The board point; its code is read through getTrueLocationId.
     */
    private LocationTypeI boardPointDetails;
    /**
     * The off point has the same type as the board point, so origin and destination are read the
     * same way.
     */
    private LocationTypeI offpointDetails;
    /**
     * The carrier of the segment, of type CompanyIdentificationTypeI.
     */
    private CompanyIdentificationTypeI companyDetails;
    /**
     * The booking class, read through getClassOfService; the field may be null.
     */
    private ProductIdentificationDetailsTypeI segmentDetail;

    /** @return the boardPointDetails */
    public LocationTypeI getBoardPointDetails() { return boardPointDetails; }

    /** @return the offpointDetails */
    public LocationTypeI getOffpointDetails() { return offpointDetails; }

    /** @return the companyDetails */
    public CompanyIdentificationTypeI getCompanyDetails() { return companyDetails; }

    /** @return the segmentDetail */
    public ProductIdentificationDetailsTypeI getSegmentDetail() { return segmentDetail; }
}
