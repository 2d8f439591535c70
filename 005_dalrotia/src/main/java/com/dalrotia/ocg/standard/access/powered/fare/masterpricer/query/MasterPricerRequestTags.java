/*
 * Holds the string constants used as XML element names and service verb names in Master Pricer
 * requests. Each value is the same text as its constant's name.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query;

/**
 * <p>
 * Master Pricer Request tags.
 * </p>
 *
 */
public interface MasterPricerRequestTags {

    /**
     * Verb names for the three Master Pricer search variants.
     */
    public static final String PoweredLowestFare_Search = "PoweredLowestFare_Search";
    public static final String PoweredLowestFareCal_Search = "PoweredLowestFareCal_Search";
    public static final String PoweredLowestFare_TravelBoardSearch = "PoweredLowestFare_TravelBoardSearch";

    /**
     * Passed together with dayQualifier to ItineraryQuery by MasterPricerQueryBuilder.
     */
    public static final String segmentRef = "segmentRef";

    /**
     * These are the ticketingPriceScheme children, and MasterPricerFareOptionsQuery writes them in
     * the order listed.
     */
    public static final String referenceNumber = "referenceNumber";
    public static final String name = "name";
    public static final String status = "status";
    public static final String description = "description";
    public static final String ticketingPriceScheme = "ticketingPriceScheme";

    public static final String TaxInfoQuery = "TaxInfoQuery";

    public static final String dayQualifier = "dayQualifier";
    public static final String firstTime = "firstTime";

    public static final String feeIdDescription = "feeIdDescription";
    public static final String feeId = "feeId";
    public static final String feeType = "feeType";
    public static final String feeIdNumber = "feeIdNumber";

}
