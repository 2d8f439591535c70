/*
 * Tests how the ticket-changer request is built from hand-made bookings. Each request test fills
 * the shared trip list, search, traveller group and PNR data through the static helpers, in the
 * same order each time: trip and itinerary, destination slot, travellers, pricing type, documents,
 * elements, and last an action group that ties one action type to each element by position. Only
 * then is a MockTicketChangerRequest constructed, and the assertions read its m_bookedSegments:
 * how many booked segments came out, how many connection points the first one holds and which
 * status each carries. One test instead checks how TicketChangerUtils groups travellers into
 * passenger references.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.TestPnrInfoInitImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestAbstractTicketChangerRequest {
    private TripList m_bookedTrip;
    private PnrInfo m_pnrInfo;
    private TravellerGroup m_travellerGroup;
    private RequestOptions m_requestOptions;
    private RequestSpecificOptions m_specificOptions;
    private Search m_search;

    /**
     * Rebuilds every shared fixture empty before each test, so trips, documents or action groups
     * from one test never reach the next; tests are still free to replace m_travellerGroup
     * outright.
     */
    @Before
    public void setUp() {
        m_bookedTrip = new TripList();
        m_pnrInfo = new PnrInfo();
        m_travellerGroup = new TravellerGroup();
        m_search = new Search();
        m_requestOptions = new RequestOptions();
        m_specificOptions = new RequestSpecificOptions();
    }

    /**
     * Five adult travellers, each holding one ticket, are expected to land in a single passenger
     * reference of five travellers; the loop then checks that traveller "1" picked up the first
     * document number and that the reference carries the ADT code.
     */
    @Test
    public void testInitaliseListOfPaxReference() throws Exception {
        TestPnrInfoInitImpl testPnrInfoInitImpl = new TestPnrInfoInitImpl();
        PnrInfo pnrInfo = testPnrInfoInitImpl.getPnrInfo();
        TravellerGroup travelerGroup = setUpTravelerGroup();
        ArrayList<PaxReference> listPaxReference = new ArrayList<PaxReference>();
        setDocuments(pnrInfo, travelerGroup);
        // A Mockito mock answers every unstubbed call with null, false or zero, so the grouping
        // runs on default fare options.
        FareOptions fOptions = Mockito.mock(FareOptions.class);
        String defaultADTPTC = "ADT";
        // The call fills the list in place instead of returning one, which is why the list is
        // created empty just above.
        TicketChangerUtils.initaliseListOfPaxReferencePTCPerTraveller(pnrInfo, fOptions, travelerGroup, listPaxReference, defaultADTPTC, false);
        Assert.assertEquals(1, listPaxReference.size());
        List<PaxReferenceTraveller> listPaxRefTraveller = new ArrayList<PaxReferenceTraveller>();
        PaxReference pr1 = listPaxReference.get(0);
        // These get(0) to get(4) calls throw IndexOutOfBoundsException if fewer than five
        // travellers were grouped, which fails the test before the loop runs.
        PaxReferenceTraveller prt1 = pr1.getListOfTravellers().get(0);
        listPaxRefTraveller.add(prt1);
        PaxReferenceTraveller prt2 = pr1.getListOfTravellers().get(1);
        listPaxRefTraveller.add(prt2);
        PaxReferenceTraveller prt3 = pr1.getListOfTravellers().get(2);
        listPaxRefTraveller.add(prt3);
        PaxReferenceTraveller prt4 = pr1.getListOfTravellers().get(3);
        listPaxRefTraveller.add(prt4);
        PaxReferenceTraveller prt5 = pr1.getListOfTravellers().get(4);
        listPaxRefTraveller.add(prt5);
        // Only the traveller whose reference is "1" is checked; getRef is compared as a String, so
        // the numeric reference 1 has to come back in its text form to match.
        for (PaxReferenceTraveller prt : listPaxRefTraveller) {
            if (prt.getRef().equals("1")) {
                Assert.assertEquals("123456780", prt.getTicketNumber());
                Assert.assertEquals("ADT", pr1.getPTC());
            }
        }
    }

    /**
     * One element of two segments with action "C" and pricing type "I": the test expects one
     * booked segment, holding three connection points for its two segments and keeping the action
     * type as its status.
     */
    @Test
    public void testAbstractTicketChangerRequestOWDFirstBoundChangedOW() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        // Creates search destination slot 0; these tests set no locations or dates on it.
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("I");
        setDocuments(m_pnrInfo, m_travellerGroup);
        setItineraryElements(itinerary, 1);
        // Must follow setItineraryElements, because the helper looks elements up by position and
        // can only give actions to elements already added.
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "C");
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        // Constructor form with an int before the default PTC; these tests pass 0 or 1 there, and
        // the test that passes 1 with two changed elements expects a different first status.
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, 0, "ADT");
        Assert.assertEquals(1, req.m_bookedSegments.size());
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(0).m_segmentStatus);
    }

    /**
     * City-pair pricing with two elements marked "C" and "K": each element becomes its own booked
     * segment, and each keeps its action type as its status, in element order.
     */
    @Test
    public void testAbstractTicketChangerRequestCityPairFirstBoundChanged2Bounds() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("C");
        setDocuments(m_pnrInfo, m_travellerGroup);
        setItineraryElements(itinerary, 2);
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "C", "K");
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, 0, "ADT");
        Assert.assertEquals(2, req.m_bookedSegments.size());
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(0).m_segmentStatus);
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("K", req.m_bookedSegments.get(1).m_segmentStatus);
    }

    /**
     * Pricing type "O" with both elements changed, built through the constructor without the int
     * argument; both booked segments are expected with status "C".
     */
    @Test
    public void testAbstractTicketChangerRequestOWDBothBoundsChanged2Bounds() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("O");
        setDocuments(m_pnrInfo, m_travellerGroup);
        setItineraryElements(itinerary, 2);
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "C", "C");
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        String defaultADTPTC = "ADT";
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, defaultADTPTC);
        Assert.assertEquals(2, req.m_bookedSegments.size());
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(0).m_segmentStatus);
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(1).m_segmentStatus);
    }

    /**
     * Same setup as the test above, with the actions swapped to "K" then "C"; the status follows
     * each element's own action rather than one value for the whole trip.
     */
    @Test
    public void testAbstractTicketChangerRequestOWDSecBoundsChanged2Bounds() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("O");
        setDocuments(m_pnrInfo, m_travellerGroup);
        setItineraryElements(itinerary, 2);
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "K", "C");
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        String defaultADTPTC = "ADT";
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, defaultADTPTC);
        Assert.assertEquals(2, req.m_bookedSegments.size());
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("K", req.m_bookedSegments.get(0).m_segmentStatus);
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(1).m_segmentStatus);
    }

    /**
     * Both elements are marked "C", but passing 1 to the constructor makes the first booked
     * segment come out as "I" while the second keeps "C"; the connection-point count of the first
     * stays at three.
     */
    @Test
    public void testAbstractTicketChangerRequestCityPairBothBoundsChanged2BoundsReqFirstBound() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("C");
        setDocuments(m_pnrInfo, m_travellerGroup);
        setItineraryElements(itinerary, 2);
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "C", "C");
        String defaultADTPTC = "ADT";
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, 1, defaultADTPTC);
        Assert.assertEquals(2, req.m_bookedSegments.size());
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("I", req.m_bookedSegments.get(0).m_segmentStatus);
        Assert.assertEquals(3, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(1).m_segmentStatus);
    }

    /**
     * An element with no segments still gets an action ("K") at position 0; two booked segments
     * are expected, and the real element after it must keep its own "C" status at index 1.
     */
    @Test
    public void testElementWithoutSegmentsKeepsFollowingElement() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("C");
        setDocuments(m_pnrInfo, m_travellerGroup);
        // A first element whose segment list is empty, then an element of two segments.
        Element emptyElement = new Element();
        emptyElement.createSegment(0);
        itinerary.addElement(emptyElement);
        // Appended after the empty element, so this two-segment element sits at position 1 and
        // receives the second action type.
        setItineraryElements(itinerary, 1);
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "K", "C");
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, 0, "ADT");
        Assert.assertEquals(2, req.m_bookedSegments.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(1).m_segmentStatus);
    }

    /**
     * Five adult non-infants with reference numbers 1 to 5; the non-infant count is set by hand to
     * 5 rather than derived from the travellers added.
     */
    private static TravellerGroup setUpTravelerGroup() {
        TravellerGroup group = new TravellerGroup();
        Traveller tr1 = new NonInfant();
        tr1.setType("ADT");
        tr1.setReferenceNumber(1);
        group.add(tr1);
        Traveller tr2 = new NonInfant();
        tr2.setType("ADT");
        tr2.setReferenceNumber(2);
        group.add(tr2);
        Traveller tr3 = new NonInfant();
        tr3.setType("ADT");
        tr3.setReferenceNumber(3);
        group.add(tr3);
        Traveller tr4 = new NonInfant();
        tr4.setType("ADT");
        tr4.setReferenceNumber(4);
        group.add(tr4);
        Traveller tr5 = new NonInfant();
        tr5.setType("ADT");
        tr5.setReferenceNumber(5);
        group.add(tr5);
        group.setNumberOfNonInfants(5);
        return group;
    }

    /**
     * Attaches one "ET" document per traveller, numbered 123456780 to 123456784, to the traveller
     * that getTraveller(1) to getTraveller(5) return; the pax-reference test relies on traveller
     * "1" owning 123456780.
     */
    private static void setDocuments(PnrInfo pnrInfo, TravellerGroup travelerGroup) {
        Document d1 = new Document();
        d1.setDocumentNumber("123456780");
        d1.setDocumentType("ET");
        Traveller tr1 = travelerGroup.getTraveller(1);
        d1.setDocumentTraveller(tr1);
        pnrInfo.addDocument(d1);
        Document d2 = new Document();
        d2.setDocumentNumber("123456781");
        d2.setDocumentType("ET");
        Traveller tr2 = travelerGroup.getTraveller(2);
        d2.setDocumentTraveller(tr2);
        pnrInfo.addDocument(d2);
        Document d3 = new Document();
        d3.setDocumentNumber("123456782");
        d3.setDocumentType("ET");
        Traveller tr3 = travelerGroup.getTraveller(3);
        d3.setDocumentTraveller(tr3);
        pnrInfo.addDocument(d3);
        Document d4 = new Document();
        d4.setDocumentNumber("123456783");
        d4.setDocumentType("ET");
        Traveller tr4 = travelerGroup.getTraveller(4);
        d4.setDocumentTraveller(tr4);
        pnrInfo.addDocument(d4);
        Document d5 = new Document();
        d5.setDocumentNumber("123456784");
        d5.setDocumentType("ET");
        Traveller tr5 = travelerGroup.getTraveller(5);
        d5.setDocumentTraveller(tr5);
        pnrInfo.addDocument(d5);
    }

    /**
     * Adds nbOfElements elements with item ids counting up from 0; each holds two segments whose
     * departures and arrivals carry no location, plus one fare family per segment.
     */
    private static void setItineraryElements(Itinerary itinerary, int nbOfElements) {
        for (int i = 0; i < nbOfElements; i++) {
            Element el = new Element();
            el.setItemId(i);
            itinerary.addElement(el);
            Segment seg1 = new Segment();
            Departure dep1 = new Departure();
            Arrival arr1 = new Arrival();
            seg1.setDeparture(dep1);
            seg1.setArrival(arr1);
            FareFamilyCS ff1 = new FareFamilyCS();
            ff1.setShortName("FF" + i * 2);
            seg1.setFareFamilyCS(ff1);
            Segment seg2 = new Segment();
            Departure dep2 = new Departure();
            Arrival arr2 = new Arrival();
            seg2.setDeparture(dep2);
            seg2.setArrival(arr2);
            FareFamilyCS ff2 = new FareFamilyCS();
            // Java evaluates i * 2 first, but the trailing + 1 is appended as text, so element 0
            // gets "FF0" and "FF01" and element 1 gets "FF2" and "FF21".
            ff2.setShortName("FF" + i * 2 + 1);
            seg2.setFareFamilyCS(ff2);
            el.addSegment(seg1);
            el.addSegment(seg2);
        }
    }

    /**
     * Builds one action per given type, in order, tying action i to element i of the list with
     * item id i, then replaces the trip list's action group; passing more types than there are
     * elements makes elements.get throw IndexOutOfBoundsException.
     */
    private static void setElementActionGroup(List elements, TripList bookedTrip, String... elementAction) {
        ElementActionGroup actionGroup = new ElementActionGroup();
        for (int i = 0; i < elementAction.length; i++) {
            ElementAction elAction = new ElementAction();
            elAction.setItemId(i);
            elAction.setType(elementAction[i]);
            // The cast is needed because the list is raw; an entry that is not an Element fails
            // with ClassCastException.
            elAction.setElement((Element)elements.get(i));
            actionGroup.add(elAction);
        }
        bookedTrip.setElementActionGroup(actionGroup);
    }

    /**
     * Three segments where the first arrival (DEF) differs from the next departure (GHI) while the
     * second and third meet at JKL; with one "C" action and the int argument 1, five connection
     * points are expected, against three for the two-segment elements above.
     */
    @Test
    public void testConnectionPointsDifferentArrivalAndNextDeparture() {
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        m_search.createDestination(0);
        m_bookedTrip.addTrip(trip);
        m_travellerGroup = setUpTravelerGroup();
        m_search.setPricingType("C");
        setDocuments(m_pnrInfo, m_travellerGroup);
        setItineraryElementsWithConnectionPoints(itinerary);
        setElementActionGroup(itinerary.getElements(), m_bookedTrip, "C");
        String defaultADTPTC = "ADT";
        AbstractTicketChangerRequest req = new MockTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, m_bookedTrip, m_pnrInfo, 1, defaultADTPTC);
        Assert.assertEquals(1, req.m_bookedSegments.size());
        Assert.assertEquals(5, req.m_bookedSegments.get(0).m_connectPoints.size());
        Assert.assertEquals("C", req.m_bookedSegments.get(0).m_segmentStatus);
    }

    /** Builds one element of three segments whose first arrival differs from the next departure. */
    private void setItineraryElementsWithConnectionPoints(Itinerary itinerary) {
        // Only element 0 is built, so the single action given in the test above maps onto it.
        int i = 0;
        Element el = new Element();
        el.setItemId(i);
        itinerary.addElement(el);
        Segment seg1 = new Segment();
        createSegment(i, seg1, "ABC", "DEF");
        Segment seg2 = new Segment();
        createSegment(i, seg2, "GHI", "JKL");
        Segment seg3 = new Segment();
        createSegment(i, seg3, "JKL", "LMN");
        el.addSegment(seg1);
        el.addSegment(seg2);
        el.addSegment(seg3);
    }

    /**
     * Sets departure and arrival location codes beside fresh Location holders; elementIndex only
     * feeds the fare family name, so all three segments built here share "FF0".
     */
    private void createSegment(int elementIndex, Segment segment, String depLocationName, String arrLocationName) {
        Departure departure = new Departure();
        Location departureLocation = new Location();
        departure.setFullLocation(departureLocation);
        departure.setLocation(depLocationName);
        Arrival arr1 = new Arrival();
        Location arrLoc1 = new Location();
        arr1.setFullLocation(arrLoc1);
        arr1.setLocation(arrLocationName);
        segment.setDeparture(departure);
        segment.setArrival(arr1);
        FareFamilyCS ff = new FareFamilyCS();
        ff.setShortName("FF" + elementIndex * 2);
        segment.setFareFamilyCS(ff);
    }
}
