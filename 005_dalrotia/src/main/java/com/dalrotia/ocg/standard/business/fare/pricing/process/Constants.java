package com.dalrotia.ocg.standard.business.fare.pricing.process;

/**
 * Constants for BookedItenararyPricing Service
 */
public class Constants {

    // Price with booking class
    public static final Integer PRICE_WITH_BOOKING_CLASS = 0;

    // Price with lower fare
    public static final Integer PRICE_WITH_LOWER_FARES = 1;

    // Price without Pax Configuration for site
    public static final String PRICE_NO_PAX_ENABLED = "SITE_PRICE_NO_PAX_ENABLED";

}
