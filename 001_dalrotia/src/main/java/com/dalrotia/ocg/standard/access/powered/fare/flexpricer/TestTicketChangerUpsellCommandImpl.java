package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TicketChangerFamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.UpsellTicketChangerFlexPricerQueryBuilder;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Testing Class for TicketChangerUpsellCommandImpl.
 * 
 * 
 */
public class TestTicketChangerUpsellCommandImpl {

    /**
     * instance of the Command being tested.
     */
    private TicketChangerUpsellCommandImpl m_command;

    /**
     * Method fixture clean up the irrelevant objects used for the tests.
     * 
     */
    @After
    public void tearDown() {
        // Every test assigns a new command before using it, so this reset only drops the
        // reference.
        this.m_command = null;
    }

    /**
     * Test to check the correctness of VerbSearchTag.
     * 
     */
    @Test
    public void testGetVerbSearchTagOWC() {

        // Pricing type "C" selects the Ticket_TravelBoardSearchOWC verb. "O" selects
        // PoweredTKTChangerFLX_ATCUpsellSearch instead.
        this.m_command = new TicketChangerUpsellCommandImpl("C");
        Assert.assertEquals("Ticket_TravelBoardSearchOWC", this.m_command.getVerbSearchTag());

    }

    @Test
    public void testGetVerbSearchTag() {

        this.m_command = new TicketChangerUpsellCommandImpl("O");
        Assert.assertEquals("PoweredTKTChangerFLX_ATCUpsellSearch", this.m_command.getVerbSearchTag());
    }

    /**
     * Test to check the correctness of VerbReplyTag.
     * 
     */
    @Test
    public void testGetVerbReplyTagOWC() {

        // For both pricing types, the reply tag is the search tag with "Reply" appended. For
        // example, Ticket_TravelBoardSearchOWC gives Ticket_TravelBoardSearchOWCReply.
        this.m_command = new TicketChangerUpsellCommandImpl("C");
        Assert.assertEquals("Ticket_TravelBoardSearchOWCReply", this.m_command.getVerbReplyTag());
    }

    @Test
    public void testGetVerbReplyTag() {

        this.m_command = new TicketChangerUpsellCommandImpl("O");
        Assert.assertEquals("PoweredTKTChangerFLX_ATCUpsellSearchReply", this.m_command.getVerbReplyTag());
    }

    /**
     * Test to check the correctness of getQueryBuilder().
     * 
     */
    @Test
    public void testGetQueryBuilder() {

        // Builder and handler types are asserted with pricing type "C" only. The upsell command
        // pairs UpsellTicketChangerFlexPricerQueryBuilder with TicketChangerFamilyPanelHandler,
        // not the calendar handler.
        this.m_command = new TicketChangerUpsellCommandImpl("C");
        Assert.assertTrue(this.m_command.getQueryBuilder() instanceof UpsellTicketChangerFlexPricerQueryBuilder);
    }

    /**
     * Test to check the correctness of getResponseHandler().
     * 
     */
    @Test
    public void testGetResponseHandler() {

        this.m_command = new TicketChangerUpsellCommandImpl("C");
        Assert.assertTrue(this.m_command.getResponseHandler() instanceof TicketChangerFamilyPanelHandler);
    }
}
