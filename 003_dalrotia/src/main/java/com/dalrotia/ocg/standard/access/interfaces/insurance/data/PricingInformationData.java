package com.dalrotia.ocg.standard.access.interfaces.insurance.data;

/**
 * Data accessing object for pricing information.
 * 
 */
public interface PricingInformationData {

    /**
     * Get associated traveller for this pricing 
     * information.
     * @return a traveller if the pricing was done 
     * per traveller, otherwise null.
     */
    public TravellerData getTravellerAssociation();
    
    /**
     * Returns the price of the offer for 
     * this associated traveller if any or global.
     * @return the price of the offer for 
     * this associated traveller if any or global.
     */
    public PriceData getPrice();
    
}
