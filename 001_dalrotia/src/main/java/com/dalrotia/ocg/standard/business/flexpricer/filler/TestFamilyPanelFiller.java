/*
 * Unit tests for FamilyPanelFiller and one TripListInitImpl check, all run against a fixture built
 * in setUp. The fixture has a mock site context with one boolean parameter and a flex-pricer
 * context whose flow is a booking-for-rebooking availability call. It also has a traveller group
 * holding one adult and one infant, and a recommendation holding a three-segment round trip. setUp
 * rebuilds every field before each test, so no test depends on another's changes.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * {@link FamilyPanelFiller} tester
 */
public class TestFamilyPanelFiller extends TestCase {
    /**
     * Set up in setUp with the mock site context and a flow signature; the site and flow tests
     * read their input only from this context.
     */
    FlexPricerContext m_flexPricerContext = null;
    Panel             m_panel             = null;
    Recommendation    m_recommendation    = null;

    /**
     * Built in setUp around the traveller group; testFoundInfantsType reads that group back
     * through the filler's package-visible m_travellerGroup field.
     */
    FamilyPanelFiller m_familyPanelFiller = null;

    /**
     * Constructor
     * 
     * @param testname
     */
    public TestFamilyPanelFiller(String testname) {
        super(testname);
    }

    /**
     *  FamilyPanelFiller.isPricePaxOnlyAllowedForFlow
     */
    public void testIsPricePaxOnlyAllowedForFlow() {
        // The flow set in setUp is an availability call for the flex pricer in a
        // booking-for-rebooking flow, and this asserts that such a flow allows pricing by
        // passenger only.
        assertTrue(FamilyPanelFiller.isPricePaxOnlyAllowedForFlow(m_flexPricerContext.getFlowSignature()));
    }

    /**
     *  TripListInitImpl.isPricePaxOnlyAllowedForSite
     */
    public void testIsPricePaxOnlyAllowedForSite() {
        // Reads the mock site context installed in setUp, which carries SITE_FAR_DOM_PRIC_PAX_ONY
        // set to TRUE, and expects pricing by passenger only to be allowed for it.
        assertTrue(TripListInitImpl.isPricePaxOnlyAllowedForSite(m_flexPricerContext.getSiteContext()));
    }

    /**
     *  FamilyPanelFiller.foundInfantsType
     */
    public void testFoundInfantsType() {
        // setUp adds an adult of type ADT and an infant of type INF linked to that adult, so the
        // expected result is a descriptor whose code is INF.
        CodeDescriptor infantType = FamilyPanelFiller.foundInfantsType(m_familyPanelFiller.m_travellerGroup);

        assertNotNull(infantType);

        if (infantType != null) {
            assertNotNull(infantType.getCode());
            assertEquals(infantType.getCode(), "INF");
        }

    }

    /**
     *  FamilyPanelFiller.getSegmentsIterartor
     */
    public void testGetSegmentsIterartor() {
        // setUp builds three segments, BER to HAM, HAM to FRA and FRA to BER, reached from the
        // recommendation through its PNR, ticket and ticket segment data; every departure and
        // arrival has a city, so the loop checks each one.
        Iterator segments = m_familyPanelFiller.getSegmentsIterartor(m_recommendation);

        assertTrue(segments.hasNext());

        while (segments.hasNext()) {
            Segment nextSegment = (Segment) segments.next();

            Departure departure = nextSegment.getDeparture();
            assertNotNull(departure);

            assertNotNull(departure.getCity());

            Arrival arrival = nextSegment.getArrival();
            assertNotNull(arrival);

            assertNotNull(arrival.getCity());
        }
    }

    /**
     * Initialize recommendation and travellerGroup in order to prepare the data to be tested
     * 
     * @throws Exception
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // set properties for Site
        MockSiteContext mockSiteContext = new MockSiteContext("5AHB5AHB", "GB");
        // The flag that testIsPricePaxOnlyAllowedForSite depends on; this mock replaces the site
        // context that the flex-pricer context below is created with.
        mockSiteContext.putParameter("SITE_FAR_DOM_PRIC_PAX_ONY", Boolean.TRUE);

        // prepare FlexPricerContext, the call is a booking for rebooking
        m_flexPricerContext = new MockFlexPricerContext("5AHB5AHB", "GB");
        ((MockFlexPricerContext) m_flexPricerContext).setSiteContext(mockSiteContext);
        m_flexPricerContext.setFlowSignature(new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY,
                FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING, null));

        // prepare traveller group and recommendation
        TravellerGroup travellers = new TravellerGroup();
        m_familyPanelFiller = new FamilyPanelFiller(travellers, new DecodeCache());

        m_recommendation = new Recommendation();
        PnrTickets pnr = new PnrTickets();
        Ticket ticket = new Ticket();

        // prepare ticket segment
        TicketSegmentData ticketSegmentData1 = new TicketSegmentData();
        TicketSegmentData ticketSegmentData2 = new TicketSegmentData();
        TicketSegmentData ticketSegmentData3 = new TicketSegmentData();

        // Each create call comes before the add calls on the same object, and objects are filled
        // after being added: the ticket goes into the PNR after the PNR is added to the
        // recommendation.
        m_recommendation.createPnrTickets();
        m_recommendation.addPnrTickets(pnr);

        pnr.addTicket(ticket);

        ticket.createTicketSegmentDatas();
        ticket.addTicketSegmentData(ticketSegmentData1);
        ticket.addTicketSegmentData(ticketSegmentData2);
        ticket.addTicketSegmentData(ticketSegmentData3);

        // prepare segment
        Segment outboundSegment1 = new Segment();
        Segment inboundSegment1 = new Segment();
        Segment inboundSegment2 = new Segment();

        // Segment order is one outbound segment then two inbound ones, so the return leg goes
        // through FRA.
        ticketSegmentData1.setSegment(outboundSegment1);
        ticketSegmentData2.setSegment(inboundSegment1);
        ticketSegmentData3.setSegment(inboundSegment2);

        // prepare Departure and Arrival points for each segment
        Departure outboundDeparture1 = new Departure();
        Departure inboundDeparture1 = new Departure();
        Departure inboundDeparture2 = new Departure();

        Arrival outboundArrival1 = new Arrival();
        Arrival inboundArrival1 = new Arrival();
        Arrival inboundArrival2 = new Arrival();

        outboundSegment1.setDeparture(outboundDeparture1);
        outboundSegment1.setArrival(outboundArrival1);

        inboundSegment1.setDeparture(inboundDeparture1);
        inboundSegment1.setArrival(inboundArrival1);

        inboundSegment2.setDeparture(inboundDeparture2);
        inboundSegment2.setArrival(inboundArrival2);

        // prepare Locations for each Departure and Arrival point
        outboundDeparture1.setFullLocation(new Location());
        outboundDeparture1.setCity("BER");
        outboundDeparture1.setLocation("TXL");
        outboundDeparture1.setCountry("DE");

        inboundDeparture1.setFullLocation(new Location());
        inboundDeparture1.setCity("HAM");
        inboundDeparture1.setIsCity(true);
        inboundDeparture1.setCountry("DE");

        inboundDeparture2.setFullLocation(new Location());
        inboundDeparture2.setCity("FRA");
        inboundDeparture2.setIsCity(true);
        inboundDeparture2.setCountry("DE");

        outboundArrival1.setFullLocation(new Location());
        outboundArrival1.setCity("HAM");
        outboundArrival1.setIsCity(true);
        outboundArrival1.setCountry("DE");

        inboundArrival1.setFullLocation(new Location());
        inboundArrival1.setCity("FRA");
        inboundArrival1.setIsCity(true);
        inboundArrival1.setCountry("DE");

        inboundArrival2.setFullLocation(new Location());
        inboundArrival2.setCity("BER");
        inboundArrival2.setLocation("TXL");
        inboundArrival2.setCountry("DE");

        // prepare travellers
        NonInfant adult = new NonInfant();
        // Both travellers go into the group and the infant is also attached to the adult, the
        // shape foundInfantsType is tested against.
        travellers.add(adult);
        adult.setType("ADT");

        Infant infant = new Infant();
        travellers.add(infant);
        adult.setInfant(infant);
        infant.setType("INF");
    }

}
