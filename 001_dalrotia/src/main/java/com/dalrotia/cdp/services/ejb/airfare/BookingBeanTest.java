/*
 * Integration tests of the Booking bean. bookMasterPricer sells the legs of a recommendation into
 * PNR segments, and bookConsolidator books a consolidator recommendation for a list of passengers.
 * The leg and book helpers build a two-leg 6X recommendation in code. Two tests instead take a
 * recommendation from a MultiSearch search made with the static helpers of
 * MultiSearchFareSearchTest. Seats taken by one booking stay taken in the container, so later
 * calls in the same test expect the sell to fail.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.JresConnectorContext;
import com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest;
import com.dalrotia.cdp.domain.airfare.BookLCCResponse;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Pnr;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The flights of a MasterPricer recommendation sold for the passengers that take a seat, and those of
 * a recommendation that the MultiSearch bean found. The recommendation group of a consolidator
 * search booked for its travellers.
 */
public class BookingBeanTest {

    /**
     * Booted before the tests and closed after them. The seats sold through it stay sold between
     * calls.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    /**
     * Places leg index on flight 0 with carrier 6X and fixed departure and arrival times. It also
     * fills the leg indicator at the same index with the seat class and an availability status of
     * "4".
     */
    private static void leg(Recommendation recommendation, int index, String flightNo, String from, String to, String bookingClass) {
        Leg leg = recommendation.getFlights(true).getItem(0, true).getLegs(true).getItem(index, true);
        leg.setMktCarrier("6X");
        leg.setFlightNo(flightNo);
        leg.getDeparture().setAirport(from);
        leg.getDeparture().setDate(new DsDate("16062030"));
        leg.getDeparture().setTime(new DsTime("0900"));
        leg.getArrival().setAirport(to);
        leg.getArrival().setDate(new DsDate("16062030"));
        leg.getArrival().setTime(new DsTime("1145"));
        recommendation.getLegsIndicators(true).getItem(index, true).setSeatClass(bookingClass);
        // The list was already created by getLegsIndicators(true) in the line above, so the plain
        // getter is enough here.
        recommendation.getLegsIndicators().getItem(index).setAvlStatus("4");
    }

    /**
     * Builds NCE to CDG in Y, then CDG to LGW in secondClass, with pax details ADT, ADT and INF in
     * that order. It then calls bookMasterPricer with an empty string as the last argument.
     */
    private static Pnr book(String secondClass) throws Exception {
        Recommendation recommendation = new Recommendation();
        leg(recommendation, 0, "201", "NCE", "CDG", "Y");
        leg(recommendation, 1, "205", "CDG", "LGW", secondClass);
        String[] ptcs = { "ADT", "ADT", "INF" };
        for (int i = 0; i < ptcs.length; i++) {
            recommendation.getFare(true).getPaxDetails(true).getItem(i, true).setPTC(ptcs[i]);
        }
        Booking bean = EmbeddedContainer.home(s_context, BookingHome.JNDI_NAME, BookingHome.class).create();
        return bean.bookMasterPricer(new CSConnectorContext(), recommendation, "");
    }

    @Test
    public void theSoldFlightsBecomeThePnrSegments() throws Exception {
        Pnr pnr = book("Y");
        // With no errors, both legs become segments in leg order, so segment 1 is flight 205 out
        // of CDG.
        Assert.assertEquals(0, pnr.getErrorList().getList().getSize());
        Assert.assertEquals(2, pnr.getSegments().getSize());
        Assert.assertEquals("CDG", pnr.getSegments().getItem(1).getFrom());
        Assert.assertEquals("205", pnr.getSegments().getItem(1).getFlight());
        Assert.assertEquals("1130", pnr.getSegments().getItem(1).getTime());
        Assert.assertEquals("160630", pnr.getSegments().getItem(1).getDate());
        // the two adults took the last seats of 205 in Y that day
        Assert.assertEquals("288", book("Y").getErrorList().getList().getItem(0).getCode());
    }

    @Test
    public void aClassWithoutSeatsForTheAdultsGivesTheProviderError() throws Exception {
        Pnr pnr = book("B");
        // When the sell fails, no segment is kept and the provider error is returned as code 288
        // with its message.
        Assert.assertEquals(0, pnr.getSegments().getSize());
        com.dalrotia.cdp.domain.errors.Error error = pnr.getErrorList().getList().getItem(0);
        Assert.assertEquals("288", error.getCode());
        Assert.assertEquals("Unable to sell the flight in the requested class", error.getMessage());
    }

    /** The flights of a MasterPricer recommendation found by the MultiSearch bean are sold in the classes it found. */
    @Test
    public void aFoundMasterPricerRecommendationIsSold() throws Exception {
        // A one way search from PAR to NCE for two adults and no children. configuration(false)
        // keeps MasterPricer available, so public fares are returned.
        SearchRequest search = MultiSearchFareSearchTest.oneWay("PAR", "NCE", 2, 0);
        search.setWantPublicFares(Boolean.TRUE);
        CSConnectorContext connector = new CSConnectorContext();
        connector.setOfficeId("LON1A0100");
        connector.setDistChannelId("");
        connector.setLanguageCode("GB");
        Recommendation found = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create()
            .processSearch(search, MultiSearchFareSearchTest.configuration(false), connector).getRecommendations().getItem(0);
        Leg leg = found.getFlights().getItem(0).getLegs().getItem(0);
        Booking bean = EmbeddedContainer.home(s_context, BookingHome.JNDI_NAME, BookingHome.class).create();
        // Booking the first found recommendation should give one segment whose flight number and
        // origin match its first leg.
        Pnr pnr = bean.bookMasterPricer(new CSConnectorContext(), found, "");
        Assert.assertEquals(0, pnr.getErrorList().getList().getSize());
        Assert.assertEquals(1, pnr.getSegments().getSize());
        Assert.assertEquals(leg.getFlightNo(), pnr.getSegments().getItem(0).getFlight());
        Assert.assertEquals(leg.getDeparture().getAirport(), pnr.getSegments().getItem(0).getFrom());
    }

    /**
     * Adds the given number of ADT passengers named ANNE0, ANNE1 and so on, with the same surname,
     * using setItem on a list created by getPassengers(true). It books through a
     * JresConnectorContext, not a CSConnectorContext.
     */
    private static BookLCCResponse bookConsolidator(Recommendation recommendation, int adults) throws Exception {
        BookConsolidatorRequest request = new BookConsolidatorRequest();
        request.setRecommendation(recommendation);
        for (int i = 0; i < adults; i++) {
            Passenger adult = new Passenger();
            adult.setType("ADT");
            adult.setFirstName("ANNE" + i);
            adult.setName("MARTIN");
            request.getPassengers(true).setItem(i, adult);
        }
        request.setPaymentTypeCode("CK");
        request.setShippingOptionCode("ML");
        Booking bean = EmbeddedContainer.home(s_context, BookingHome.JNDI_NAME, BookingHome.class).create();
        return bean.bookConsolidator(new JresConnectorContext(), request);
    }

    /** A consolidator recommendation found by the MultiSearch bean is booked for its travellers, within the seats left. */
    @Test
    public void aFoundConsolidatorRecommendationIsBookedForItsTravellers() throws Exception {
        // Turns the one way helper request into a round trip by adding the inbound airports and a
        // return date, 64 and 71 days ahead.
        SearchRequest request = MultiSearchFareSearchTest.oneWay("PAR", "LON", 2, 0);
        request.setInboundDepAirport("LON");
        request.setInboundArrAirport("PAR");
        request.setDepDate(MultiSearchFareSearchTest.inDays(64));
        request.setReturnDate(MultiSearchFareSearchTest.inDays(71));
        request.setWantOneWay(Boolean.FALSE);
        Recommendation found = MultiSearchFareSearchTest.consolidatorSearch(s_context, request).getRecommendations().getItem(0);
        // each flight in the booking class the consolidator gave it, the seats held for the two adults
        Assert.assertEquals("V", found.getLegsIndicators().getItem(0).getSeatClass());
        Assert.assertEquals("M", found.getLegsIndicators().getItem(1).getSeatClass());
        Assert.assertEquals("2", found.getLegsIndicators().getItem(1).getAvlStatus());
        BookLCCResponse response = bookConsolidator(found, 2);
        Assert.assertEquals(0, response.getErrorList().getList().getSize());
        // The record locator is CX followed by four digits. The external locator starts with the
        // transaction id and the external recommendation id, each followed by a hyphen.
        Assert.assertTrue(response.getRecloc().matches("CX\\d{4}"));
        Assert.assertTrue(response.getExternalRecLoc().startsWith(found.getProviderContext().getTransactionId() + "-"
            + found.getXternalRecommendationId() + "-"));
        // two of the four seats of the group's first flight are left
        com.dalrotia.cdp.domain.errors.Error error = bookConsolidator(found, 3).getErrorList().getList().getItem(0);
        Assert.assertEquals("025", error.getCode());
        Assert.assertEquals("13", error.getProviderData().getCode());
    }
}
