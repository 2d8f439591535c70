package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;

import java.util.List;
import java.util.Set;

/**
 * All the methods in a pricer implementation.
 */


public interface RBDPricerInterface {

    /**
     * Prices the itinerary for the given rbd.
     * @param p_rbdToPrice the rbd to price
     * @param p_orderedListOfSegment the list of flights
     * @param p_discountedPTCSet the set of discounted passenger type code
     * @throws PricerException exception
     */
    void priceRBD(String p_rbdToPrice, List p_orderedListOfSegment, Set p_discountedPTCSet) throws PricerException;

    /**
     * @return the priced rbd.
     */ 
    public String getRBD();

    /**
     * @return the price itinerary response.
     */
    public PriceItineraryResponse getPriceItineraryResponse();

    /**
     * @return the total fare amount for the pricer.
     */
    public Double getTotalFareAmount();

    /**
     * Releases the resources used by the pricer.
     * @throws PricerException exception
     */
    public void release() throws PricerException;

}
