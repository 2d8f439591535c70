package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

/**
 * Codes of the fare-driven TravelShopper rules.
 * 
 */
public interface Constants {

    /**
     * Type of fare: no fare type.
     */
    Integer INT_NO_FARE_TYPE = Integer.valueOf(-1);

    /**
     * Type of fare: published fares (RP).
     */
    Integer INT_PUBLISHED = Integer.valueOf(0);

    /**
     * Type of fare: unifares (RU).
     */
    Integer INT_UNIFARE = Integer.valueOf(2);

    /**
     * Type of fare: published fares and unifares (RP and RU).
     */
    Integer INT_PUBLISHED_UNIFARE = Integer.valueOf(4);

    /**
     * Type of standard rule: the default rule of the subscriber.
     */
    Integer RULE_SUBSCRIBER = Integer.valueOf(0);
}
