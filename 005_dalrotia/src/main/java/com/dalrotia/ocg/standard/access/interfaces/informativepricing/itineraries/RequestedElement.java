/*
 * Models one origin and destination of an itinerary as an array of its segments.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries;

/**
 * An element (origin and destination) of an itinerary to price, made of its segments.
 */
public interface RequestedElement {

	public RequestedSegment[] getSegments();
}
