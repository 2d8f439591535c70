/*
 * Checks that a new TicketSegmentData has no fare family name, and that setFareFamilyName stores a
 * value which getFareFamilyName then returns as an equal string.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import org.junit.Assert;
import org.junit.Test;

public class TestTicketSegmentData {

    @Test
    public final void testFareFamily() {
        TicketSegmentData ticketSegmentData = new TicketSegmentData();
        Assert.assertNull(ticketSegmentData.getFareFamilyName());
        String fareFamilyName= "PRO";
        ticketSegmentData.setFareFamilyName(fareFamilyName);
        Assert.assertNotNull(ticketSegmentData.getFareFamilyName());
        Assert.assertEquals(fareFamilyName,ticketSegmentData.getFareFamilyName());
        
    }
}
