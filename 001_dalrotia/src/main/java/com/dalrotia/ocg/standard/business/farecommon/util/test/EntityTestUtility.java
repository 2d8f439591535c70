/*
 * Static builders that assemble fare entities for unit tests, with no shared state beyond the
 * carrier list. buildItinerary turns nested airline and flight-number arrays into elements and
 * segments through buildSegment, and the random generators produce such arrays before feeding the
 * same builder. The trip helpers nest: buildTripList takes trips from buildTrip, which wraps
 * tickets from buildPnrTickets and buildTicket around a traveller group from buildTravellerGroup.
 * buildFareShopper chains buildPanel, buildDayProposal, buildRecommendation and buildAmount, and
 * attaches a fare family set from buildCommercialFareFamilySet to each panel.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class EntityTestUtility extends TestUtility {

	/**
	 * Pool for random segments; the index is drawn with nextInt(length), so adding a carrier
	 * widens the pool with no other change.
	 */
	public static final String[] CARRIER_ARRAY = { "QF", "UQ", "JQ", "DJ" };
	
	public static Itinerary buildItinerary(String[][][] flightNumbersPerSegment) {
		Itinerary itinerary = new Itinerary();
		
		// Runs across all elements, so segment ids are unique in the itinerary and follow array
		// order; two bounds of two segments give ids 1, 2 outbound and 3, 4 inbound.
		int autoindex = 1;
		for ( int i=0; i<flightNumbersPerSegment.length; i++ ) {
			String[][] elementArray = flightNumbersPerSegment[i];
			
			Element element = new Element();
			itinerary.addElement(element);
			
			for ( int j=0; j<elementArray.length; j++ ) {
				String[] segmentArray = elementArray[j];
				
				Segment segment = buildSegment ( segmentArray, autoindex++ );
				element.addSegment(segment);
				}
			}
		return itinerary;
		}
	
	/**
	 * eTicketIndicators must mirror the flight array's shape, since it is read at [i][j] for every
	 * segment; a shorter row throws ArrayIndexOutOfBoundsException and extra entries are ignored.
	 */
	public static Itinerary buildItinerary(String[][][] flightNumbersPerSegment, boolean[][] eTicketIndicators) {
		Itinerary itinerary = buildItinerary(flightNumbersPerSegment);
		for ( int i=0; i<itinerary.size(); i++ ) {
			Element element = itinerary.getElement(i);
			for ( int j=0; j<element.getNumberOfSegments(); j++ ) {
				Segment segment = element.getSegment(j);
				segment.setETicketIndicator(eTicketIndicators[i][j]);
				}
			}
		return itinerary;
		}

	/**
	 * Reads entry 0 as airline and entry 1 as flight number, so fewer than two entries throws;
	 * every segment gets one input cabin holding class F with status HK.
	 */
	public static Segment buildSegment ( String[] segmentArray, int index ) {
		Segment segment = new Segment();
		segment.setAirline(segmentArray[0]);
		segment.setFlightNumber(segmentArray[1]);
		segment.setId(index);
		Cabin cabin = new Cabin();
		cabin.addClassOfService("F", "HK");
		segment.addInputCabin(cabin);
		return segment;
		}

	public static Trip buildTrip(Itinerary requestedItinerary, PnrTickets pnrTickets) {
		Trip trip = new Trip();
		trip.addPnrTickets(pnrTickets);
		trip.setItinerary(requestedItinerary);
		return trip;
		}
	
	/**
	 * The same traveller group is set on both the ticket and the PnrTickets holding it.
	 */
	public static PnrTickets buildPnrTickets(TravellerGroup travellerGroup) {
		PnrTickets pnrTickets = new PnrTickets();
		Ticket ticket = buildTicket(travellerGroup);
		pnrTickets.addTicket(ticket);
		pnrTickets.setTravellerGroup ( travellerGroup );
		return pnrTickets;
		}
	
	public static Ticket buildTicket(TravellerGroup travellerGroup) {
		Ticket ticket = new Ticket("XYZ", new CodeDescriptor("ADT"));
		ticket.setTravellerGroup(travellerGroup);
		Amount amount = new Amount();
		amount.setAmount(100f);
		ticket.setAmount(amount);
		return ticket;
		}
	
	/**
	 * Trips are added in array order; an empty array yields a list with no trips.
	 */
	public static TripList buildTripList(Itinerary requestedItinerary, Trip[] trip, TravellerGroup travellerGroup) {
		TripList tripList = new TripList ( );
		tripList.setRequestedItinerary(requestedItinerary);
		tripList.setTravellerGroup(travellerGroup);
		for ( int i=0; i<trip.length; i++ ) {
			Trip trip1 = trip[i];
			tripList.addTrip(trip1);
			}
		return tripList;
		}
	
	/**
	 * dossier needs four entries: title, first name, last name, type. infantDossier is read only
	 * when hasInfant is true, and the infant's birth date is the current time.
	 */
	public static NonInfant buildTraveller(String[] dossier, boolean hasInfant, String[] infantDossier) {
		NonInfant adult = new NonInfant();
		
		adult.setTitle(dossier[0]);
		adult.setFirstName(dossier[1]);
		adult.setLastName(dossier[2]);
		adult.setType(dossier[3]);
		
		if (hasInfant) {
			Infant infant = new Infant();			
			infant.setDateOfBirth(Calendar.getInstance().getTime());
			infant.setFirstName(infantDossier[0]);
			
			adult.setInfant(infant);
		}
		
		return adult;
	}
	
	public static TravellerGroup buildTravellerGroup() {
		TravellerGroup travellerGroup = new TravellerGroup();
		NonInfant adult = new NonInfant();
		adult.setTitle("MR");
		adult.setFirstName("A");
		adult.setLastName("AMADEUS");
		travellerGroup.add(adult);
		// The single adult is both a member of the group and its current traveller.
		travellerGroup.setCurrentTraveller(adult);
		return travellerGroup;
		}
	
	public static Itinerary generateRandomItinerary ( int seed ) {
		String[][][] itineraryArray = generateRandomItineraryArray ( seed );
		return buildItinerary(itineraryArray);
		}

	public static String[][][] generateRandomItineraryArray ( int seed ) {
		// The seed divides the clock before seeding Random, so seed 0 throws ArithmeticException;
		// at 1000000 ms with seed 4 the Random is seeded with 250000.
		Random rand = new Random ( System.currentTimeMillis() / seed );
		String[][][] itinerary = new String[2][][];
		for ( int i=0; i<2; i++ ) {	// for 2 elements
			// nextInt(4) gives 0 to 3, so every bound gets 1 to 4 segments, and the itinerary
			// always has exactly two bounds.
			int numberOfSegments = rand.nextInt(4) + 1;	// for 1 to 4 segments...
			String[][] element = new String[numberOfSegments][];
			for ( int j=0; j<numberOfSegments; j++ ) {	// for each segment...
				String[] segment = generateRandomSegmentArray ( seed );
				element[j] = segment;
				}
			itinerary[i] = element;
			}
		return itinerary;
		}
	
	public static String[] generateRandomSegmentArray ( int seed ) {
		Random rand = new Random ( System.currentTimeMillis() / seed );
		String[] segment = new String[2];
		segment[0] = CARRIER_ARRAY[rand.nextInt(CARRIER_ARRAY.length)];
		// nextInt(1000) times 10 yields a multiple of 10 from 0 to 9990; a draw of 42 gives "420".
		segment[1] = Integer.toString ( rand.nextInt(1000)*10 );
		return segment;
		}
	
	public static Trip generateRandomTrip(int seed, Itinerary requestedItinerary, TravellerGroup travellerGroup) {
		return buildTrip(requestedItinerary, buildPnrTickets(travellerGroup));
		}
	
	public static TripList generateRandomTripList(int seed) {
		Itinerary requestedItinerary = generateRandomItinerary ( seed );
		TravellerGroup travellerGroup = buildTravellerGroup();
		Trip[] tripArray = { generateRandomTrip ( seed, requestedItinerary, travellerGroup ) };
		return buildTripList(requestedItinerary, tripArray, travellerGroup);
		}

	/**
	 * For route "O", two panels are built (calendar, then upsell) on bound 0. For "R" with pricing
	 * "C", four panels are built, outbound then inbound, on bounds 0 and 1. For "R" with any other
	 * pricing, two panels are built on bound -1. Any other routeType creates no list and adds no
	 * panels, and pricingType is read only for "R".
	 */
	public static FareShopper buildFareShopper (String pricingType,
			 									int displayType, 
			 									String routeType) {
	
		FareShopper fs = new FareShopper();
		List listPanel = new ArrayList();
	
		if (routeType.equalsIgnoreCase("O")) {
			fs.createListPanel(2);
			
			Panel calendarPanel = buildPanel( 2, 0);
			Panel upsellPanel = buildPanel(1, 0);
			
			listPanel.add(calendarPanel);
			listPanel.add(upsellPanel);
		}
		else if (routeType.equalsIgnoreCase("R")) {
		
			// Pricing on calendar: two panels for the outbound and two panels for the inbound
			if (pricingType.equals("C")){
				fs.createListPanel(4);
				
				// Outbound panels
				Panel outboundCalendarPanel = buildPanel( 2, 0);
				Panel outboundUpsellPanel = buildPanel( 1, 0);
				
				// Inbound panels
				Panel inboundCalendarPanel = buildPanel( 2, 1);
				Panel inboundUpsellPanel = buildPanel( 1, 1);
				
				listPanel.add(outboundCalendarPanel);
				listPanel.add(outboundUpsellPanel);
				listPanel.add(inboundCalendarPanel);
				listPanel.add(inboundUpsellPanel);
			}
			// Otherwise both bounds share the same two panels
			else {
				fs.createListPanel(2);
				
				Panel calendarPanel = buildPanel( 2, -1);
				Panel upsellPanel = buildPanel(1, -1);
					
				listPanel.add(calendarPanel);
				listPanel.add(upsellPanel);
			}
	
		}
		
		// Panels are collected first and then added in list order, so the build order above sets
		// the FareShopper's panel order.
		for (int i = 0; i < listPanel.size(); i++) {
			Panel p = (Panel) listPanel.get(i);
			fs.addPanel(p);
		}
		return fs;
	}
	
	/**
	 * Type 2 gets seven day proposals with one recommendation each; any other type gets a single
	 * day proposal with 200 recommendations. Every panel gets a Search holding one set of type "A"
	 * with code AUDOM.
	 */
	public static Panel buildPanel(int panelType, int boundId){
		
		Panel p = new Panel();
		p.setType(panelType);
		p.setBoundId (boundId);
		
		// Calendar panel: one day proposal per day of the week
		if(panelType == 2){
			p.createDayProposals(7);
			for( int i = 0; i < 7; ++i ){
				DayProposal dp = buildDayProposal(1);
				p.addDayProposal( dp );
			}
		}
		else {
			p.createDayProposals(1);
			DayProposal dp = buildDayProposal(200);
			p.addDayProposal( dp );
		}
			
		Search search = new Search();
		CommercialFareFamilySet cffSet = buildCommercialFareFamilySet("A", new String[]{"AUDOM"});
		search.addCommercialFareFamilySet(cffSet);
		p.setSearchInfo(search);
	
		return p;
	}
	
	/**
	 * One CommercialFareFamily is added per code, in array order; an empty array yields a set with
	 * none.
	 */
	public static CommercialFareFamilySet buildCommercialFareFamilySet (String setType, 
			   String[] setCffs) {
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		cffSet.setPanelType(setType);
	
		for (int i = 0; i< setCffs.length; i++) {
			CommercialFareFamily cff = new CommercialFareFamily();
			cff.setCodeDescriptor(new CodeDescriptor(setCffs[i]));
			cffSet.addCommercialFareFamily(cff);
		}
		return cffSet;
	}
	
	public static DayProposal buildDayProposal(int numReco){
		DayProposal dp = new DayProposal();
		// The list is sized to numReco before exactly numReco recommendations are added, each with
		// base 1000 and taxes 100.
		dp.createRecommendationsList( numReco );
		for( int j = 0; j < numReco; ++j )
		{
			dp.addRecommendation( buildRecommendation( 1000f, 100f ) );
		}
		return dp;
	}

	public static Recommendation buildRecommendation( float baseFare, 
													     float taxes ){
		
		Recommendation r = new Recommendation();
		    
		FareFamilyCS ff = new FareFamilyCS();
		ff.setCodeDescriptor( new CodeDescriptor( "AUAURED" ) );
		r.setFareFamily(ff);
		
		r.setAmount(buildAmount(baseFare, taxes));
		
		return r;
	}
	
	public static Amount buildAmount( float baseFare,
			         			 		 float taxes ){
		// The stored amount is the total including tax, alongside the tax itself; base 1000 and
		// taxes 100 give amount 1100 and tax 100.
		Amount amount = new Amount();
		amount.setAmount(baseFare + taxes);
		amount.setTax(taxes);
		return amount;
	}
}
