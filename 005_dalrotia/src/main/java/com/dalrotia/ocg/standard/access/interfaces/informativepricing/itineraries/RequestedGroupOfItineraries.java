/*
 * Top of the request tree: itineraries, each made of elements and then segments.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries;

/**
 * The itineraries to price.
 */
public interface RequestedGroupOfItineraries {

	public RequestedItinerary[] getGroupOfItinerariesRequest();
}
