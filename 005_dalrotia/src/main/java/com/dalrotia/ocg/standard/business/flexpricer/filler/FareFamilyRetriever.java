package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * FareFamilyRetriever.
 */
public class FareFamilyRetriever {
    /**
     * Fare family retrieval only for outbounds.
     */
    private static final int OUTBOUND_ID = 0;
    
    /**
     * Fare family retrieval only for inbounds.
     */
    private static final int INBOUND_ID = 1;
    
    /**
     * Segment number selecting the fare family with the highest hierarchy of
     * a bound.
     */
    private static final int HIGHER_HIERARCHY = -1;
    
    /**
     * This is the constructor.
     */
    public FareFamilyRetriever() {
    }
    
    /**
     * getOutboundFFFromFirstTraveller.
     * 
     * @param firstTravellerType List of segments for the first traveler type
     * @return The fare family with the highest hierarchy of the outbound
     */
    public static FareFamilyCS getOutboundFFFromFirstTraveller(
            final Map firstTravellerType) {
        // Outbound is bound 0 and inbound is bound 1. Both ask for the highest hierarchy rather
        // than a single segment.
        return getBoundFFFromFirstTraveller(firstTravellerType, OUTBOUND_ID,
                HIGHER_HIERARCHY);
    }
    
    /**
     * getInboundFFFromFirstTraveller.
     * 
     * @param firstTravellerType List of segments for the first traveler type
     * @return The fare family with the highest hierarchy of the inbound
     */
    public static FareFamilyCS getInboundFFFromFirstTraveller(
            final Map firstTravellerType) {
        return getBoundFFFromFirstTraveller(firstTravellerType, INBOUND_ID,
                HIGHER_HIERARCHY);
    }
    
    /**
     * Get Fare Family for a bound and a segment from a given traveler type.
     * 
     * @param firstTravellerType List of segments for the given traveler type.
     * @param boundNumber Bound number
     * @param segmentNumber Segment number, -1 for getting highest hierarchy
     * @return The fare family of the given Bound.Segment in the first
     *         TravellerType Map
     */
    public static FareFamilyCS getBoundFFFromFirstTraveller(
            final Map firstTravellerType, final int boundNumber,
            final int segmentNumber) {
        FareFamilyCS fareFamily = null;
        String ticketBoundDataId = null;
        String ticketSegmentDataId = null;
        String currentTicketSegmentDataId = null;

        // Segment -1 selects the highest hierarchy in the bound. Any lower segment number, a
        // negative bound or a null map yields null.
        if ((segmentNumber < -1) || (boundNumber < 0)
                || (firstTravellerType == null)) {
            return null;
        }

        // Get list of segments from the first traveler Type
        ticketBoundDataId = boundNumber + "-";

        // Ids have the form bound-segment, so bound 1 segment 2 looks for "1-2". The dash in the
        // prefix keeps bound 1 from matching ids starting with "10-".
        ticketSegmentDataId = ticketBoundDataId + segmentNumber;

        // The map must hold a "LIST_BOUND" list of HashMap entries keyed by TICKET_SEGMENT_DATA_ID
        // and FARE_FAMILY.
        List listBounds = (List) firstTravellerType.get("LIST_BOUND");

        // Scan the first traveller type to extract and compare FF by hierarchy
        Iterator itSegment = listBounds.listIterator();
        FareFamilyCS currentFareFamily = null;

        while (itSegment.hasNext()) {
            Map currentSegment = (HashMap) itSegment.next();

            currentTicketSegmentDataId = (String) currentSegment
                    .get("TICKET_SEGMENT_DATA_ID");
            if (segmentNumber == -1) {

                if ((currentTicketSegmentDataId != null)
                        && (currentTicketSegmentDataId
                                .startsWith(ticketBoundDataId))) {
                    // The first matching segment sets the result, and a null result is taken over
                    // by the next match. After that, only a strictly higher order replaces it, so
                    // ties keep the earlier family. For example, orders 2 then 5 under "0-0" and
                    // "0-1" return the "0-1" family.
                    if (fareFamily != null) {
                        // Affect the FareFamily with highest hierarchic order
                        currentFareFamily = (FareFamilyCS) currentSegment
                                .get("FARE_FAMILY");
                        if (currentFareFamily != null) {
                            if (currentFareFamily.getHierarchicalOrder() > fareFamily
                                    .getHierarchicalOrder()) {
                                fareFamily = currentFareFamily;
                            }
                        }
                    } else {
                        fareFamily = (FareFamilyCS) currentSegment
                                .get("FARE_FAMILY");
                    }
                }
            } else {
                // The first exact id match wins. With no match, null is returned.
                if (ticketSegmentDataId.equals(currentTicketSegmentDataId)) {
                    fareFamily = (FareFamilyCS) currentSegment
                            .get("FARE_FAMILY");
                    break;
                }
            }
        }
        return fareFamily;
    }
}
