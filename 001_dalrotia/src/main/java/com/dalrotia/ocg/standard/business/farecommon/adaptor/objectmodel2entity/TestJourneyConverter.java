/*
 * Tests JourneyConverter by building an object-model TransportationSegment from MAD to BCN and
 * converting it into fare-engine entities with a fresh AdapterContext. The itinerary tests wrap
 * the segment in a one-element Journey and a one-ticket requested PNR group, call createItinerary,
 * then walk down to the single converted Segment. The segment tests pass the segment straight to
 * createSegment. Both paths end in checkSegment, which asserts that the segment's open flag comes
 * out as its shuttle-flight flag. Every test builds its own objects, so no state is shared between
 * tests.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

public class TestJourneyConverter {

    /**
     * The _open tests pass true, so the converted segment must report a shuttle flight; the
     * _standard tests pass false and expect no shuttle flight.
     */
    @Test
    public void testCreateItinerary_open() throws Exception {
        testCreateItinerary(true);
    }

    @Test
    public void testCreateItinerary_standard() throws Exception {
        testCreateItinerary(false);
    }

    @Test
    public void testCreateSegment_open() throws Exception {
        testCreateSegment(true);
    }

    @Test
    public void testCreateSegment_standard() throws Exception {
        testCreateSegment(false);
    }

    /**
     * The same segment instance goes into both the Journey and the requested PNR segment option,
     * so the two inputs to createItinerary refer to one object.
     */
    private void testCreateItinerary(boolean isOpen) {

        TransportationSegment segment = mockTransportationSegment(isOpen);
        Journey journey = mockJourney(segment);
        RequestedPNRTicketGroup requestedPNR = createRequestedPNRTicketGroup(segment);
        Itinerary itinerary = JourneyConverter.createItinerary(journey, requestedPNR, createAdapterContext());
        checkItinerary(itinerary, isOpen);
    }

    /**
     * This path needs no Journey or PNR group: only the segment and a context reach the converter.
     */
    private void testCreateSegment(boolean isOpen) {
        TransportationSegment segmentSEM = mockTransportationSegment(isOpen);
        Segment segmentFEM = JourneyConverter.createSegment(segmentSEM, createAdapterContext());
        checkSegment(segmentFEM, isOpen);
    }

    /**
     * The element holds exactly one segment, with a duration of 60. checkItinerary depends on
     * this, since it asserts one element holding one segment.
     */
    private Journey mockJourney(TransportationSegment segment) {
        Journey journey = new Journey();
        Element element1 = new Element();
        element1.addSegment(segment);
        element1.setDuration(60);
        journey.addElement(element1);
        return journey;
    }

    /**
     * Only the from and to city codes, e-ticket eligibility and the open flag are set; isOpen is
     * the only input that varies between tests.
     */
    private TransportationSegment mockTransportationSegment(boolean isOpen) {

        TransportationSegment segment = new TransportationSegment();
        TerminalLocation from = new TerminalLocation();
        Location fromLocation = new Location();
        CodeDescriptor fromCity = new CodeDescriptor();
        fromCity.setCode("MAD");
        fromLocation.setCity(fromCity);
        from.setLocation(fromLocation);
        TerminalLocation to = new TerminalLocation();
        Location toLocation = new Location();
        CodeDescriptor toCity = new CodeDescriptor();
        toCity.setCode("BCN");
        toLocation.setCity(toCity);
        to.setLocation(toLocation);
        segment.setFrom(from);
        segment.setTo(to);
        segment.setETicketEligible(true);
        segment.setOpen(isOpen);
        return segment;
    }

    private RequestedPNRTicketGroup createRequestedPNRTicketGroup(TransportationSegment segment) {

        // Each row is one ticket and each entry is a traveller type, so this builds one ticket
        // holding one ADT traveller.
        String[][] ticketTravellers = { { "ADT" } };
        RequestedPNRTicketGroup requestedPNR = new RequestedPNRTicketGroup();
        for (int ticketIndex = 0; ticketIndex < ticketTravellers.length; ticketIndex++) {
            String[] travellers = ticketTravellers[ticketIndex];
            RequestedTicket ticket = createTicket(travellers);
            requestedPNR.addTicket(ticket);
        }
        // The segment option pairs the shared segment with a product class whose single class of
        // service has booking code Y.
        RequestedPNRTicketGroupSegmentInfo requestedPNRTicketGroupSegmentInfo = new RequestedPNRTicketGroupSegmentInfo();
        requestedPNRTicketGroupSegmentInfo.setSegment(segment);
        ClassOfService classOfService = new ClassOfService();
        classOfService.setRbdCode("Y");
        AirProductClass airProductClass = new AirProductClass();
        airProductClass.addClassOfService(classOfService);
        requestedPNRTicketGroupSegmentInfo.addTargetedProductClass(airProductClass);
        requestedPNR.addSegmentOption(requestedPNRTicketGroupSegmentInfo);
        return requestedPNR;
    }

    /**
     * An INF entry uses the next entry as the type of its accompanying traveller. For example,
     * {"INF","ADT"} adds an ADT traveller, then an INF traveller attached to it, and i++ skips the
     * consumed "ADT".
     */
    private RequestedTicket createTicket(String[] types) {
        RequestedTicket ticket = new RequestedTicket();
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals("INF")) {
                Traveller accompanyingTraveller = TravellerObjectHelper.createTraveller(types[i + 1]);
                Traveller traveller = TravellerObjectHelper.createAccompaniedTraveller("INF", accompanyingTraveller, 1);
                ticket.addTraveller(accompanyingTraveller);
                ticket.addTraveller(traveller);
                i++;
            } else {
                Traveller traveller = TravellerObjectHelper.createTraveller(types[i]);
                ticket.addTraveller(traveller);
            }
        }
        return ticket;
    }

    /**
     * The fully qualified cast is needed because the imported Element is the object-model class,
     * while the itinerary holds farecommon entity Elements.
     */
    private void checkItinerary(Itinerary itinerary, boolean isOpen) {
        Assert.assertNotNull(itinerary);
        List elements = itinerary.getElements();
        Assert.assertNotNull(elements);
        Assert.assertEquals(1, elements.size());
        Assert.assertNotNull(((com.dalrotia.ocg.standard.business.farecommon.entity.Element) elements.get(0)).getSegments());
        Assert.assertEquals(1, ((com.dalrotia.ocg.standard.business.farecommon.entity.Element) elements.get(0))
                .getSegments().length);
        Segment segment = ((com.dalrotia.ocg.standard.business.farecommon.entity.Element) elements.get(0)).getSegments()[0];
        checkSegment(segment, isOpen);

    }

    private void checkSegment(Segment segment, boolean isOpen) {
        Assert.assertNotNull(segment);
        // isShuttleFlight returns a Boolean. If the converter leaves it null, booleanValue throws
        // and the test errors instead of failing the assertion.
        Assert.assertEquals(isOpen, segment.isShuttleFlight().booleanValue());
    }

    /**
     * Each call returns a new context built from a MockSiteContext for the given site code and
     * "GB", an empty DecodeCache and a "0.00" currency format.
     */
    private static AdapterContext createAdapterContext() {
        MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");
        return new AdapterContext(mockSiteContext, new DecodeCache(), new CurrencyFormat("0.00"));
    }
}
