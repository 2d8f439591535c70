package com.dalrotia.ocg.standard.business.familypricer.pricer;

/**
 * PriceItinerary.java
 * 
 * <br>
 * This class is used to create an itinerary price.
 */
class PriceItinerary extends Mode {
    // empty
}
