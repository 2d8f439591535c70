/*
 * Gathers the settings of one pricing option: the indicator list, ticketing date, point of sale
 * and point of ticketing overrides, and award carrier. Only the indicator group has a getter, so
 * the other parts are set and never read back through this class.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Pricing and ticketing details: indicators, ticketing date, points of sale and ticketing, award carrier.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class PricingTicketingDetails {
    /**
     * Null until setPriceTicketDetails runs; callers build a PricingTicketingInformation, add
     * indicators, then set it, or read it back here to append more.
     */
    private PricingTicketingInformation priceTicketDetails;
    /**
     * Carries the ticketing date as a ProductDateTime, whose date string is ddMMyy.
     */
    private ProductDateTime productDateTimeDetails;
    /**
     * Point of sale and point of ticketing use two distinct location types, so passing one city
     * holder where the other is expected fails to compile.
     */
    private LocationDetailsTypeI78952C locationDetails;
    private LocationDetailsTypeI79779C otherLocationDetails;
    private CompanyIdentificationTypeI companyDetails;

    /** @return the pricing and ticketing indicators */
    public PricingTicketingInformation getPriceTicketDetails() { return priceTicketDetails; }
    /** @param priceTicketDetails the pricing and ticketing indicators */
    public void setPriceTicketDetails(PricingTicketingInformation priceTicketDetails) { this.priceTicketDetails = priceTicketDetails; }

    /** @param productDateTimeDetails the ticketing date */
    public void setProductDateTimeDetails(ProductDateTime productDateTimeDetails) { this.productDateTimeDetails = productDateTimeDetails; }

    /** @param locationDetails the point of sale */
    public void setLocationDetails(LocationDetailsTypeI78952C locationDetails) { this.locationDetails = locationDetails; }

    /** @param otherLocationDetails the point of ticketing */
    public void setOtherLocationDetails(LocationDetailsTypeI79779C otherLocationDetails) { this.otherLocationDetails = otherLocationDetails; }

    /** @param companyDetails the award publishing carrier */
    public void setCompanyDetails(CompanyIdentificationTypeI companyDetails) { this.companyDetails = companyDetails; }
}
