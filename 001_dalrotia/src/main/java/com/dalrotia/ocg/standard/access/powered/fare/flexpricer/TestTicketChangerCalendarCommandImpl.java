package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TicketChangerCalendarHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.CalendarTicketChangerFlexPricerQueryBuilder;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Testing Class for TicketChangerCalendarCommandImpl.
 * 
 * 
 */
public class TestTicketChangerCalendarCommandImpl {

    /**
     * instance of the Command being tested.
     */
    private TicketChangerCalendarCommandImpl m_command;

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

        // Pricing type "C" selects the Ticket_CalendarSearchOWC verb. "O" selects
        // PoweredTKTChangerFLX_ATCCalendarSearch instead.
        this.m_command = new TicketChangerCalendarCommandImpl("C");
        Assert.assertEquals("Ticket_CalendarSearchOWC", this.m_command.getVerbSearchTag());
    }

    @Test
    public void testGetVerbSearchTag() {

        this.m_command = new TicketChangerCalendarCommandImpl("O");
        Assert.assertEquals("PoweredTKTChangerFLX_ATCCalendarSearch", this.m_command.getVerbSearchTag());
    }

    /**
     * Test to check the correctness of VerbReplyTag.
     * 
     */
    @Test
    public void testGetVerbReplyTagOWC() {

        // For both pricing types, the reply tag is the search tag with "Reply" appended. For
        // example, Ticket_CalendarSearchOWC gives Ticket_CalendarSearchOWCReply.
        this.m_command = new TicketChangerCalendarCommandImpl("C");
        Assert.assertEquals("Ticket_CalendarSearchOWCReply", this.m_command.getVerbReplyTag());
    }

    @Test
    public void testGetVerbReplyTag() {

        this.m_command = new TicketChangerCalendarCommandImpl("O");
        Assert.assertEquals("PoweredTKTChangerFLX_ATCCalendarSearchReply", this.m_command.getVerbReplyTag());
    }

    /**
     * Test to check the correctness of getQueryBuilder().
     * 
     */
    @Test
    public void testGetQueryBuilder() {

        // Builder and handler types are asserted with pricing type "C" only. The calendar command
        // pairs CalendarTicketChangerFlexPricerQueryBuilder with TicketChangerCalendarHandler.
        this.m_command = new TicketChangerCalendarCommandImpl("C");
        Assert.assertTrue(this.m_command.getQueryBuilder() instanceof CalendarTicketChangerFlexPricerQueryBuilder);
    }

    /**
     * Test to check the correctness of getResponseHandler().
     * 
     */
    @Test
    public void testGetResponseHandler() {
        this.m_command = new TicketChangerCalendarCommandImpl("C");
        Assert.assertTrue(this.m_command.getResponseHandler() instanceof TicketChangerCalendarHandler);
    }
}
