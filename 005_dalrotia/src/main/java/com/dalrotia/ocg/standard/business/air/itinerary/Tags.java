/*
 * Defines the string keys used to read and write itinerary request and response maps, adding to
 * the availability Tags it extends.
 */
package com.dalrotia.ocg.standard.business.air.itinerary;

/**
 * Tags for the itinerary business.
 * 
 */
public interface Tags extends
		com.dalrotia.ocg.standard.business.air.availability.util.Tags {

	String LIST_ITINERARY = "LIST_ITINERARY";
	String ELEMENT = "ELEMENT";
	String LIST_APPEND = "LIST_APPEND";
	String INDEX = "INDEX";
	String NEW_ELEMENT = "NEW_ELEMENT";
	String AIR_GLOBAL_PREFERENCE = "AIR_GLOBAL_PREFERENCE";
	String LIST_REQUEST = "LIST_REQUEST";

}
