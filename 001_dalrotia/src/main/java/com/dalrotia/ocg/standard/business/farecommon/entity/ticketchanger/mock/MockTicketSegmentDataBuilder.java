package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

/**
 * This class is to create a MockTicketSegmentDataBuilder.
 * 
 */
public class MockTicketSegmentDataBuilder {

    /**
     * Method to create a filled TicketSegmentData.
     * 
     * @return the new TicketSegmentData
     */
    public static TicketSegmentData buildTicketSegmentData() {
        TicketSegmentData tsd = new TicketSegmentData();
        // Only the RBD is set. Every other field keeps whatever the TicketSegmentData constructor
        // leaves.
        tsd.setRbd("T");
        return tsd;
    }
}
