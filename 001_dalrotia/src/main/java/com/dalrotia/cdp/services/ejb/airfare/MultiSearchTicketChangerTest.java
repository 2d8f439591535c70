package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.ATCCommonResponse;
import com.dalrotia.cdp.domain.airfare.ATCFareList;
import com.dalrotia.cdp.domain.airfare.ATCSearchRequest;
import com.dalrotia.cdp.domain.airfare.ATCSegmentReference;
import com.dalrotia.cdp.domain.airfare.ATCTicket;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The automatic ticket changer through the MultiSearch bean deployed in the container: a ticket of
 * the PNR open in the work area of the office, held by the reservation-system stand-in, repriced
 * in its booked classes; the reply names the passenger and the flights of the PNR, which the PNR
 * bean reads.
 */
public class MultiSearchTicketChangerTest {

    private static Context s_context;

    private static MultiSearch s_bean;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    private static ATCCommonResponse reprice(String ticketNumber) throws Exception {
        CSConnectorContext context = new CSConnectorContext();
        context.setOfficeId("LON1A0100");
        ATCTicket ticket = new ATCTicket();
        ticket.setCompanyCode("172");
        ticket.setTicketNumber(ticketNumber);
        ticket.setTicketType("ET");
        ATCSearchRequest request = new ATCSearchRequest();
        request.setTransaction("P");
        request.setATCTicket(ticket);
        return s_bean.sendATCRequest(context, request);
    }

    @Test
    public void theTicketIsRepricedForThePassengerAndFlightsOfThePnr() throws Exception {
        ATCFareList fare = reprice("2400000010").getATCFareList();

        Assert.assertEquals("DUPONT", fare.getLastName());
        Assert.assertEquals("365.00", fare.getNewBaseFareAmount());
        Assert.assertEquals(2, fare.getSegmentReference().getSize());
        ATCSegmentReference outbound = fare.getSegmentReference().getItem(0);
        Assert.assertEquals("NCE", outbound.getFrom());
        Assert.assertEquals("105", outbound.getFlight());
        Assert.assertEquals("Y", outbound.getClassOfService());
    }

    @Test
    public void aTicketOfAnotherPnrIsRefused() throws Exception {
        Assert.assertEquals("118", reprice("2400000099").getATCError().getErrorCode());
    }
}
