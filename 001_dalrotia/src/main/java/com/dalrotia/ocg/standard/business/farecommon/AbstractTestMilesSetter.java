package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Isolate the test creation things needed by the TestMilesSetterXX from their
 * tests. Also Permits to do functions like decorators or so.
 *
 */
public class AbstractTestMilesSetter {
	
	/**
	 * One factory shared by every helper of this instance.
	 */
	private MilesCostSpecFactory m_Factory = new MilesCostSpecFactory();

	/**
	 * Unseeded, so miles costs on city-pair panels change from run to run. Tests must not rely on
	 * their exact values.
	 */
	private Random m_Random = new Random();

	/**
	 * Creates an itinerary consisting of a specified number of recommendations
	 * per day proposal for test on simple cases.
	 *
	 * @param dayProposalCount how many day proposal do we put in the itinerary.
	 * @param recommendationCount how many recommendations do we put in each day
	 * proposal.
	 * @param outbound 
	 * @param inbound
	 * @param fareFamilies 
	 * @return
	 */
	public Panel createItineraryPanel( final int dayProposalCount, final int recommendationCount, final Destination outbound, final Destination inbound, String[] fareFamilies ) {

		// No passenger types, so each recommendation gets one PNR with no tickets.
		return createItineraryPanel(dayProposalCount, recommendationCount, outbound, inbound, fareFamilies, new String[0]);
	}

	
	/**
	 * Creates an itinerary consisting of a specified number of recommendations
	 * per day proposal for test on simple cases.
	 *
	 * @param dayProposalCount how many day proposal do we put in the itinerary.
	 * @param recommendationCount how many recommendations do we put in each day
	 * proposal.
	 * @return
	 */
	public Panel createItineraryPanel( final int dayProposalCount, final int recommendationCount, final Destination outbound, final Destination inbound, String[] fareFamilies, String[] passengerTypes ) {

		Panel panel = new Panel();

		
		final Search search = new Search();
		search.createDestination();
		// Outbound goes at destination index 0 and inbound at 1. Pricing type "I" and trip type
		// "R" are fixed codes for itinerary panels.
		search.addDestination(0, outbound);
		search.addDestination(1, inbound);
		search.setPricingType("I");
		search.setTripType("R");
		panel.setSearchInfo(search);		
		
		panel.createDayProposals();

		for (int i = 0; i < dayProposalCount; i++) {
			final DayProposal dayProposal = new DayProposal();
			dayProposal.createRecommendationsList();

			for (int j = 0; j < recommendationCount; j++) {
				// With fare families, each pass adds one recommendation per family. For example, 2
				// day proposals, 3 recommendations and 2 families give 6 per day proposal and 12
				// in all. An empty array adds none. Null adds a single "AAA" recommendation per
				// pass.
				if (fareFamilies != null) {
					for (int k = 0 ; k < fareFamilies.length ; k++) {
						dayProposal.addRecommendation(createRecommendation(fareFamilies[k], passengerTypes));
					}
				}
				else {
					dayProposal.addRecommendation(createRecommendation("AAA", passengerTypes));
				}
			}

			panel.addDayProposal(dayProposal);
		}

		// Type 1 when at least one day proposal exists. Type 2 for an empty panel.
		if (dayProposalCount > 0) {
			panel.setType(1);
		} else {
			panel.setType(2);
		}

		return panel;
	}

	/**
	 * Accesses the test factory for MilesCostSpec 
	 * @return a MilesCostSpecFactory to help the creations.
	 */
	protected MilesCostSpecFactory milesCostFactory() {
		return m_Factory;
	}

	/**
	 * Creates a recommendation with a single FareFamily/Pnr and one ticket per passenger type.
	 * @param fareFamiliy FareFamily to set for the facts
	 * @return
	 */
	public Recommendation createRecommendation(final String fareFamiliy, String[] passengerTypes) {
		final Recommendation recommendation = new Recommendation();
		// Create FareFamily
		final FareFamilyCS ff = new FareFamilyCS();
		final CodeDescriptor cd = new CodeDescriptor(fareFamiliy);
		ff.setCodeDescriptor(cd);
		recommendation.setFareFamily(ff);

		recommendation.setAmount(new Amount());

		final PnrTickets pnr = new PnrTickets();
		pnr.setAmount(new Amount());
		// The PNR is added before its ticket list exists. Tickets added below still reach the
		// recommendation, because the same PNR object is held.
		recommendation.createPnrTickets();
		recommendation.addPnrTickets(pnr);
		pnr.createListTickets();
		// passengerTypes must not be null. It gives one ticket per entry, each with an empty
		// Amount.
		for (int i = 0; i < passengerTypes.length; i++) {
			Ticket ticket = new Ticket();
			ticket.setTravellerType(passengerTypes[i]);
			ticket.setAmount(new Amount());
			pnr.addTicket(ticket);
		}
		
		
		return recommendation;
	}

	/**
	 * Creates a simple bound between two destinations 
	 * @param from
	 * @param to
	 * @return
	 */
	public static Destination createSimpleBound(final String from, final String to) {
		final Destination bound = new Destination();
		final Location fromLoc = new Location();
		final Location toLoc = new Location();
		fromLoc.setLocation(from);
		toLoc.setLocation(to);
		bound.setFrom(fromLoc);
		bound.setTo(toLoc);

		// Set a date 1 month ahead for outbound
		final Calendar departureCalendar = GregorianCalendar.getInstance();
		departureCalendar.add(Calendar.MONTH, 1);
		bound.setDepartureDate(departureCalendar.getTime());

		return bound;
	}

	/**
	 * Create panel for CityPair extremely similar to the createItineraryPanel
	 * @param boundId
	 * @param destination
	 * @param dayProposalCount
	 * @param recommendationCount
	 * @return
	 */
	public Panel createCityPairPanel(final int boundId, final Destination destination, final int dayProposalCount, final int recommendationCount) {

		final Panel panel = new Panel();
		// boundId is both the panel bound id and the search destination index. It is 0 for
		// outbound and 1 for inbound, as the two panel helpers below pass.
		panel.setBoundId(boundId);

		final Search search = new Search();
		search.createDestination();
		search.addDestination(boundId, destination);
		search.setPricingType("C");
		search.setTripType("R");
		panel.setSearchInfo(search);		
		
		panel.createDayProposals();

		for (int i = 0; i < dayProposalCount; i++) {
			final DayProposal dayProposal = new DayProposal();
			dayProposal.createRecommendationsList();

			for (int j = 0; j < recommendationCount; j++) {
				// Fare family codes are "AAA" plus the day index. For example, every
				// recommendation of the first day is "AAA0" and every one of the second is "AAA1".
				// No tickets are made.
				dayProposal.addRecommendation(createRecommendation("AAA" + i, new String[0]));
			}

			panel.addDayProposal(dayProposal);
		}

		if (dayProposalCount > 0) {
			panel.setType(1);
		} else {
			panel.setType(2);
		}

		return panel;
	}

	/**
	 * Create a travel group aind that is tipically asked in commands
	 * @param primaryPassengerType
	 * @param frequentFlyerID
	 * @param otherTypes
	 * @param typeCount
	 * @return
	 */
	public TravellerGroup createTravellerGroup(final String primaryPassengerType, final String frequentFlyerID, final String[] otherTypes, final int[] typeCount) {
		final TravellerGroup travellerGroup = new TravellerGroup();
		final NonInfant primaryTraveller = new NonInfant();
		primaryTraveller.setIsPrimary(true);
		// The primary traveller is always typed "ADT".
		primaryTraveller.setType("ADT");		
		travellerGroup.add(primaryTraveller);

		// typeCount[i] says how many travellers of otherTypes[i] to add, so typeCount must be at
		// least as long as otherTypes. For example, {"CHD","YTH"} with {2,1} adds 3 travellers, 4
		// with the primary.
		for (int i = 0; i < otherTypes.length; i++) {
			for (int j = 0; j < typeCount[i]; j++) {
				final NonInfant traveller = new NonInfant();
				traveller.setType(otherTypes[i]);
				travellerGroup.add(traveller);
			}
		}

		return travellerGroup;
	}

	/**
	 * Creates a very simple FareShopper with an outbound and an inbound panel
	 * @param outboundPanel
	 * @param inboundPanel
	 * @return
	 */
	protected static FareShopper createFareShopper(final Panel outboundPanel, final Panel inboundPanel) {
		final FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel();
	
		// The outbound panel is added first, so the panel list keeps the outbound, inbound order.
		fareShopper.addPanel(outboundPanel);
		fareShopper.addPanel(inboundPanel);
		
		return fareShopper;
	}

	protected Panel createOutboundPanel(final int dayProposalCount, final int recommendationCount, final Destination destination) {
		final Panel panel = createCityPairPanel(0, destination, dayProposalCount, recommendationCount);
		// Random outbound miles in 0..9999, partitioned by fare family. The inbound panel uses
		// CABIN_BE.
		panel.getSearchInfo().setMilesCostCatalog(milesCostFactory().createOutboundCityPairMilesCost(m_Random.nextInt(10000),FarePartitionType.FARE_FAMILY));
		return panel;
	}
	
	protected Panel createInboundPanel(final int dayProposalCount, final int recommendationCount, final Destination destination) {
		final Panel panel = createCityPairPanel(1, destination, dayProposalCount, recommendationCount);
		panel.getSearchInfo().setMilesCostCatalog(milesCostFactory().createInboundCityPairMilesCost(destination, m_Random.nextInt(10000),FarePartitionType.CABIN_BE));
		return panel;
	}

	/**
	 * A missing Miles or a missing tax-exclusive part counts as 0 miles.
	 */
	protected static int getMilesCost(final Miles miles) {
		if (miles != null && miles.getMilesTaxExclusive() != null) {
			return miles.getMilesTaxExclusive().getQuantity();
		} else {
			return 0;
		}
	}

}
