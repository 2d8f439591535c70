package com.dalrotia.ocg.standard.access.mgds.util;

/**
 * PassiveValidStatusTool helps generating passive segment to book from OSI elements.
 * 
 */
public class PassiveValidStatusTool {

    public static final String TYPE_HOTEL = "HOTEL";

    
    /**
     * Returns the status code of a passive segment for the given GDS and itinerary type.
     * 
     * @param gds gds code
     * @param typeItinerary itinerary type
     * @return the status code, or an empty string if none applies
     */
    public static final String getPassiveValidStatus(String gds, String typeItinerary) {

        // A null GDS or type, an unhandled GDS and an unhandled type all give an empty string.
        if (gds == null) {
            return "";
        }

        // Type names are compared case-sensitively, and only AIR, CAR, HOTEL, WEB_FARE and RAIL
        // are recognised.
        if (typeItinerary == null) {
            return "";
        }
        // Sabre
        if ("1W".equals(gds)) {
            // Air
            if (typeItinerary.equals("AIR")) {
                return "GK";
            }
            // Car
            else if (typeItinerary.equals("CAR")) {
                return "GK";
            }
            // Hotel
            else if (typeItinerary.equals(TYPE_HOTEL)) {
                return "GK";
            }
            // Web Fare
            else if (typeItinerary.equals("WEB_FARE")) {
                // On 1W, web fares take YK while air, car and hotel take GK.
                return "YK";
            }
            
            // RAIL
            else if (typeItinerary.equals("RAIL")) {
                return "HK";
            }
        }
        // Apollo
        if ("1V".equals(gds)) {
            // Air
            if (typeItinerary.equals("AIR")) {
                return "GK";
            }
            // Car
            else if (typeItinerary.equals("CAR")) {
                return "BK";
            }
            // Hotel
            else if (typeItinerary.equals(TYPE_HOTEL)) {
                return "BK";
            }
            // Web Fare
            else if (typeItinerary.equals("WEB_FARE")) {
                return "BK";
            }
            // RAIL
            else if (typeItinerary.equals("RAIL")) {
                return "HK";
            }
        }
        // Also reached when a 1W or 1V type matches none of the branches.
        return "";
    }

}
