package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Check hasFareOptionsTicketingPriceScheme before using the getters. The getters take no index, so
 * this interface exposes a single scheme.
 */
public interface PriceSchemeRequestElement extends RequestElement {

    /**
     * This method checks the presence of a ticketing price scheme in the
     * 'Fare Options' of the request object
     *
     * @return the hasFareOptionsTicketingPriceScheme
     *
     */
    public abstract boolean hasFareOptionsTicketingPriceScheme();

    
    /**
     * This method returns the ticketing price scheme reference number
     *
     * @return the tickPriceSchemeReferenceNumber
     *
     */
    public abstract String getTicketingPriceSchemeReferenceNumber();

    /**
     * This method returns the ticketing price scheme name
     *
     * @return the tickPriceSchemeName
     *
     */
    public abstract String getTicketingPriceSchemeName();

    /**
     * This method returns the ticketing price scheme status
     *
     * @return the tickPriceSchemeStatus
     *
     */
    public abstract String getTicketingPriceSchemeStatus();

    /**
     * This method returns the ticketing price scheme description
     *
     * @return the tickPriceSchemeDesc
     *
     */
    public abstract String getTicketingPriceSchemeDescription();
}
