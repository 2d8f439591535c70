/*
 * Unit tests for MarkupDiscountManager.calculateFeeAtTicketLevel, run on the first ticket of a
 * one-way Paris to London trip list whose fare is 100 EUR. Each test builds the trip graph with
 * createTripListWithOWTrip and replaces the ticket's traveller list by reflection. It then builds
 * a requested-fee map with getMockRequestedFeeInfo and calls the manager with a new Fee of type 0.
 * The test checks that the ticket's amount had no defined fee before the call and has one after,
 * and that the first value of the first fee equals the expected figure.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.internal.util.reflection.Whitebox;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({FareUtil.class})
public class TestAbstractMarkupAndDiscountManager {	


	/***
	 *  Flight Details Input
	 */	
	final String ARRIVAL_CITY = "LON";
	final String ARRIVAL_COUNTRY = "UK";
	final String ARRIVAL_STATE = "arrivalState";
	final String DEPARTURE_CITY = "PAR";
	final String DEPARTURE_COUNTRY = "FR";
	final String DEPARTURE_STATE = "departureState";
	
	final String FLIGHT_NUMBER = "150";
	final String AIRLINE = "BA"; // Appears in validating carrier and fare airline
	final String FARE_TYPE_P = "RP";
	final String FARE_TYPE_U = "RU";
	final String CABIN_N = "N";
	final String CABIN_F = "F";
	final String RBD_E = "E";
	final String RBD_R = "R";
	final String FARE_BASIS = "TEST0123";
	final String FARE_CURRENCY = "EUR";
	final float FARE_AMOUNT = 90f;
	final String PRODUCT_TYPE = "1";

	final String TRIP_TYPE_OW = "O";
	
	/***
	 * Tax details
	 */
	final float TAXES = 10f;
	
	final String RULE_NAME = "test";
	final BigDecimal RULE_FIXED_AMOUNT = new BigDecimal(10);
	final BigDecimal RULE_PERCENTAGE_VALUE = new BigDecimal(15);
	final String RULE_HIDE_IN = "TAX";

	
	/**
	 * Creates trip list based on the input received from the tests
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
	 * @param numberOfTrips Number of Trip objects in the trip list
	 * @return triplist
	 */
	private TripList createTripListWithOWTrip(String departureCity, String departureState, String departureCountry,
											String arrivalCity, String arrivalState, String arrivalCountry,
											String fareCurrency, float fareAmount, String airline, String fareType,
											String classOfService, String rbd, String fareBasis, int numberOfTrips){
		TripList tripList = new TripList();
		Itinerary itinerary = new Itinerary();
		tripList.setRequestedItinerary(itinerary);
		
		Element firstElement = new Element();
		itinerary.addElement(firstElement);
		
		Segment segment = new Segment();
		firstElement.addSegment(segment);
		
		Departure departure = new Departure();	
		segment.setDeparture(departure);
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
		
		// Each extra trip costs 100 more than the one before, so a fareAmount of 100 with three
		// trips gives 100, 200 and 300.
		for(int i=0; i<numberOfTrips; i++) {
			Trip trip = new Trip();
			
			Amount amount = new Amount();
			amount.setCurrency(fareCurrency);
			amount.setAmount(fareAmount + i*100);
			trip.setAmount(amount);
			tripList.addTrip(trip);
			trip.setValidatingCarrier(airline);
			// Every trip points at the same itinerary, so all trips share one element, one segment
			// and one departure and arrival.
			trip.setItinerary(itinerary);
			
			PnrTickets pnrTickets = new PnrTickets();
			trip.addPnrTickets(pnrTickets);
			
			Ticket ticket = new Ticket();
			pnrTickets.addTicket(ticket);	
			ticket.setFareType(fareType);
			TicketSegmentData ticketSegmentData = new TicketSegmentData();
			ticket.createTicketSegmentDatas();
			ticket.addTicketSegmentData(ticketSegmentData);	
			// The ticket gets the same Amount instance as its trip, so a fee the manager adds to
			// the ticket's amount is also visible through the trip.
			ticket.setAmount(amount);
			ticket.setTravellerType("ADT");
			// The tests overwrite this one-traveller list by reflection before calling the
			// manager.
			ticket.createListTravelers(1);
			
			Cabin cabin = new Cabin();
			ticketSegmentData.setCabin(cabin);
			cabin.setCode(classOfService);
			ticketSegmentData.setRbd(rbd);
			ticketSegmentData.setFareBasis(fareBasis);
		}
		return tripList;
	}
	
	// A key is put into the map only when its value is above zero, so passing 0 leaves PERCENTAGE
	// or AMOUNT out entirely instead of storing 0. TYPE is always 0, and
	// PASSENGER_GROUP_APPLICABILITY is present only when the flag is true. For example, (50, 100,
	// false) yields PERCENTAGE 50.0, AMOUNT 100.0 and TYPE 0.
	private Map getMockRequestedFeeInfo(int requestedPercentageValue, int requestedAmountValue, boolean pnrApplicability){
		Map temp = new Hashtable();
		if(requestedPercentageValue>0)
			temp.put("PERCENTAGE", new Float(requestedPercentageValue));
		if(requestedAmountValue>0)
			temp.put("AMOUNT", new Float(requestedAmountValue));
		temp.put("TYPE", 0);
		if(pnrApplicability)
			temp.put("PASSENGER_GROUP_APPLICABILITY", new Boolean(true));
		return temp;
	}
	
	/**
	 * Tests {@link MarkupDiscountManager#calculateFeeAtTicketLevel(Map, Ticket, Fee, float)}. 
	 * Using only fixed amount field i.e no percentage value etc. 
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void testCalculateFeeAtTicketLevelRequestedAmountValue(){
		// The fare amount is 100 and there is exactly one trip, so getTripAt(0) and the index-0
		// lookups below are always present.
		TripList tripList = createTripListWithOWTrip(DEPARTURE_CITY,DEPARTURE_STATE,DEPARTURE_COUNTRY,ARRIVAL_CITY,ARRIVAL_STATE,ARRIVAL_COUNTRY,FARE_CURRENCY,100,AIRLINE,FARE_TYPE_P,CABIN_F,RBD_E,FARE_BASIS,1);
		Trip currentTrip = tripList.getTripAt(0);
		
		PnrTickets pnrTickets = currentTrip.getPnrTicketsAt(0);
		Ticket ticket = pnrTickets.getTicketAt(0);

		// Provide the ticket with a traveller info list
		ArrayList listTravellerInfo = new ArrayList();
		TravellerInfo travInfo = new TravellerInfo();
		listTravellerInfo.add(travInfo);

		// The private field name must match Ticket's field exactly, or Whitebox throws and the
		// test stops before the manager is called.
		Whitebox.setInternalState(ticket, "m_listTravellerInfo", listTravellerInfo);

		try {
			Fee fee = new Fee(0);
			
			// Only AMOUNT 100 is requested; PERCENTAGE is absent because 0 was passed.
			Map requestedFeeInfo = getMockRequestedFeeInfo(0,100,false);
			
			MarkupDiscountManager abstManager = new MarkupDiscountManager(new MockFareContext());
			
			// Check before and after fee amount. Ensure amount added
			Assert.assertFalse(ticket.getAmount().hasDefinedFee());
			abstManager.calculateFeeAtTicketLevel(requestedFeeInfo,ticket,fee,0);
			Assert.assertTrue(ticket.getAmount().hasDefinedFee());

			// Check value added
			ValueDescriptor valDesc = (ValueDescriptor) ticket.getAmount().feeIterator().next().valueIterator().next();
			// The fixed amount is copied unchanged, so the value is exactly 100; an exact float
			// comparison works because 100 is representable.
			Assert.assertTrue(valDesc.getFloatValue()==100);
			
		} catch (Exception e) {
			// Exceptions from the manager are only printed. Assert failures raise AssertionError,
			// which is not an Exception, so those still fail the test.
			e.printStackTrace();
		} 
	}
	
	@Test
	@SuppressWarnings("unchecked")
	public void testCalculateFeeAtTicketLevelRequestedPercentageValue(){
		TripList tripList = createTripListWithOWTrip(DEPARTURE_CITY,DEPARTURE_STATE,DEPARTURE_COUNTRY,ARRIVAL_CITY,ARRIVAL_STATE,ARRIVAL_COUNTRY,FARE_CURRENCY,100,AIRLINE,FARE_TYPE_P,CABIN_F,RBD_E,FARE_BASIS,1);
		Trip currentTrip = tripList.getTripAt(0);
		
		PnrTickets pnrTickets = currentTrip.getPnrTicketsAt(0);
		Ticket ticket = pnrTickets.getTicketAt(0);

		// Provide the ticket with a traveller info list
		ArrayList listTravellerInfo = new ArrayList();
		TravellerInfo travInfo = new TravellerInfo();
		listTravellerInfo.add(travInfo);

		Whitebox.setInternalState(ticket, "m_listTravellerInfo", listTravellerInfo);

		try {
			Fee fee = new Fee(0);
			
			// Only PERCENTAGE 50 is requested, with no AMOUNT key.
			Map requestedFeeInfo = getMockRequestedFeeInfo(50,0,false);
			
			MarkupDiscountManager abstManager = new MarkupDiscountManager(new MockFareContext());
			
			// Set formatter for test
			CurrencyFormat currencyFormat = new CurrencyFormat("0.00", 1);
			// The manager's context is read from its private field so that a currency format can
			// be set on it. Writing it back stores the same object again.
			FareContext fareContext = (FareContext) Whitebox.getInternalState(abstManager,"m_fareContext");
			fareContext.setCurrencyFormat(currencyFormat);
			Whitebox.setInternalState(abstManager, "m_fareContext", fareContext);
			
			
			// Check before and after fee amount. Ensure amount added
			Assert.assertFalse(ticket.getAmount().hasDefinedFee());
			abstManager.calculateFeeAtTicketLevel(requestedFeeInfo,ticket,fee,0);
			Assert.assertTrue(ticket.getAmount().hasDefinedFee());

			// Check value added
			ValueDescriptor valDesc = (ValueDescriptor) ticket.getAmount().feeIterator().next().valueIterator().next();
			// 50 percent of the ticket's 100 fare gives 50.
			Assert.assertTrue(valDesc.getFloatValue()==50);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	@Test
	@SuppressWarnings("unchecked")
	public void testCalculateFeeAtTicketLevelRequestedFixPercentageValue(){
		TripList tripList = createTripListWithOWTrip(DEPARTURE_CITY,DEPARTURE_STATE,DEPARTURE_COUNTRY,ARRIVAL_CITY,ARRIVAL_STATE,ARRIVAL_COUNTRY,FARE_CURRENCY,100,AIRLINE,FARE_TYPE_P,CABIN_F,RBD_E,FARE_BASIS,1);
		Trip currentTrip = tripList.getTripAt(0);
		
		PnrTickets pnrTickets = currentTrip.getPnrTicketsAt(0);
		Ticket ticket = pnrTickets.getTicketAt(0);

		// Provide the ticket with a traveller info list
		ArrayList listTravellerInfo = new ArrayList();
		TravellerInfo travInfo = new TravellerInfo();
		listTravellerInfo.add(travInfo);

		Whitebox.setInternalState(ticket, "m_listTravellerInfo", listTravellerInfo);

		try {
			Fee fee = new Fee(0);
			
			// Both PERCENTAGE 50 and AMOUNT 100 are requested, so the manager has to combine them.
			Map requestedFeeInfo = getMockRequestedFeeInfo(50,100,false);
			
			MarkupDiscountManager abstManager = new MarkupDiscountManager(new MockFareContext());
			
			// Set formatter for test
			CurrencyFormat currencyFormat = new CurrencyFormat("0.00", 1);
			FareContext fareContext = (FareContext) Whitebox.getInternalState(abstManager,"m_fareContext");
			fareContext.setCurrencyFormat(currencyFormat);
			Whitebox.setInternalState(abstManager, "m_fareContext", fareContext);
			
			
			// Check before and after fee amount. Ensure amount added
			Assert.assertFalse(ticket.getAmount().hasDefinedFee());
			abstManager.calculateFeeAtTicketLevel(requestedFeeInfo,ticket,fee,0);
			Assert.assertTrue(ticket.getAmount().hasDefinedFee());

			// Check value added
			ValueDescriptor valDesc = (ValueDescriptor) ticket.getAmount().feeIterator().next().valueIterator().next();
			// The expected 150 is 50 percent of the 100 fare (50) plus the fixed 100.
			Assert.assertTrue(valDesc.getFloatValue()==150);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
