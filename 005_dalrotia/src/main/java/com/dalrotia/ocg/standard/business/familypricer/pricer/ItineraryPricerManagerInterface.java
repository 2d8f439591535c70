package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * ItineraryPricerManagerInterface.java
 * 
 * <br>
 * This class is used as an interface for an itinerary pricing manager.
 */
public interface ItineraryPricerManagerInterface extends Serializable {
	/**
	 * price.
	 * @throws PricerException
	 * @throws TimeOutException
	 */
	public void price() throws PricerException, TimeOutException;

	/** 
	 * Gets the trip index.
	 * 
	 * @return int
	 */
	public int getTripListIndex();
	
	/**
	 * getFareComponents.
	 * @return FareComponents
	 */
    public FareComponents getFareComponents();

    /**
     * Get the enumeration.
     * @return Enumeration
     */
    public Enumeration elementsToPrice();
    
}
