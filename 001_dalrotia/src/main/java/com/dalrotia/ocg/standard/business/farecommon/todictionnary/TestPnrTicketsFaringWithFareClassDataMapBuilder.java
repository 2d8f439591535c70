/*
 * Checks that the fare-class-aware PnrTickets builder writes each segment's fare class once the
 * fare program setting is switched on. The context is rebuilt before each test and cleared after
 * it. The test turns the setting on, builds from a single two-segment ticket, and reads each fare
 * class back by list index.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.todictionary.PnrTicketsFaringWithFareClassDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestPnrTicketsFaringWithFareClassDataMapBuilder {

    private DataMapBuilderContext m_dmBuilderCtx;
    
    @Before
    public void setUp() throws Exception
    {
    	m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext();
    }

    @After
    public void tearDown() throws Exception
    {
        m_dmBuilderCtx = null;
    }

    @Test
    public void testBuildFareClassWithPAF() throws Exception
    {
	// The setting is changed before build is called, on this test's own context, so other tests
	// still start from the default.
	m_dmBuilderCtx.settings().setFareProgramActivated(true);
	
        PnrTickets pnrTickets = new PnrTickets();

        Ticket ticket = this.createTicket();

        pnrTickets.addTicket(ticket);

        pnrTickets.getTicketAt(0).getTicketSegmentDataAt(0).setFareClass("MPAF");
        pnrTickets.getTicketAt(0).getTicketSegmentDataAt(1).setFareClass("DPAF");
        
        PnrTicketsFaringWithFareClassDataMapBuilder builder = PnrTicketsFaringWithFareClassDataMapBuilder.getInstanceOf();

        DataMap result = builder.build(pnrTickets, m_dmBuilderCtx);

        // List order follows segment order: entry 0 is MPAF from segment data 0, and entry 1 is
        // DPAF from segment data 1.
        Assert.assertEquals("MPAF", result.getStringByXPath("/FARE_CONTEXT/LIST_FARE_CLASS[0]/FARE_CLASS"));
        Assert.assertEquals("DPAF", result.getStringByXPath("/FARE_CONTEXT/LIST_FARE_CLASS[1]/FARE_CLASS"));
    }

    private Ticket createTicket() 
    {
	Ticket ticket = DataMapBuilderTestHelper.createTicket();
	// The two entries are added with helper indices 0 and 1, matching the
	// getTicketSegmentDataAt(0) and (1) calls in the test.
	ticket.createTicketSegmentDatas();
	ticket.addTicketSegmentData(DataMapBuilderTestHelper.createTicketSegmentData(0));
	ticket.addTicketSegmentData(DataMapBuilderTestHelper.createTicketSegmentData(1));
	return ticket;
    }
}
