/*
 * Drives the MultiSearch bean's ticket-change calls in the embedded container. Each test builds a
 * connector context holding only an office, adds a request carrying one ticket, and sends it
 * through the single bean created at class start. It then checks the reissue figures in the reply.
 * The rebook test follows the reply's own rebook request, reads the PNR back through the PNR bean
 * and confirms twice, so those steps must run in that order. The two scenarios use different
 * offices, LON1A0100 and PAR1A0200, so the rebooking in one never reaches the PNR the other
 * reprices.
 */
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
import com.dalrotia.cdp.domain.pnr2.Pnr;
import com.dalrotia.cdp.services.ejb.pnr.PNRHome;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The automatic ticket changer through the MultiSearch bean deployed in the container: a ticket of
 * the PNR open in the work area of the office, held by the reservation-system stand-in, repriced
 * in its booked classes or in the lower classes, with its reissue amounts; the reply names the
 * passenger and the flights of the PNR, which the PNR bean reads. The lower classes are rebooked and
 * their repricing confirmed as a TST.
 */
public class MultiSearchTicketChangerTest {

    /**
     * Naming context of the booted container, closed after the last test, so every bean reached
     * through it lives only as long as the class.
     */
    private static Context s_context;

    /**
     * One remote bean shared by every test; boot creates it once and nothing resets it between
     * tests.
     */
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

    private static CSConnectorContext office(String office) {
        CSConnectorContext context = new CSConnectorContext();
        context.setOfficeId(office);
        return context;
    }

    /**
     * Every ticket built here has the same company code and type, so the tests differ only by
     * ticket number.
     */
    private static ATCTicket ticket(String ticketNumber) {
        ATCTicket ticket = new ATCTicket();
        ticket.setCompanyCode("172");
        ticket.setTicketNumber(ticketNumber);
        ticket.setTicketType("ET");
        return ticket;
    }

    /**
     * The transaction code is passed through unchanged; in these tests "P" reprices in the booked
     * classes and "BP" in the lower ones.
     */
    private static ATCCommonResponse reprice(String office, String transaction, String ticketNumber) throws Exception {
        ATCSearchRequest request = new ATCSearchRequest();
        request.setTransaction(transaction);
        request.setATCTicket(ticket(ticketNumber));
        return s_bean.sendATCRequest(office(office), request);
    }

    @Test
    public void theTicketIsRepricedForThePassengerAndFlightsOfThePnr() throws Exception {
        ATCFareList fare = reprice("LON1A0100", "P", "2400000010").getATCFareList();

        Assert.assertEquals("DUPONT", fare.getLastName());
        // The new base is 20.00 above the old one, 365.00 against 345.00, matching the upgrade
        // status asserted below.
        Assert.assertEquals("365.00", fare.getNewBaseFareAmount());
        Assert.assertEquals("345.00", fare.getOldBaseFareAmount());
        Assert.assertEquals("ReissueWithUpgradeModification", fare.getATCStatusMessage());
        Assert.assertEquals(2, fare.getSegmentReference().getSize());
        ATCSegmentReference outbound = fare.getSegmentReference().getItem(0);
        Assert.assertEquals("NCE", outbound.getFrom());
        Assert.assertEquals("105", outbound.getFlight());
        Assert.assertEquals("Y", outbound.getClassOfService());
    }

    @Test
    public void aTicketOfAnotherPnrIsRefused() throws Exception {
        // The ticket number does not belong to the office's PNR, so the reply carries an error
        // code instead of a fare list, and only that code is read.
        Assert.assertEquals("118", reprice("LON1A0100", "P", "2400000099").getATCError().getErrorCode());
    }

    @Test
    public void theLowerClassesAreRebookedAndTheirRepricingStoredAsATst() throws Exception {
        ATCCommonResponse lower = reprice("PAR1A0200", "BP", "2400000022");
        ATCFareList fare = lower.getATCFareList();
        Assert.assertEquals("235.00", fare.getNewBaseFareAmount());
        Assert.assertEquals("50.00", fare.getPenaltyAmount());
        Assert.assertEquals("115.00", fare.getResidualValueReissueAmount());
        Assert.assertEquals("ReissueWithPenaltyAndRefund", fare.getATCStatusMessage());

        // The rebook request comes from the reprice reply, so the reprice must run first. Only a
        // non-null answer is checked here; the effect is verified on the PNR below.
        Assert.assertNotNull(s_bean.sendRebookRequest(office("PAR1A0200"), lower.getATCRebookRequest()));
        // The PNR is read through a separate PNR bean for the same office, so the check sees the
        // stored booking and not the rebook reply.
        Pnr pnr = EmbeddedContainer.home(s_context, PNRHome.JNDI_NAME, PNRHome.class).create().get2(office("PAR1A0200"));
        Assert.assertEquals("M", pnr.getSegments().getItem(0).getClassOfService());
        Assert.assertEquals("M", pnr.getSegments().getItem(1).getClassOfService());

        // The first confirm stores the repricing and returns TST reference "2". A second confirm
        // for the same ticket gets an error code instead, so a repricing is confirmed only once,
        // and swapping these two lines would fail both asserts.
        Assert.assertEquals("2", s_bean.sendConfirmRequest(office("PAR1A0200"), ticket("2400000022")).getTSTUniqueReference());
        Assert.assertEquals("1", s_bean.sendConfirmRequest(office("PAR1A0200"), ticket("2400000022")).getATCError().getErrorCode());
    }
}
