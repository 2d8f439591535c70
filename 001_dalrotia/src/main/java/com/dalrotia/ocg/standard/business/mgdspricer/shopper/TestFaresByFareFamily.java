/*
 * Exercises FaresByFareFamily end to end. A PricingOption array configures it,
 * mapFaresForFareFamily consumes the pricing proposal groupings of a FareDisplayOutput, and
 * getFareDisplayAirFareGroupListAt(0) returns what was filed under the first option. One test
 * filters by booking class and airline through a fare family; the other filters by rate type
 * through a plain pricing option. setUp rebuilds both fixtures before every test, so changes made
 * in one test do not leak into the next.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;

/**
 * JUnit test the FaresByFareFamily class
 * 
 */
public class TestFaresByFareFamily extends ExtendedTestCase {

	private static final String FF1 = "FF1";
	private static final String FF1_1 = "FF1_1";
	private static final String FF2 = "FF2";
	private static final String FF3 = "FF3";
	
	private static final String QF = "QF";
	private static final String JQ = "JQ";
	private static final String DJ = "DJ";
	// test object
	private FareSelectionGroupingPreference m_fareFamilies;
	private PricingOption m_pricingOption;

	@Override
	public void setUp() throws Exception {
		super.setUp();
		m_fareFamilies = createFareSelectionGroupings();
		m_pricingOption = createPricingOption();
	}

	/**
	 * Builds a pricing option whose fare selection has no criterion except the PUBLIC rate type;
	 * testMapFaresForFareFamily uses it.
	 */
	private PricingOption createPricingOption() {
		PricingOption pricingOption = new PricingOption();
		FareSelection fareSelection = new FareSelection();
		pricingOption.setFareSelection(fareSelection);
		fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
		return pricingOption;
	}

	/**
	 * Builds a single fare family, FF1, in which QF lists O, A, X, K, B, L, T, Y, M and P, JQ
	 * lists J and Y, and DJ lists Y and L. The same airline appears in several selections, and the
	 * test below expects QF classes taken from different selections, such as A and L, to match
	 * alike.
	 */
	private FareSelectionGroupingPreference createFareSelectionGroupings() {
		FareSelectionGroupingPreference fareSelectionGroupings = new FareSelectionGroupingPreference();
		// FF1: several airlines, each with its own booking classes
		FareSelectionGrouping fareFamily = createFareSelectionGrouping(new FareSelection[]{
				createFareSelectionByRBD(QF, new String[] {"O", "A", "X", "K", "B" }), 
				createFareSelectionByRBD(JQ, new String[] {"J" }), 
				createFareSelectionByRBD(DJ, new String[] {"Y" }),
				createFareSelectionByRBD(QF, new String[] {"L", "T", "Y" }), 
				createFareSelectionByRBD(JQ, new String[] {"Y" }),
				createFareSelectionByRBD(DJ, new String[] {"L" }), 
				createFareSelectionByRBD(QF, new String[] {"M", "P" }) 
		});
		fareFamily.setMarkerIdentifier(FF1);
		fareFamily.setRanking(1000);
		fareSelectionGroupings.addFareSelectionGrouping(fareFamily);

		return fareSelectionGroupings;
	}
	
	private FareSelection createFareSelectionByRBD(String airline, String[] primaryBookingCodes) {
		return MatcherTestHelper.createFareSelectionByRBD(airline, primaryBookingCodes);
	}

	private FareSelectionGrouping createFareSelectionGrouping(FareSelection[] fareSelections) {
		return MatcherTestHelper.createFareSelectionGrouping(fareSelections);
	}

	@Test
	public void testMapFaresForAllFareFamilies() {
		
		// FareSelectionGroupingPreference fits in a PricingOption array, so it is a PricingOption
		// subtype; the fare family is the only option here.
		PricingOption[] pricingOptions = {m_fareFamilies};
		FaresByFareFamily faresByFF = new FaresByFareFamily(pricingOptions );
		
		FareDisplayOutput fareDisplayOutput = new FareDisplayOutput();
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"A", "C", "O"}, QF));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"A", "J"}, JQ));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"X", "Y", "S"}, QF));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"S", "Y"}, JQ));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"K", "L"}, QF));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"L"}, JQ));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[]{"M"}, QF));

		faresByFF.mapFaresForFareFamily(
				fareDisplayOutput.getPricingProposalGroupingsIterator(), -1);
		
		// first fare family
		FareDisplayAirFareGroup[] faresOfFF1 = faresByFF
				.getFareDisplayAirFareGroupListAt(0);
		// Worked count: QF A,C,O gives A and O (C is not in FF1); JQ A,J gives J; QF X,Y,S gives X
		// and Y; JQ S,Y gives Y; QF K,L gives K and L; JQ L gives nothing, since L is listed only
		// for DJ; QF M gives M. That is 2+1+2+1+2+0+1 = 9, with each matching class expected as
		// its own entry, in display order.
		assertEquals(9, faresOfFF1.length);
		// Within a display group the order follows that group's codes, A before O, not the order
		// in FF1, which lists O first.
		assertTrue(rbdAndAirline(faresOfFF1[0], "A", QF));
		assertTrue(rbdAndAirline(faresOfFF1[1], "O", QF));
		assertTrue(rbdAndAirline(faresOfFF1[2], "J", JQ));
		assertTrue(rbdAndAirline(faresOfFF1[3], "X", QF));
		assertTrue(rbdAndAirline(faresOfFF1[4], "Y", QF));
		assertTrue(rbdAndAirline(faresOfFF1[5], "Y", JQ));
		assertTrue(rbdAndAirline(faresOfFF1[6], "K", QF));
		assertTrue(rbdAndAirline(faresOfFF1[7], "L", QF));
		assertTrue(rbdAndAirline(faresOfFF1[8], "M", QF));
	}

	@Test
	public void testMapFaresForFareFamily() {
		
		PricingOption[] pricingOptions = {m_pricingOption};
		FaresByFareFamily faresByFF = new FaresByFareFamily(pricingOptions);
		
		FareDisplayOutput fareDisplayOutput = new FareDisplayOutput();
		
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroupWithRateType(new String[]{"RN", "RU"}, QF));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroupWithRateType(new String[]{"RP"}, QF));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroupWithRateType(new String[]{"RP"}, DJ));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroupWithRateType(new String[]{"RN", "RU"}, JQ));

		faresByFF.mapFaresForFareFamily(
				fareDisplayOutput.getPricingProposalGroupingsIterator(), 0);
		
		// first fare family
		FareDisplayAirFareGroup[] faresOfFF1 = faresByFF
				.getFareDisplayAirFareGroupListAt(0);
		// Of the four display groups only the two carrying RP are expected, in input order; the RN
		// and RU groups of QF and JQ are left out.
		assertTrue(faresOfFF1.length == 2);
		assertTrue(rateTypeAndAirline(faresOfFF1[0], "RP", QF));
		assertTrue(rateTypeAndAirline(faresOfFF1[1], "RP", DJ));
	}

	/**
	 * Looks only at the first pricing proposal, cast to AirFareTripPricingInfo, so any other
	 * pricing info type throws ClassCastException. Calling equals on the expected value makes a
	 * null booking code give false rather than an exception.
	 */
	private boolean rbdAndAirline(AirFareGroup fareGroup, String rbd, String airline) {
		AirFareTripPricingInfo fare = (AirFareTripPricingInfo)fareGroup.getPricingProposalAt(0).getPricingInfo();
		return rbd.equals(fare.getRbdCode())
				&& airline.equals(fareGroup.getAirFareInfo().getAirline().getCode());
	}

	/**
	 * Same shape as rbdAndAirline, but compares the fare type code instead of the booking class.
	 */
	private boolean rateTypeAndAirline(AirFareGroup fareGroup, String rateType, String airline) {
		AirFareTripPricingInfo fare = (AirFareTripPricingInfo)fareGroup.getPricingProposalAt(0).getPricingInfo();
		return rateType.equals(fare.getFareType().getCode())
				&& airline.equals(fareGroup.getAirFareInfo().getAirline().getCode());
	}

	private FareDisplayAirFareGroup createFareDisplayGroup(String[] rbds,
			String airline) {
		return MatcherTestHelper.createFareDisplayItem(rbds, airline);
	}

	private FareDisplayAirFareGroup createFareDisplayGroupWithRateType(String[] rateTypes,
			String airline) {
		return MatcherTestHelper.createFareDisplayItemWithRateType(rateTypes, airline);
	}

	
}
