package com.dalrotia.jcp.access.oneaxml.fare.informativepricing.query;

import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary;

/**
 * Fare_InformativePricingWithoutPNR query: prices an itinerary that no PNR holds. It carries the
 * groups of the Fare_QuoteItinerary query (passengers, itineraries, pricing options) under its own
 * root, marshalled by its JiBX binding.
 */
public class InformativePricingWithoutPNR extends QuoteItinerary {
}
