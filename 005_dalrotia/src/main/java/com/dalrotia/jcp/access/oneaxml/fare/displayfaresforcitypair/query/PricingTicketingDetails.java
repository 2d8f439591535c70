/*
 * Pairs the indicator object with the ticketing date object. The indicators can be read back and
 * replaced, while the date can only be set.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Pricing and ticketing indicators and the ticketing date.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class PricingTicketingDetails {
    /**
     * Null until set, so a caller adding indicators must first set an instance here and then fill
     * its list through getIndicators.
     */
    private PricingTicketingInformation priceTicketDetails;
    /**
     * Null until setProductDateTimeDetails is called.
     */
    private ProductDateTimeTypeI69674C productDateTimeDetails;

    /** @return the pricing and ticketing indicators */
    public PricingTicketingInformation getPriceTicketDetails() { return priceTicketDetails; }
    /** @param priceTicketDetails the pricing and ticketing indicators */
    public void setPriceTicketDetails(PricingTicketingInformation priceTicketDetails) { this.priceTicketDetails = priceTicketDetails; }

    /** @param productDateTimeDetails the ticketing date */
    public void setProductDateTimeDetails(ProductDateTimeTypeI69674C productDateTimeDetails) { this.productDateTimeDetails = productDateTimeDetails; }
}
