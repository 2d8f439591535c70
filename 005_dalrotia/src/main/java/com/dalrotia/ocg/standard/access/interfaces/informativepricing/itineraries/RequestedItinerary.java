/*
 * Middle level of the request tree: an itinerary holds elements, which hold segments.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries;

/**
 * An itinerary to price, made of its elements.
 */
public interface RequestedItinerary {

	public RequestedElement[] getElements();
}
