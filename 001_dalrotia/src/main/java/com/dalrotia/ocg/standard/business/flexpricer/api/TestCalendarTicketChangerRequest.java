/*
 * Checks that a calendar ticket-changer request renders as text the same way the mock calendar
 * command renders it. Before each test, setUpTicketChangerRequest assembles one adult traveller, a
 * trip with an empty itinerary, a search from SYD to MEL dated at run time, site settings and a
 * single ticket document, then stores the request from buildRequestInstance in
 * m_ticketChangerRequest. testBuildStringRequest compares the command's output, produced with the
 * pricing type from getPricingType, with the request's toString. The protected hooks let a
 * subclass change the pricing type or the request class while reusing the same fixture.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.MockTicketChangerCalendarCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import java.util.Date;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

public class TestCalendarTicketChangerRequest {

    @Before
    public void setUp() throws Exception {
        setUpTicketChangerRequest();
    }

    @Test
    public void testBuildStringRequest() {
        try {
            String builtRequest = buildXMLRequest();
            // builtRequest is passed as the expected value, so a failure message shows the
            // command's output as expected and toString as actual.
            Assert.assertEquals(builtRequest, m_ticketChangerRequest.toString());
        } catch (TechnicalException e) {
            // Fail the test since it is not supposed to break
            Assert.assertTrue("Technical exception raised" + e, false);
        }
    }

    /**
     * Builds a fresh mock command on each call, hands it the pricing type and renders the stored
     * request; a TechnicalException thrown here is turned into a failure by the test.
     */
    protected String buildXMLRequest() throws TechnicalException {
        return new MockTicketChangerCalendarCommandImpl(getPricingType()).buildStringRequest(m_ticketChangerRequest);
    }

    /**
     * Pricing type handed to the command; it is separate from the "C" set on the search.
     */
    protected String getPricingType() {
        return "R";
    }

    protected void setUpTicketChangerRequest() {
        TravellerGroup group = setUpTravelerGroup();
        TripList tripList = new TripList();

        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        tripList.addTrip(trip);

        MockFlexPricerContext flexPricerContext = setUpFlexPricerContext();
        Search search = setUpSearch();

        RequestOptions options = new RequestOptions();
        RequestSpecificOptions specificOptions = new RequestSpecificOptions();
        // The options are initialised from the search and the context, so both have to be built
        // before this call.
        specificOptions.init(search, flexPricerContext);

        PnrInfo issuedPnrInfo = new PnrInfo();
        Document document = new Document();
        document.setDocumentNumber("1052408000148");

        // This traveller is a separate object from the one in the group, with tatoo and reference
        // numbers both 1, and is attached only to the document.
        NonInfant traveller = new NonInfant();
        traveller.setPassengerTatooReferenceNumber(1);

        traveller.setReferenceNumber(1);
        document.setDocumentTraveller(traveller);

        issuedPnrInfo.addDocument(document);

        // Stored in the field the test reads; a subclass overriding buildRequestInstance receives
        // these same inputs.
        this.m_ticketChangerRequest = buildRequestInstance(group, search, options, specificOptions, tripList, issuedPnrInfo, "ADT");
    }

    protected TicketChangerRequest buildRequestInstance(TravellerGroup group, Search search, RequestOptions options, RequestSpecificOptions specificOptions, TripList bookedTrip,
                                                        PnrInfo issuedPnrInfo, String defaultADTPTC) {
        return new MockCalendarTicketChangerRequest(group, search, options, specificOptions, bookedTrip, issuedPnrInfo, defaultADTPTC);
    }

    protected static TravellerGroup setUpTravelerGroup() {
        Traveller traveller = new NonInfant();
        traveller.setType("ADT");
        traveller.setReferenceNumber(1);

        TravellerGroup group = new TravellerGroup();
        group.add(traveller);
        group.setNumberOfNonInfants(1);

        return group;
    }

    /**
     * The site parameters turn off withholding of surcharges and taxes and turn on flights in the
     * calendar; the same site context backs both the Settings and the flex pricer context.
     */
    protected static MockFlexPricerContext setUpFlexPricerContext() {
        MockSiteContext siteContext = new MockSiteContext("QFD", "GB");
        siteContext.putParameter("SITE_FP_WITHHOLD_SURCHARG", Boolean.FALSE);
        siteContext.putParameter("SITE_FP_WITHHOLD_TAXES", Boolean.FALSE);
        siteContext.putParameter("SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE);

        Settings settings = new Settings();
        settings.standardInit(-1, null, siteContext);

        MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("QFD", "GB");
        flexPricerContext.setSiteContext(siteContext);
        flexPricerContext.setSettings(settings);

        return flexPricerContext;
    }

    protected static Search setUpSearch() {
        Search search = new Search();
        search.setPricingType("C");
        search.setTripType("O");
        search.createDestination();

        Destination outbound = createDestination("SYD", "MEL");
        outbound.setDepartureDate(new Date());
        search.addDestination(0, outbound);

        if ("R".equals("O")) {
            Destination inbound = createDestination("MEL", "SYD");
            inbound.setDepartureDate(new Date());
            search.addDestination(1, inbound);
        }
        return search;
    }

    /**
     * Wraps the two location codes in Location objects as from and to; no date is set here, so
     * callers add one.
     */
    protected static Destination createDestination(String origin, String destination) {
        Destination outbound = new Destination();
        Location fromLoc = new Location();
        Location toLoc = new Location();
        fromLoc.setLocation(origin);
        toLoc.setLocation(destination);
        outbound.setFrom(fromLoc);
        outbound.setTo(toLoc);
        return outbound;
    }

    /**
     * Package-visible and null until setUp runs; it is rebuilt before each test.
     */
    TicketChangerRequest m_ticketChangerRequest = null;
}
