/*
 * String keys for arrival station, departure station and complexing flight indicator entries;
 * fields of an interface are implicitly public, static and final.
 */
package com.dalrotia.ocg.standard.access.powered.air.flightinfo;

/**
 * Tags used by the Impl stack
 */
public interface Tags {
    static final String ARRIVAL_STATION_INFO = "arrivalStationInfo";
    static final String DEPARTURE_STATION_INFO = "departureStationInfo";
    static final String COMPLEXING_FLIGHT_INDICATOR = "complexingFlightIndicator";
}
