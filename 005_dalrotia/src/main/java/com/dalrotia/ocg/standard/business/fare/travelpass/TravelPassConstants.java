/*
 * Shared string codes for the two travel pass types, TP and TPC.
 */
package com.dalrotia.ocg.standard.business.fare.travelpass;

public interface TravelPassConstants {

    public static final String TRAVEL_PASS_TYPE_TP = "TP";

    public static final String TRAVEL_PASS_TYPE_TPC = "TPC";
}
