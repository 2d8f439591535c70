/*
 * Unit tests for MarkupDiscountManager build trip lists by hand from itinerary, element, segment,
 * ticket and amount entities, then check four things: the criteria the manager derives from one
 * trip, the trip type it settles on for a trip list, the set of criteria it collects, and the fees
 * its two rule engines attach. The criteria tests compare a whole expected MarkupCriteriaData with
 * the result, so the fields each expected object leaves unset are as much part of the expectation
 * as those it sets. The engine tests run under PowerMock: they suppress rule loading, write
 * internal fields by name and stub the rule lookup so that it returns a rule built by reflection
 * in createMockRule. They then check the fee left on the trip and on the trip list. Two private
 * builders share the setup work: createTripListWithOWTrip for one-element trip lists and
 * createMockCriteria for a criteria key.
 */
package com.dalrotia.ocg.standard.business.fare.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeCriteria;
import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult;
import com.dalrotia.jcp.standard.fee.properties.FeeDisplay;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeHidden;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PercentageType;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.ApplicableRuleManager;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.MarkupCriteriaData;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.internal.util.reflection.Whitebox;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.api.support.membermodification.MemberMatcher;
import org.powermock.api.support.membermodification.MemberModifier;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest on these three classes is what lets the engine
 * tests suppress methods of MarkupDiscountManager and ApplicableRuleManager and stub methods by
 * name. A class whose methods must be suppressed or stubbed that way has to be listed here.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ MarkupDiscountManager.class, AbstractMarkupAndDiscountManager.class, ApplicableRuleManager.class })
public class TestMarkupDiscountManager extends AbstractAirShopperTestCase
{

    // The location constants feed both the trips being built and the expected criteria, so
    // changing one here changes both sides of every comparison that uses it.
    final String ARRIVAL_CITY = "LON";
    final String ARRIVAL_COUNTRY = "UK";
    final String ARRIVAL_STATE = "arrivalState";
    final String DEPARTURE_CITY = "PAR";
    final String DEPARTURE_COUNTRY = "FR";
    final String DEPARTURE_STATE = "departureState";
    final String FLIGHT_NUMBER = "150";
    final String AIRLINE = "BA";
    // Tickets carry these fare types, but the criteria tests expect the criteria fare type "P".
    // The tests therefore rely on the manager turning a single "RP" into "P", while two tickets
    // with "RP" and "RU" are expected to give no fare type at all.
    final String FARE_TYPE_P = "RP";
    final String FARE_TYPE_U = "RU";
    final String CABIN_N = "N";
    final String CABIN_F = "F";
    final String RBD_E = "E";
    final String RBD_R = "R";
    final String FARE_BASIS = "TEST0123";
    final String FARE_CURRENCY = "EUR";
    // TOTAL_AMOUNT 100 and FARE_AMOUNT 90 go into the trip Amount as the total and as the amount
    // without tax. The expected criteria build their BigDecimal from String.valueOf of the float,
    // which gives "100.0" and "90.0", each with scale 1.
    final float TOTAL_AMOUNT = 100;
    final float FARE_AMOUNT = 90;
    // PRODUCT_TYPE "1" is used only by createMockCriteria, whereas every criteria test expects the
    // manager to produce the product type "AIR".
    final String PRODUCT_TYPE = "1";
    final String TRIP_TYPE_OW = "O";
    // TAXES 10 is added to FARE_AMOUNT 90 inside createMockCriteria, giving a criteria fare amount
    // of "100.0".
    final float TAXES = 10;
    final String RULE_NAME = "test";
    // createMockRule writes RULE_FIXED_AMOUNT 10 and RULE_PERCENTAGE_VALUE 15 into the rule. The
    // engine tests read them back from the fee as its first value of type 0 and its first value of
    // type 1.
    final BigDecimal RULE_FIXED_AMOUNT = new BigDecimal(10);
    final BigDecimal RULE_PERCENTAGE_VALUE = new BigDecimal(15);
    // RULE_HIDE_IN is compared with the string form of the fee's hide-in in both engine tests. The
    // JCP rule also receives it directly as its hide-in string.
    final String RULE_HIDE_IN = "TAX";

    // Simplest case: one element with one segment from PAR to LON and one ticket with one segment
    // datum. Every criteria field has a single source, so the expected object sets all of them.
    @Test
    public void testCreateMarkupCriteriaOWDirect()
    {
        String tripType = TRIP_TYPE_OW;

        // Prepare Trip Data
        TripList tripList = new TripList();
        // This one Itinerary is set as the trip list's requested itinerary and as the trip's
        // itinerary, so the element added below is seen through both.
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element firstElement = new Element();
        itinerary.addElement(firstElement);

        Segment segment = new Segment();
        firstElement.addSegment(segment);

        Departure departure = new Departure();
        segment.setDeparture(departure);
        // The same Departure object is given to the segment and to the element, so they share one
        // departure location.
        firstElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment.setArrival(arrival);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        depLoc.setState(DEPARTURE_STATE);
        depLoc.setCountry(DEPARTURE_COUNTRY);
        departure.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrLoc.setState(ARRIVAL_STATE);
        arrLoc.setCountry(ARRIVAL_COUNTRY);
        arrival.setFullLocation(arrLoc);

        segment.setFlightNumber(FLIGHT_NUMBER);

        // The Amount holds one currency for both the total and the fare, which is why both
        // expected currencies below are FARE_CURRENCY.
        Trip trip = new Trip();
        Amount amount = new Amount();
        amount.setCurrency(FARE_CURRENCY);
        amount.setAmount(TOTAL_AMOUNT);
        amount.setAmountWithoutTax(FARE_AMOUNT);
        trip.setAmount(amount);

        TravellerGroup travellerGroup = new TravellerGroup();
        // A single bare Object put into the traveller group gives the trip a group with exactly
        // one entry.
        Collection<Object> traveller = new HashSet<Object>();
        traveller.add(new Object());
        travellerGroup.addAll(traveller);
        trip.setTravellerGroup(travellerGroup);

        tripList.addTrip(trip);
        trip.setValidatingCarrier(AIRLINE);
        trip.setItinerary(itinerary);

        PnrTickets pnrTickets = new PnrTickets();
        trip.addPnrTickets(pnrTickets);

        // One ticket holding FARE_TYPE_P is the only source of the expected fare type "P".
        Ticket ticket = new Ticket();
        pnrTickets.addTicket(ticket);
        ticket.setFareType(FARE_TYPE_P);

        TicketSegmentData ticketSegmentData = new TicketSegmentData();
        // createTicketSegmentDatas is called before addTicketSegmentData, here and in every
        // builder in this file.
        ticket.createTicketSegmentDatas();
        ticket.addTicketSegmentData(ticketSegmentData);

        Cabin cabin = new Cabin();
        ticketSegmentData.setCabin(cabin);
        cabin.setCode(CABIN_N);
        ticketSegmentData.setRbd(RBD_E);
        ticketSegmentData.setFareBasis(FARE_BASIS);

        // Prepare expected results
        MarkupCriteriaData expectedCriteria = new MarkupCriteriaData();
        // The expected airline is the trip's validating carrier AIRLINE. The test for a null
        // carrier at the end of the class covers the other source.
        expectedCriteria.setAirline(AIRLINE);
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        // "AIR" is expected although no setup line sets a product type, so this fixes the value
        // the manager fills in on its own.
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        expectedCriteria.setTripType(tripType);
        expectedCriteria.setFareType("P");
        expectedCriteria.setCabin(CABIN_N);
        expectedCriteria.setRBD(RBD_E);
        // The total amount comes from TOTAL_AMOUNT and the fare amount from FARE_AMOUNT, which is
        // the amount without tax, not the total.
        expectedCriteria.setTotalAmount(new BigDecimal(String.valueOf(TOTAL_AMOUNT)));
        expectedCriteria.setFareAmount(new BigDecimal(String.valueOf(FARE_AMOUNT)));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        // The real constructor runs with a MockFareContext. No method is mocked in the criteria
        // tests.
        MarkupDiscountManager manager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        MarkupCriteriaData actualCriteria = manager.createMarkupCriteria(trip, tripType);

        // A difference in any single field, including one set on only one side, makes this
        // comparison fail.
        assertEquals(expectedCriteria, actualCriteria);
    }

    // Round trip whose two tickets both hold the same two segment data objects, all with cabin N,
    // RBD E and one fare basis. Because the values agree, the expected criteria still set cabin,
    // RBD and fare type.
    @Test
    public void testCreateMarkupCriteriaHomogenous()
    {
        String tripType = "R";

        // Prepare Trip Data
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        Element inboundElement = new Element();
        // Only the outbound element is added to the itinerary. The expected trip type is therefore
        // the argument "R" even though the itinerary holds a single element.
        itinerary.addElement(outboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        inboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        inboundElement.setDeparture(departure2);

        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        depLoc.setState(DEPARTURE_STATE);
        depLoc.setCountry(DEPARTURE_COUNTRY);
        departure.setFullLocation(depLoc);

        // The inbound arrival reuses depLoc and, at the later step, the inbound departure reuses
        // arrLoc, mirroring the outbound leg.
        arrival2.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrLoc.setState(ARRIVAL_STATE);
        arrLoc.setCountry(ARRIVAL_COUNTRY);
        arrival.setFullLocation(arrLoc);

        departure2.setFullLocation(arrLoc);

        segment1.setFlightNumber(FLIGHT_NUMBER);
        segment2.setFlightNumber("123");

        Trip trip = new Trip();
        Amount amount = new Amount();
        amount.setCurrency(FARE_CURRENCY);
        amount.setAmount(TOTAL_AMOUNT);
        amount.setAmountWithoutTax(FARE_AMOUNT);
        trip.setAmount(amount);

        TravellerGroup travellerGroup = new TravellerGroup();
        Collection<Object> traveller = new HashSet<Object>();
        traveller.add(new Object());
        travellerGroup.addAll(traveller);
        trip.setTravellerGroup(travellerGroup);

        tripList.addTrip(trip);
        trip.setValidatingCarrier(AIRLINE);
        trip.setItinerary(itinerary);

        PnrTickets pnrTickets = new PnrTickets();
        trip.addPnrTickets(pnrTickets);

        Ticket ticket1 = new Ticket();
        Ticket ticket2 = new Ticket();
        pnrTickets.addTicket(ticket1);
        pnrTickets.addTicket(ticket2);

        ticket1.setFareType(FARE_TYPE_P);
        ticket2.setFareType(FARE_TYPE_P);

        TicketSegmentData ticketSegmentData1 = new TicketSegmentData();
        TicketSegmentData ticketSegmentData2 = new TicketSegmentData();
        ticket1.createTicketSegmentDatas();
        ticket1.addTicketSegmentData(ticketSegmentData1);
        ticket1.addTicketSegmentData(ticketSegmentData2);
        ticket2.createTicketSegmentDatas();
        // Both tickets share ticketSegmentData1 and ticketSegmentData2, and both data share one
        // Cabin object, so every cabin, RBD and fare basis value is identical.
        ticket2.addTicketSegmentData(ticketSegmentData1);
        ticket2.addTicketSegmentData(ticketSegmentData2);

        Cabin cabin = new Cabin();
        ticketSegmentData1.setCabin(cabin);
        ticketSegmentData2.setCabin(cabin);
        cabin.setCode(CABIN_N);
        ticketSegmentData1.setRbd(RBD_E);
        ticketSegmentData2.setRbd(RBD_E);
        ticketSegmentData1.setFareBasis(FARE_BASIS);
        ticketSegmentData2.setFareBasis(FARE_BASIS);

        // Prepare expected results
        MarkupCriteriaData expectedCriteria = new MarkupCriteriaData();
        expectedCriteria.setAirline(AIRLINE);
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        expectedCriteria.setTripType(tripType);
        expectedCriteria.setFareType("P");
        expectedCriteria.setCabin(CABIN_N);
        expectedCriteria.setRBD(RBD_E);
        expectedCriteria.setTotalAmount(new BigDecimal(String.valueOf(TOTAL_AMOUNT)));
        expectedCriteria.setFareAmount(new BigDecimal(String.valueOf(FARE_AMOUNT)));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        MarkupDiscountManager manager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        MarkupCriteriaData actualCriteria = manager.createMarkupCriteria(trip, tripType);

        // Passing this comparison shows that two tickets with equal values give the same criteria
        // as a single ticket would.
        assertEquals(expectedCriteria, actualCriteria);
    }

    // One-way trip through an intermediate stop: one element with two segments, PAR to NCE and NCE
    // to LON, on one ticket whose two segment data differ in RBD (E and R) and in cabin. The
    // expected criteria leave cabin and RBD unset but keep fare type and fare basis, which agree.
    @Test
    public void testCreateMarkupCriteriaHeterogenous1Ticket()
    {
        String tripType = TRIP_TYPE_OW;

        // Prepare Trip Data
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        itinerary.addElement(outboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        outboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        outboundElement.setDeparture(departure2);

        // After this line the element's departure is departure, located at depLoc, which matches
        // the expected departure PAR.
        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        depLoc.setState(DEPARTURE_STATE);
        depLoc.setCountry(DEPARTURE_COUNTRY);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrLoc.setState(ARRIVAL_STATE);
        arrLoc.setCountry(ARRIVAL_COUNTRY);

        Location intLoc = new Location();
        intLoc.setCity("NCE");
        intLoc.setState("NCEState");
        intLoc.setCountry("FR");

        // Segment 1 runs from depLoc to intLoc and segment 2 arrives at arrLoc. The expected
        // departure and arrival are PAR and LON, the outer ends of the journey, not NCE.
        departure.setFullLocation(depLoc);
        arrival.setFullLocation(intLoc);
        departure2.setFullLocation(intLoc);
        arrival2.setFullLocation(arrLoc);

        segment1.setFlightNumber(FLIGHT_NUMBER);
        segment2.setFlightNumber("123");

        Trip trip = new Trip();
        Amount amount = new Amount();
        amount.setCurrency(FARE_CURRENCY);
        amount.setAmount(TOTAL_AMOUNT);
        amount.setAmountWithoutTax(FARE_AMOUNT);
        trip.setAmount(amount);

        TravellerGroup travellerGroup = new TravellerGroup();
        Collection<Object> traveller = new HashSet<Object>();
        traveller.add(new Object());
        travellerGroup.addAll(traveller);
        trip.setTravellerGroup(travellerGroup);

        tripList.addTrip(trip);
        trip.setValidatingCarrier(AIRLINE);
        trip.setItinerary(itinerary);

        PnrTickets pnrTickets = new PnrTickets();
        trip.addPnrTickets(pnrTickets);

        Ticket ticket1 = new Ticket();
        pnrTickets.addTicket(ticket1);
        ticket1.setFareType(FARE_TYPE_P);

        TicketSegmentData ticketSegmentData1 = new TicketSegmentData();
        TicketSegmentData ticketSegmentData2 = new TicketSegmentData();
        ticket1.createTicketSegmentDatas();
        ticket1.addTicketSegmentData(ticketSegmentData1);
        ticket1.addTicketSegmentData(ticketSegmentData2);

        Cabin cabin1 = new Cabin();
        Cabin cabin2 = new Cabin();

        // The two segment data hold separate Cabin objects and the RBD values E and R. With no
        // single value between them, the expected criteria set neither cabin nor RBD.
        ticketSegmentData1.setCabin(cabin1);
        ticketSegmentData2.setCabin(cabin2);
        cabin1.setCode(CABIN_N);
        cabin1.setCode(CABIN_F);
        ticketSegmentData1.setRbd(RBD_E);
        ticketSegmentData2.setRbd(RBD_R);
        ticketSegmentData1.setFareBasis(FARE_BASIS);
        ticketSegmentData2.setFareBasis(FARE_BASIS);

        // Prepare expected results
        MarkupCriteriaData expectedCriteria = new MarkupCriteriaData();
        expectedCriteria.setAirline(AIRLINE);
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        expectedCriteria.setTripType(tripType);
        // Fare type "P" is still expected because the only ticket carries "RP". Only cabin and RBD
        // are missing from this expectation.
        expectedCriteria.setFareType("P");
        expectedCriteria.setTotalAmount(new BigDecimal(String.valueOf(TOTAL_AMOUNT)));
        expectedCriteria.setFareAmount(new BigDecimal(String.valueOf(FARE_AMOUNT)));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        MarkupDiscountManager manager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        MarkupCriteriaData actualCriteria = manager.createMarkupCriteria(trip, tripType);

        // This passes only if the manager leaves cabin and RBD empty rather than picking one
        // segment's value.
        assertEquals(expectedCriteria, actualCriteria);
    }

    // Round trip on two tickets that differ in fare type (RP and RU), cabin (N and F) and RBD (E
    // and R) but share a fare basis. The expected criteria drop fare type, cabin and RBD and keep
    // fare basis and all the other fields.
    @Test
    public void testCreateMarkupCriteriaHeterogenous2Tickets()
    {
        String tripType = "R";

        // Prepare Trip Data
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        Element inboundElement = new Element();
        itinerary.addElement(outboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        inboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        inboundElement.setDeparture(departure2);

        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        depLoc.setState(DEPARTURE_STATE);
        depLoc.setCountry(DEPARTURE_COUNTRY);
        departure.setFullLocation(depLoc);

        arrival2.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrLoc.setState(ARRIVAL_STATE);
        arrLoc.setCountry(ARRIVAL_COUNTRY);
        arrival.setFullLocation(arrLoc);

        departure2.setFullLocation(arrLoc);

        segment1.setFlightNumber(FLIGHT_NUMBER);
        segment2.setFlightNumber("123");

        Trip trip = new Trip();
        Amount amount = new Amount();
        amount.setCurrency(FARE_CURRENCY);
        amount.setAmount(TOTAL_AMOUNT);
        amount.setAmountWithoutTax(FARE_AMOUNT);
        trip.setAmount(amount);

        TravellerGroup travellerGroup = new TravellerGroup();
        Collection<Object> traveller = new HashSet<Object>();
        traveller.add(new Object());
        travellerGroup.addAll(traveller);
        trip.setTravellerGroup(travellerGroup);

        tripList.addTrip(trip);
        trip.setValidatingCarrier(AIRLINE);
        trip.setItinerary(itinerary);

        PnrTickets pnrTickets = new PnrTickets();
        trip.addPnrTickets(pnrTickets);

        Ticket ticket1 = new Ticket();
        Ticket ticket2 = new Ticket();
        pnrTickets.addTicket(ticket1);
        pnrTickets.addTicket(ticket2);

        ticket1.setFareType(FARE_TYPE_P);
        ticket2.setFareType(FARE_TYPE_U);

        TicketSegmentData ticketSegmentData1 = new TicketSegmentData();
        TicketSegmentData ticketSegmentData2 = new TicketSegmentData();
        ticket1.createTicketSegmentDatas();
        // Each ticket here holds its own single segment datum, unlike the homogeneous test, where
        // both tickets share both data.
        ticket1.addTicketSegmentData(ticketSegmentData1);

        ticket2.createTicketSegmentDatas();
        ticket2.addTicketSegmentData(ticketSegmentData2);

        Cabin cabin1 = new Cabin();
        Cabin cabin2 = new Cabin();

        ticketSegmentData1.setCabin(cabin1);
        ticketSegmentData2.setCabin(cabin2);
        cabin1.setCode(CABIN_N);
        cabin2.setCode(CABIN_F);
        ticketSegmentData1.setRbd(RBD_E);
        ticketSegmentData2.setRbd(RBD_R);
        ticketSegmentData1.setFareBasis(FARE_BASIS);
        ticketSegmentData2.setFareBasis(FARE_BASIS);

        // Prepare expected results
        MarkupCriteriaData expectedCriteria = new MarkupCriteriaData();
        expectedCriteria.setAirline(AIRLINE);
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        // No setFareType, setCabin or setRBD appears here. Ticket values that disagree are
        // expected to leave these three fields unset.
        expectedCriteria.setTripType(tripType);
        expectedCriteria.setTotalAmount(new BigDecimal(String.valueOf(TOTAL_AMOUNT)));
        expectedCriteria.setFareAmount(new BigDecimal(String.valueOf(FARE_AMOUNT)));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        MarkupDiscountManager manager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        MarkupCriteriaData actualCriteria = manager.createMarkupCriteria(trip, tripType);

        // The amount and currency fields are still expected, because they come from the trip's
        // Amount and not from the tickets.
        assertEquals(expectedCriteria, actualCriteria);
    }

    // The requested itinerary and the single trip's itinerary are the same two-element journey
    // from PAR to LON and back, and the expected trip type is "R".
    @Test
    public void testAdjustTripType1()
    {
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        Element inboundElement = new Element();
        // Unlike the criteria tests, both elements are added to the itinerary here.
        itinerary.addElement(outboundElement);
        itinerary.addElement(inboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        inboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        segment2.setDeparture(departure2);

        inboundElement.setDeparture(departure2);

        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        departure.setFullLocation(depLoc);

        // The inbound leg arrives at the outbound origin depLoc and departs from arrLoc, which
        // closes the loop. Only the city is set on these locations.
        arrival2.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrival.setFullLocation(arrLoc);

        departure2.setFullLocation(arrLoc);

        Trip trip = new Trip();
        trip.setItinerary(itinerary);

        tripList.addTrip(trip);

        // adjustTripType takes only the TripList and returns a trip type string, with no trip type
        // argument to start from.
        MarkupDiscountManager markupDiscountManager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        String adjustedTripType = markupDiscountManager.adjustTripType(tripList);

        // A null result fails here first, before the value check.
        assertNotNull(adjustedTripType);
        assertEquals("R", adjustedTripType);
    }

    // The same journey as testAdjustTripType1, but two trips share the one itinerary object. The
    // expected result stays "R".
    @Test
    public void testAdjustTripType2()
    {
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        Element inboundElement = new Element();
        itinerary.addElement(outboundElement);
        itinerary.addElement(inboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        inboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        segment2.setDeparture(departure2);

        inboundElement.setDeparture(departure2);

        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        departure.setFullLocation(depLoc);

        arrival2.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrival.setFullLocation(arrLoc);

        departure2.setFullLocation(arrLoc);

        Trip trip1 = new Trip();
        trip1.setItinerary(itinerary);

        Trip trip2 = new Trip();
        trip2.setItinerary(itinerary);

        tripList.addTrip(trip1);
        tripList.addTrip(trip2);

        MarkupDiscountManager markupDiscountManager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        String adjustedTripType = markupDiscountManager.adjustTripType(tripList);

        assertNotNull(adjustedTripType);
        assertEquals("R", adjustedTripType);
    }

    // The requested itinerary is the same as in the two tests above, but trip1 holds only the
    // outbound element and trip2 only the inbound one, and the expected result becomes "O". Since
    // the requested itinerary matches testAdjustTripType1, the change in result follows from the
    // trips' own itineraries.
    @Test
    public void testAdjustTripType3()
    {
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        Element inboundElement = new Element();
        itinerary.addElement(outboundElement);
        itinerary.addElement(inboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        inboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        segment2.setDeparture(departure2);

        inboundElement.setDeparture(departure2);

        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        departure.setFullLocation(depLoc);

        arrival2.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrival.setFullLocation(arrLoc);

        departure2.setFullLocation(arrLoc);

        Trip trip1 = new Trip();
        Itinerary itinerary3 = new Itinerary();
        // outboundElement now belongs to both the requested itinerary and itinerary3, and
        // inboundElement likewise to itinerary4.
        itinerary3.addElement(outboundElement);
        trip1.setItinerary(itinerary3);

        Trip trip2 = new Trip();
        Itinerary itinerary4 = new Itinerary();
        itinerary4.addElement(inboundElement);
        trip2.setItinerary(itinerary4);

        tripList.addTrip(trip1);
        tripList.addTrip(trip2);

        MarkupDiscountManager markupDiscountManager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        String adjustedTripType = markupDiscountManager.adjustTripType(tripList);

        assertNotNull(adjustedTripType);
        // Two trips that each cover one leg are expected to give "O", even though together they
        // form the round journey.
        assertEquals("O", adjustedTripType);
    }

    // Exercises processNGFeeRulesEngine on a PowerMockito mock. Rule loading is suppressed, the
    // criteria-to-rule map is injected, getNGFeeRule is stubbed to return a reflectively built NG
    // rule, and only processNGFeeRulesEngine and createApplicableFee run their real code.
    @Test
    public void testprocessNGFeeRulesEngine()
    {
        // Prepare mock data
        TripList tripList = createTripListWithOWTrip(DEPARTURE_CITY, DEPARTURE_STATE, DEPARTURE_COUNTRY, ARRIVAL_CITY, ARRIVAL_STATE,
                ARRIVAL_COUNTRY, FARE_CURRENCY, TOTAL_AMOUNT, AIRLINE, FARE_TYPE_P, CABIN_F, RBD_E, FARE_BASIS, 1);

        // This criteria key goes into the injected map below. Its fields (product type "1", fare
        // amount 90 + 10 = "100.0", cabin F) differ from the criteria the other tests expect, and
        // the stubbed getNGFeeRule answers for any criteria in any case.
        AgentFeeCriteria criteria = createMockCriteria(AIRLINE, ARRIVAL_CITY, ARRIVAL_COUNTRY, CABIN_F, DEPARTURE_CITY, DEPARTURE_COUNTRY,
                FARE_TYPE_P, PRODUCT_TYPE, RBD_E, ARRIVAL_STATE, DEPARTURE_STATE, TRIP_TYPE_OW, FARE_AMOUNT, TAXES, FARE_CURRENCY, FARE_BASIS);

        // With ngFee true, createMockRule uses the FeeDisplay setter for hide-in. The class is
        // loaded by name, so a name that does not resolve gives a null feeResult after a printed
        // stack trace, not a compile error.
        AgentFeeResult feeResult = (AgentFeeResult) createMockRule("com.dalrotia.ocg.standard.business.masterpricer.feemanagement.AgentFeeResultImplementationForTestPropose",
                RULE_NAME, FARE_CURRENCY, RULE_FIXED_AMOUNT, RULE_PERCENTAGE_VALUE, FeeDisplay.IN_TAX.toString(), true);

        // Create the mock
        MarkupDiscountManager abstManager = PowerMockito.mock(MarkupDiscountManager.class);

        try
        {

            // Suppress getNGFeeRules method
            Method methodToSuppress = MemberMatcher.method(MarkupDiscountManager.class, "getNGFeeRules", new Class[0]);
            MemberModifier.suppress(methodToSuppress);

            // We also have to inject rule into the mock
            HashMap<AgentFeeCriteria, AgentFeeResult> mockedCriteria2ruleNGFee = new HashMap<AgentFeeCriteria, AgentFeeResult>();
            mockedCriteria2ruleNGFee.put(criteria, feeResult);
            // Whitebox writes the field by the name m_criteria2ruleNGFee. If that field is renamed
            // in the manager, this test fails at run time, not at compile time.
            Whitebox.setInternalState(abstManager, "m_criteria2ruleNGFee", mockedCriteria2ruleNGFee);

            // getNGFeeRule is stubbed by name for any AgentFeeCriteria, so every lookup the engine
            // makes returns feeResult, whatever key the map holds.
            PowerMockito.when(abstManager, "getNGFeeRule", Matchers.any(AgentFeeCriteria.class)).thenReturn(feeResult);

            // Without doCallRealMethod the mock's processNGFeeRulesEngine would do nothing and no
            // fee would appear. createApplicableFee is treated the same way, so a fee created
            // through it is a real one.
            PowerMockito.doCallRealMethod().when(abstManager).processNGFeeRulesEngine(Matchers.any(TripList.class), Matchers.anyString(),
                    Matchers.anyString(), Matchers.any(SiteContext.class));

            PowerMockito.doCallRealMethod().when(abstManager).createApplicableFee(Matchers.anyInt(), Matchers.anyFloat(), Matchers.anyFloat(),
                    Matchers.anyString(), Matchers.anyString(), Matchers.anyBoolean(), Matchers.any(ApplicableFeeHidden.class),
                    Matchers.any(PercentageType.class));

            // Call the tested method
            abstManager.processNGFeeRulesEngine(tripList, TRIP_TYPE_OW, FARE_CURRENCY, null);

            // Assertions on trip(s)
            assertTrue(tripList.hasApplicableFee());
            // Both the trip list and its only trip must report a fee after the engine runs.
            assertTrue(tripList.getTripAt(0).hasApplicableFee());

            // The first fee on the trip must carry the rule's values: hide-in "TAX", fixed amount
            // 10 as the first value of type 0, percentage 15 as the first value of type 1, and the
            // rule name in additional information 0.
            ApplicableFee fee = (ApplicableFee) tripList.getTripAt(0).applicableFeeIterator().next();
            assertEquals(RULE_HIDE_IN, fee.getHideIn().toString());
            // Both sides are compared as Float objects. 10 and 15 convert to float exactly, so
            // plain equality holds.
            assertEquals(Float.valueOf(RULE_FIXED_AMOUNT.floatValue()), Float.valueOf(fee.getFirstValueOfType(0)
                    .getFloatValue()));
            assertEquals(Float.valueOf(RULE_PERCENTAGE_VALUE.floatValue()),
                    Float.valueOf(fee.getFirstValueOfType(1).getFloatValue()));

            ApplicableFeeAdditionalInfo addInfo = (ApplicableFeeAdditionalInfo) fee.getAdditionalInformation(0);
            assertEquals(RULE_NAME, addInfo.getRuleName());

            // Assertions on tripList
            fee = (ApplicableFee) tripList.applicableFeeIterator().next();
            // The same checks are repeated on the trip list's first fee. With a single trip, both
            // fees carry the same rule values.
            assertEquals(RULE_HIDE_IN, fee.getHideIn().toString());
            assertEquals(Float.valueOf(RULE_FIXED_AMOUNT.floatValue()), Float.valueOf(fee.getFirstValueOfType(0)
                    .getFloatValue()));
            assertEquals(Float.valueOf(RULE_PERCENTAGE_VALUE.floatValue()),
                    Float.valueOf(fee.getFirstValueOfType(1).getFloatValue()));

            addInfo = (ApplicableFeeAdditionalInfo) fee.getAdditionalInformation(0);
            assertEquals(RULE_NAME, addInfo.getRuleName());

        }
        catch (Exception e)
        {
            // Any exception from the reflective suppression, the stubbing or the call itself ends
            // the test with its message.
            fail("Exception during mocking: \n" + e.getMessage());
        }

    }

    /**
     * Creates a TripList with OW trips and prepares the data within TripList
     * 
     * @param departureCity
     * @param departureState
     * @param departureCountry
     * @param arrivalCity
     * @param arrivalState
     * @param arrivalCountry
     * @param fareCurrency
     * @param fareAmount
     * @param airline
     * @param fareType
     * @param classOfService
     * @param rbd
     * @param fareBasis
     * @param numberOfTrips
     *            number of trips that must be in trip list
     * @return Initialized TripList
     */
    private TripList createTripListWithOWTrip(String departureCity, String departureState, String departureCountry, String arrivalCity,
            String arrivalState, String arrivalCountry, String fareCurrency, float fareAmount, String airline, String fareType,
            String classOfService, String rbd, String fareBasis, int numberOfTrips)
    {

        // Prepare Trip Data
        TripList tripList = new TripList();
        // One itinerary with one element and one segment is shared by the trip list and by every
        // trip the loop creates.
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element firstElement = new Element();
        itinerary.addElement(firstElement);

        Segment segment = new Segment();
        firstElement.addSegment(segment);

        Departure departure = new Departure();
        segment.setDeparture(departure);
        // The segment and the element share one Departure, as in the one-way criteria test.
        firstElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment.setArrival(arrival);

        Location depLoc = new Location();
        depLoc.setCity(departureCity);
        depLoc.setState(departureState);
        depLoc.setCountry(departureCountry);
        departure.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(arrivalCity);
        arrLoc.setState(arrivalState);
        arrLoc.setCountry(arrivalCountry);
        arrival.setFullLocation(arrLoc);

        // A numberOfTrips of zero returns a trip list that holds a requested itinerary and no
        // trips.
        for (int i = 0; i < numberOfTrips; i++)
        {
            Trip trip = new Trip();
            Amount amount = new Amount();
            amount.setCurrency(fareCurrency);
            // Each trip's amount rises by 100 per index, so a fareAmount of 90 with three trips
            // gives 90, 190 and 290. Only the total is set, never the amount without tax.
            amount.setAmount(fareAmount + i * 100);
            trip.setAmount(amount);

            TravellerGroup travellerGroup = new TravellerGroup();
            Collection<Object> traveller = new HashSet<Object>();
            traveller.add(new Object());
            travellerGroup.addAll(traveller);
            trip.setTravellerGroup(travellerGroup);

            // The trip is added to the list before its carrier, itinerary and tickets are filled
            // in. The list holds the same object, so those later settings are seen through it.
            tripList.addTrip(trip);
            trip.setValidatingCarrier(airline);
            trip.setItinerary(itinerary);

            PnrTickets pnrTickets = new PnrTickets();
            trip.addPnrTickets(pnrTickets);

            Ticket ticket = new Ticket();
            pnrTickets.addTicket(ticket);
            // The fare type is stored as given, for example "RP", and each ticket gets exactly one
            // segment datum holding the cabin code, RBD and fare basis.
            ticket.setFareType(fareType);

            TicketSegmentData ticketSegmentData = new TicketSegmentData();
            ticket.createTicketSegmentDatas();
            ticket.addTicketSegmentData(ticketSegmentData);

            Cabin cabin = new Cabin();
            ticketSegmentData.setCabin(cabin);
            cabin.setCode(classOfService);
            ticketSegmentData.setRbd(rbd);
            ticketSegmentData.setFareBasis(fareBasis);
        }
        // Every trip in the returned list differs from the others only in its amount.
        return tripList;
    }

    // Three trips that differ only in amount (90, 190 and 290) must give three criteria in the
    // returned set and three entries in the map the call fills.
    @Test
    public void testCollectCriteria()
    {
        // IdentityHashMap keys on the Trip object itself, so each trip counts as its own key even
        // if Trip defines equals. The call is expected to fill one entry per trip.
        IdentityHashMap<Trip, AgentFeeCriteria> mappingMap = new IdentityHashMap<Trip, AgentFeeCriteria>();

        TripList tripList = createTripListWithOWTrip(DEPARTURE_CITY, DEPARTURE_STATE, DEPARTURE_COUNTRY, ARRIVAL_CITY, ARRIVAL_STATE,
                ARRIVAL_COUNTRY, FARE_CURRENCY, 90, AIRLINE, FARE_TYPE_P, CABIN_F, RBD_E, FARE_BASIS, 3);

        String tripType = TRIP_TYPE_OW;

        MarkupDiscountManager manager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        Set<AgentFeeCriteria> setFeeCriteria = manager.collectListOfCriteria(mappingMap, tripList, tripType);
        // A set size of 3 needs the three criteria to be unequal to one another, which here can
        // only rest on their differing amounts.
        assertTrue(setFeeCriteria.size() == 3);
        assertTrue(mappingMap.size() == 3);

    }

    /**
     * Creates a Criteria Data with provided data
     * 
     * @param airline
     * @param arrivalCity
     * @param arrivalCountry
     * @param cabin
     * @param departureCity
     * @param departureCountry
     * @param fareType
     * @param productType
     * @param rbd
     * @param stateProvinceArrival
     * @param stateProvinceDeparture
     * @param tripType
     * @param baseFareAmount
     * @param taxes
     * @param currency
     * @param fareBasis
     * @return
     */
    private AgentFeeCriteria createMockCriteria(String airline, String arrivalCity, String arrivalCountry, String cabin, String departureCity,
            String departureCountry, String fareType, String productType, String rbd, String stateProvinceArrival,
            String stateProvinceDeparture, String tripType, float baseFareAmount, float taxes, String currency, String fareBasis)
    {

        // A MarkupCriteriaData is built and returned as its AgentFeeCriteria type, so that it can
        // key the HashMap the NG test injects.
        MarkupCriteriaData criteria = new MarkupCriteriaData();
        criteria.setAirline(airline);
        criteria.setArrival(arrivalCity);
        criteria.setArrivalCountry(arrivalCountry);
        criteria.setCabin(cabin);
        criteria.setDeparture(departureCity);
        criteria.setDepartureCountry(departureCountry);
        criteria.setFareType(fareType);
        criteria.setProductType(productType);
        criteria.setRBD(rbd);
        criteria.setStateProvinceArrival(stateProvinceArrival);
        criteria.setStateProvinceDeparture(stateProvinceDeparture);
        criteria.setTripType(tripType);
        // The fare amount is base plus taxes as a float, then passed through String.valueOf: 90 +
        // 10 gives "100.0". The total amount and total currency stay unset.
        criteria.setFareAmount(new BigDecimal((String.valueOf(baseFareAmount + taxes))));
        criteria.setFareCurrency(currency);
        criteria.setFareBasis(fareBasis);
        return criteria;
    }

    /**
     * Creates a Fee Result entity on request with provided parameters
     * 
     * @param className
     * @param ruleName
     * @param currency
     * @param fixAmount
     * @param percentage
     * @param hideIn
     * @param ngFee
     *            - defines if created is NG or JCP implementation
     * @return
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    private Object createMockRule(String className, String ruleName, String currency, BigDecimal fixAmount, BigDecimal percentage, String hideIn,
            boolean ngFee)
    {
        // Stays null if Class.forName or newInstance throws, and the caller's cast then yields
        // null.
        Object ruleInstance = null;
        try
        {
            // Loading by name lets one helper build both the NG test's result class and
            // MarkupDiscountRule. newInstance needs a no-argument constructor that this class can
            // reach.
            Class ruleClass = Class.forName(className);

            // Create new instance
            ruleInstance = ruleClass.newInstance();

            // Prepare the data for methods that must be invoked
            Class[] paramString = new Class[1];
            paramString[0] = String.class;

            // These arrays name wrapper types. getDeclaredMethod matches parameter types exactly
            // and only among methods declared on the class itself, so setAmount, setPercentage,
            // setFeeToBeHidden and setType are found only if they take Float, Boolean or Integer
            // and are not inherited.
            Class[] paramFloat = new Class[1];
            paramFloat[0] = Float.class;

            Class[] paramBoolean = new Class[1];
            paramBoolean[0] = Boolean.class;

            Class[] paramInt = new Class[1];
            paramInt[0] = Integer.class;

            Class[] paramEnum = new Class[1];
            paramEnum[0] = FeeDisplay.class;

            // setRuleName and setCurrency are always applied, so every rule that gets this far has
            // a name and a currency.
            Method method = ruleClass.getDeclaredMethod("setRuleName", paramString);
            method.invoke(ruleInstance, ruleName);

            method = ruleClass.getDeclaredMethod("setCurrency", paramString);
            method.invoke(ruleInstance, currency);

            // A null fixAmount or percentage skips that setter, leaving the rule's own default for
            // that value.
            if (fixAmount != null)
            {
                method = ruleClass.getDeclaredMethod("setAmount", paramFloat);
                // invoke boxes the float, so 10 arrives as 10.0f and, in the percentage branch, 15
                // as 15.0f.
                method.invoke(ruleInstance, fixAmount.floatValue());
            }

            if (percentage != null)
            {
                method = ruleClass.getDeclaredMethod("setPercentage", paramFloat);
                method.invoke(ruleInstance, percentage.floatValue());
            }

            // We need to execute different methods depending on the rule type
            if (!ngFee)
            {
                // JCP path: hide-in is stored as the raw string, and the fee is marked hidden
                // whenever that string is neither null nor empty, so "TAX" gives true.
                method = ruleClass.getDeclaredMethod("setHideIn", paramString);
                method.invoke(ruleInstance, hideIn);

                method = ruleClass.getDeclaredMethod("setFeeToBeHidden", paramBoolean);
                if (hideIn != null && !hideIn.equals(""))
                {
                    method.invoke(ruleInstance, true);
                }
                else
                {
                    method.invoke(ruleInstance, false);
                }
            }
            else
            {
                // NG path: hide-in goes through FeeDisplay.fromString, while the hidden flag
                // compares the original string with "VISIBLE", not the resulting enum value.
                method = ruleClass.getDeclaredMethod("setHideIn", paramEnum);
                method.invoke(ruleInstance, FeeDisplay.fromString(hideIn));

                method = ruleClass.getDeclaredMethod("setFeeToBeHidden", paramBoolean);
                if (!hideIn.equals("VISIBLE"))
                {
                    method.invoke(ruleInstance, true);
                }
                else
                {
                    method.invoke(ruleInstance, false);
                }
            }

            // Each rule that reaches this step gets type 0, whatever ngFee says.
            method = ruleClass.getDeclaredMethod("setType", paramInt);
            method.invoke(ruleInstance, 0);

        }
        catch (Exception e)
        {
            // Any reflective failure is printed and swallowed. The method then returns whatever
            // instance exists, which may have only some of its setters applied.
            e.printStackTrace();
        }
        return ruleInstance;
    }

    // Exercises processJCPRulesEngine on a spy of a real manager. initialize and
    // ApplicableRuleManager.retrieveApplicableRule are suppressed, a fresh ApplicableRuleManager
    // is injected, and getMatchingRule is stubbed to return a MarkupDiscountRule built with ngFee
    // false.
    @Test
    public void testProcessJCPRulesEngine()
    {
        // Prepare mock data
        TripList tripList = createTripListWithOWTrip(DEPARTURE_CITY, DEPARTURE_STATE, DEPARTURE_COUNTRY, ARRIVAL_CITY, ARRIVAL_STATE,
                ARRIVAL_COUNTRY, FARE_CURRENCY, TOTAL_AMOUNT, AIRLINE, FARE_TYPE_P, CABIN_F, RBD_E, FARE_BASIS, 1);

        // ngFee false selects the String setter for hide-in, so the rule holds "TAX" and is marked
        // hidden.
        MarkupDiscountRule feeResult = (MarkupDiscountRule) createMockRule(
                "com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule", RULE_NAME, FARE_CURRENCY, RULE_FIXED_AMOUNT,
                RULE_PERCENTAGE_VALUE, RULE_HIDE_IN, false);

        // Create the spy not the mock
        MarkupDiscountManager abstManager = PowerMockito.spy(new MarkupDiscountManager(new MockFareContext()));

        // A spy runs real methods unless they are stubbed. Its constructor already ran with
        // MockFareContext when the spy was created, before the suppressions below.
        try
        {
            // Suppress initialize method
            Method methodToSuppress = MemberMatcher.method(MarkupDiscountManager.class, "initialize");

            // MemberMatcher.method without parameter types selects initialize by its name alone,
            // and its body no longer runs from this point.
            MemberModifier.suppress(methodToSuppress);

            // Suppress retrieveApplicableRule method
            methodToSuppress = MemberMatcher.method(ApplicableRuleManager.class, "retrieveApplicableRule");

            // The suppression applies to ApplicableRuleManager as a class, so it also covers the
            // instance injected next.
            MemberModifier.suppress(methodToSuppress);

            // Inject an ApplicableRuleManager into the spy
            Whitebox.setInternalState(abstManager, "m_applicableRuleManager", new ApplicableRuleManager(new MockSiteContext()));

            // And set our mocked getMatchingRule method
            PowerMockito.when(abstManager, "getMatchingRule", Matchers.any(AgentFeeCriteria.class)).thenReturn(feeResult);

            // Call the tested method
            abstManager.processJCPRulesEngine(tripList, TRIP_TYPE_OW, FARE_CURRENCY);

            // Assertions on trip(s)
            assertTrue(tripList.hasApplicableFee());
            // Both the trip list and its single trip must hold a fee that the stubbed rule
            // produced.
            assertTrue(tripList.getTripAt(0).hasApplicableFee());

            ApplicableFee fee = (ApplicableFee) tripList.getTripAt(0).applicableFeeIterator().next();
            // Here hide-in was set from the string RULE_HIDE_IN itself, and the fee's hide-in must
            // print back as "TAX".
            assertEquals(RULE_HIDE_IN, fee.getHideIn().toString());
            // Type 0 holds the fixed amount 10 and type 1 the percentage 15, just as in the NG
            // test.
            assertEquals(Float.valueOf(RULE_FIXED_AMOUNT.floatValue()), Float.valueOf(fee.getFirstValueOfType(0)
                    .getFloatValue()));
            assertEquals(Float.valueOf(RULE_PERCENTAGE_VALUE.floatValue()),
                    Float.valueOf(fee.getFirstValueOfType(1).getFloatValue()));

            ApplicableFeeAdditionalInfo addInfo = (ApplicableFeeAdditionalInfo) fee.getAdditionalInformation(0);
            assertEquals(RULE_NAME, addInfo.getRuleName());

            // Assertions on the tripList
            fee = (ApplicableFee) tripList.applicableFeeIterator().next();
            // The trip list's fee repeats the trip's values, since the list holds only one trip.
            assertEquals(RULE_HIDE_IN, fee.getHideIn().toString());
            assertEquals(Float.valueOf(RULE_FIXED_AMOUNT.floatValue()), Float.valueOf(fee.getFirstValueOfType(0)
                    .getFloatValue()));
            assertEquals(Float.valueOf(RULE_PERCENTAGE_VALUE.floatValue()),
                    Float.valueOf(fee.getFirstValueOfType(1).getFloatValue()));

            addInfo = (ApplicableFeeAdditionalInfo) fee.getAdditionalInformation(0);
            assertEquals(RULE_NAME, addInfo.getRuleName());

        }
        catch (Exception e)
        {
            // The stack trace is printed before fail, so the failing reflective or stubbing step
            // can be traced.
            e.printStackTrace();
            fail("Exception during mocking: \n" + e.getMessage());
        }
    }

    // Same round-trip shape as testCreateMarkupCriteriaHomogenous, but the validating carrier is
    // null and both segments carry airline "U2" with setIsTicketLessAccessFlight set to TRUE. The
    // expected airline is "U2", so the airline is expected to come from the segments in this case.
    @Test
    public void testCreateMarkupCriteriaForTlaCarrier()
    {
        String tripType = "R";

        // Prepare Trip Data
        TripList tripList = new TripList();
        Itinerary itinerary = new Itinerary();

        tripList.setRequestedItinerary(itinerary);

        Element outboundElement = new Element();
        Element inboundElement = new Element();
        itinerary.addElement(outboundElement);

        Segment segment1 = new Segment();
        Segment segment2 = new Segment();
        outboundElement.addSegment(segment1);
        inboundElement.addSegment(segment2);

        Departure departure = new Departure();
        segment1.setDeparture(departure);

        Departure departure2 = new Departure();
        inboundElement.setDeparture(departure2);

        outboundElement.setDeparture(departure);

        Arrival arrival = new Arrival();
        segment1.setArrival(arrival);

        Arrival arrival2 = new Arrival();
        segment2.setArrival(arrival2);

        Location depLoc = new Location();
        depLoc.setCity(DEPARTURE_CITY);
        depLoc.setState(DEPARTURE_STATE);
        depLoc.setCountry(DEPARTURE_COUNTRY);
        departure.setFullLocation(depLoc);

        arrival2.setFullLocation(depLoc);

        Location arrLoc = new Location();
        arrLoc.setCity(ARRIVAL_CITY);
        arrLoc.setState(ARRIVAL_STATE);
        arrLoc.setCountry(ARRIVAL_COUNTRY);
        arrival.setFullLocation(arrLoc);

        departure2.setFullLocation(arrLoc);

        // Both segments agree on the airline and on the flag, so there is only one airline they
        // could supply.
        segment1.setAirline("U2");
        segment2.setAirline("U2");
        segment1.setIsTicketLessAccessFlight(Boolean.TRUE);
        segment2.setIsTicketLessAccessFlight(Boolean.TRUE);
        segment1.setFlightNumber(FLIGHT_NUMBER);
        segment2.setFlightNumber("123");

        Trip trip = new Trip();
        Amount amount = new Amount();
        amount.setCurrency(FARE_CURRENCY);
        amount.setAmount(TOTAL_AMOUNT);
        amount.setAmountWithoutTax(FARE_AMOUNT);
        trip.setAmount(amount);

        TravellerGroup travellerGroup = new TravellerGroup();
        Collection<Object> traveller = new HashSet<Object>();
        traveller.add(new Object());
        travellerGroup.addAll(traveller);
        trip.setTravellerGroup(travellerGroup);

        tripList.addTrip(trip);
        // Every other criteria test sets AIRLINE as the validating carrier. The null here is what
        // sends the expected airline to the segments.
        trip.setValidatingCarrier(null);
        trip.setItinerary(itinerary);

        PnrTickets pnrTickets = new PnrTickets();
        trip.addPnrTickets(pnrTickets);

        Ticket ticket1 = new Ticket();
        Ticket ticket2 = new Ticket();
        pnrTickets.addTicket(ticket1);
        pnrTickets.addTicket(ticket2);

        ticket1.setFareType(FARE_TYPE_P);
        ticket2.setFareType(FARE_TYPE_P);

        TicketSegmentData ticketSegmentData1 = new TicketSegmentData();
        TicketSegmentData ticketSegmentData2 = new TicketSegmentData();
        ticket1.createTicketSegmentDatas();
        ticket1.addTicketSegmentData(ticketSegmentData1);
        ticket1.addTicketSegmentData(ticketSegmentData2);
        ticket2.createTicketSegmentDatas();
        ticket2.addTicketSegmentData(ticketSegmentData1);
        ticket2.addTicketSegmentData(ticketSegmentData2);

        Cabin cabin = new Cabin();
        ticketSegmentData1.setCabin(cabin);
        ticketSegmentData2.setCabin(cabin);
        cabin.setCode(CABIN_N);
        ticketSegmentData1.setRbd(RBD_E);
        ticketSegmentData2.setRbd(RBD_E);
        ticketSegmentData1.setFareBasis(FARE_BASIS);
        ticketSegmentData2.setFareBasis(FARE_BASIS);

        // Prepare expected results
        MarkupCriteriaData expectedCriteria = new MarkupCriteriaData();
        // Apart from this airline, the expectation is identical to the homogeneous test.
        expectedCriteria.setAirline("U2");
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        expectedCriteria.setTripType(tripType);
        expectedCriteria.setFareType("P");
        expectedCriteria.setCabin(CABIN_N);
        expectedCriteria.setRBD(RBD_E);
        expectedCriteria.setTotalAmount(new BigDecimal(String.valueOf(TOTAL_AMOUNT)));
        expectedCriteria.setFareAmount(new BigDecimal(String.valueOf(FARE_AMOUNT)));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        MarkupDiscountManager manager = new MarkupDiscountManager(new MockFareContext());

        // Call the tested method
        MarkupCriteriaData actualCriteria = manager.createMarkupCriteria(trip, tripType);

        // Passing this comparison shows that, with no validating carrier, the segment airline "U2"
        // lands in the criteria.
        assertEquals(expectedCriteria, actualCriteria);
    }

}
