package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Set;

/**
 * PriceListItineraryCommand.java
 * 
 * <br>
 * This class is interface for an itinerary price.
 */
public interface PriceListItineraryCommand {
    /**
     * getNumberOfResponses.
     * @return int
     */
    public int getNumberOfResponses();

    /**
     * getFareComponents.
     * @param cmdIndex int
     * @return FareComponents
     */
    public FareComponents getFareComponents(int cmdIndex);

    /**
     * execute.
     * @param itineraryPricerList ArrayList
     * @param discountedPTCSet Set
     * @throws PricerException
     * @throws TimeOutException
     */
    public void execute( ArrayList itineraryPricerList, Set discountedPTCSet) throws PricerException, TimeOutException;
}
