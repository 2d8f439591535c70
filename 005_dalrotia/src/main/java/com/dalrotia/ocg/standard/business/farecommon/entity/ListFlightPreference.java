package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Preferences on a list of flights.
 */
public class ListFlightPreference {

}
