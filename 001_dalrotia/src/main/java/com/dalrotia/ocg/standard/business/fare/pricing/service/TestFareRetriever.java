package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Test class for FareRetriever and subclasses implementation. The aim of this
 * tests is to assert thet a correct value was returned for retrieve method
 * supplying it with arbitrary supply and demand asserting the equality of fare
 * basis. the variation of predicated list should also affect the result. More
 * test cased should be added as required.
 */
public class TestFareRetriever extends ExtendedTestCase {
	/**
	 * Shared by every test and by getPricingProposalSet, which gives this same instance to its
	 * "XBP00" proposal, so a demand built on it shares its segment info with that proposal.
	 */
	private TicketSegmentInfo tickeSegmentInfo = null;

	/**
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		tickeSegmentInfo = new TicketSegmentInfo();
		// The segment info is given a segment here so that tickets built on it never carry segment
		// info without a segment.
		tickeSegmentInfo.setSegment((new TransportationSegment()));
	}

	/**
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		tickeSegmentInfo = null;
	}

	/**
	 * this methiod constuct a Ticket object having one
	 * <TicketFareSeqmentInfo> and TicketSegmentInfo with a
	 * TransportaionSegment, it sets the fare basis at segment level
	 * 
	 */
	private Ticket createTicketForFareBasis(String farebasisForSegment,
			TicketSegmentInfo tickeSegmentInfo) {
		AirFareSegmentPricingInfo airFareSegmentPricingInfo = new AirFareSegmentPricingInfo();
		airFareSegmentPricingInfo.setFareBasis(farebasisForSegment);
		TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
		ticketFareSegmentInfo.setPricingInfo(airFareSegmentPricingInfo);

		// The segment info is passed in, not created here, so several tickets can share one
		// instance.
		ticketFareSegmentInfo.setSegmentInfo(tickeSegmentInfo);

		Ticket ticket = new Ticket();
		ticket.addFareSegmentInfo(ticketFareSegmentInfo);
		return ticket;
	}

	/**
	 * this method creates a ticket and sets the TourCode at trip level. it also
	 * sets the TransportSegment at segment level, it creates in fact an actual
	 * PricingProposal from Supplier
	 * 
	 */
	private Ticket createTicketForTourCodeFareBasisPrice(String tourCode,
			String fareBasis, TicketSegmentInfo tickeSegmentInfo) {
		Ticket ticket = createTicketForFareBasis(fareBasis, tickeSegmentInfo);
		AirFareTripPricingInfo airFareTripPricingInfo = new AirFareTripPricingInfo();
		airFareTripPricingInfo.setTourCode(tourCode);
		airFareTripPricingInfo.setFareBasis(fareBasis);
		ticket.setPricingInfo(airFareTripPricingInfo);
		return ticket;
	}

	/**
	 * 
	 * this method tests that when the predicate is equal to the corresponding
	 * value in supplied PricingProposalSet, the corresponded object must be
	 * returned in retrived Report and the returned fareBasis from underlying
	 * Suplier must be equal to the filtring predicate
	 */
	@Test
	public void testFareRetriveForFareBasisAndTourCode() {

		// All four tickets below share this one segment info, so only tour code and fare basis
		// tell them apart.
		TicketSegmentInfo tickeSegmentInfo = new TicketSegmentInfo();
		tickeSegmentInfo.setSegment((new TransportationSegment()));

		// Tickets 1 and 2 differ only in tour code and ticket 3 differs in fare basis, so a fare
		// basis check alone cannot pick ticket 2.
		Ticket ticket1 = createTicketForTourCodeFareBasisPrice("HKG0101FF500",
				"M3MIB", tickeSegmentInfo);
		Ticket ticket2 = createTicketForTourCodeFareBasisPrice("HKG0121FF500",
				"M3MIB", tickeSegmentInfo);
		Ticket ticket3 = createTicketForTourCodeFareBasisPrice("HKG0131FF500",
				"L3MIB", tickeSegmentInfo);

		PricingProposalSet pricingProposalSet = new PricingProposalSet();
		pricingProposalSet.addPricingProposal(ticket1);
		pricingProposalSet.addPricingProposal(ticket2);
		pricingProposalSet.addPricingProposal(ticket3);

		// The demand equals ticket 2 in both tour code and fare basis.
		Ticket ticketSelected = createTicketForTourCodeFareBasisPrice(
				"HKG0121FF500", "M3MIB", tickeSegmentInfo);

		List<FareComparator.Check> checks = new ArrayList<FareComparator.Check>();

		// Both checks are needed: with the fare basis check alone, tickets 1 and 2 both match.
		checks.add(FareComparator.TicketSegmentsPricingInfo.getInstance());
		checks.add(FareComparator.TicketTourCodeCheck.getInstance());

		FareRetriever.Report retrieve = FareRetriever.retrieve(pricingProposalSet,
				ticketSelected, getFareComparator(checks));
		String fareBasisAtSegmentLevel = null;
		String tourCodeAtSegmentLevel = null;
		String tourCodeAtTicketLevel = null;

		// The proposals were added as Ticket objects, so the result is cast back to Ticket.
		Iterator fareSegmentInfosIterator = ((Ticket) retrieve
				.getPricingProposal()).getFareSegmentInfosIterator();
		// Each pass overwrites the values, so the last fare segment wins; each ticket here has
		// exactly one.
		while (fareSegmentInfosIterator.hasNext()) {
			Object next = fareSegmentInfosIterator.next();
			if (next instanceof TicketFareSegmentInfo) {
				TicketFareSegmentInfo ticketFareSegmentInfo = (TicketFareSegmentInfo) next;
				fareBasisAtSegmentLevel = ((AirFareSegmentPricingInfo) ticketFareSegmentInfo
						.getPricingInfo()).getFareBasis();
				tourCodeAtSegmentLevel = ((AirFareSegmentPricingInfo) ticketFareSegmentInfo
						.getPricingInfo()).getTourCode();
			}
		}
		tourCodeAtTicketLevel = ((AirFareTripPricingInfo) ((Ticket) retrieve
				.getPricingProposal()).getPricingInfo()).getTourCode();

		assertNotNull(retrieve);
		assertEquals("M3MIB", fareBasisAtSegmentLevel);
		// The helper never sets a tour code at segment level, so null is expected there and the
		// tour code is checked at trip level.
		assertEquals(null, tourCodeAtSegmentLevel);
		assertEquals("HKG0121FF500", tourCodeAtTicketLevel);

	}

	/**
	 * this method is helper to create dummy supplier data
	 * 
	 */
	private PricingProposalSet getPricingProposalSet() {
		TicketSegmentInfo tickeSegmentInfo1 = new TicketSegmentInfo();
		tickeSegmentInfo1.setSegment((new TransportationSegment()));

		TicketSegmentInfo tickeSegmentInfo3 = new TicketSegmentInfo();
		tickeSegmentInfo3.setSegment((new TransportationSegment()));

		// "XBP00WEB" begins with "XBP00" and comes first, so a demand for "XBP00" that still
		// yields "XBP00" cannot have been matched on that prefix.
		Ticket ticket1 = createTicketForFareBasis("XBP00WEB", tickeSegmentInfo1);
		// This proposal uses the shared field instance, the same one the demand tickets in the
		// single-check tests use.
		Ticket ticket2 = createTicketForFareBasis("XBP00", tickeSegmentInfo);
		Ticket ticket3 = createTicketForFareBasis("IBP00", tickeSegmentInfo3);

		PricingProposalSet pricingProposalSet = new PricingProposalSet();
		pricingProposalSet.addPricingProposal(ticket1);
		pricingProposalSet.addPricingProposal(ticket2);
		pricingProposalSet.addPricingProposal(ticket3);

		return pricingProposalSet;

	}

	/**
	 * this is helpfer to create FareComparator
	 * 
	 */
	private FareComparator getFareComparator(List<FareComparator.Check> checks) {
		return new FareComparator(checks);
	}

	/**
	 * 
	 * this method tests that when the predicate is equal to the corresponding
	 * value in supplied PricingProposalSet, the corresponded object must be
	 * returned in retrived Report and the returned fareBasis from underlying
	 * Suplier must be equal to the filtring predicate
	 */
	@Test
	public void testFareRetriveForFareBasis() {

		TicketSegmentInfo tickeSegmentInfo = new TicketSegmentInfo();
		tickeSegmentInfo.setSegment((new TransportationSegment()));

		// The demand is built on the field instance, the same one the "XBP00" proposal in
		// getPricingProposalSet uses.
		Ticket ticket = createTicketForFareBasis("XBP00", this.tickeSegmentInfo);

		List<FareComparator.Check> checks = new ArrayList<FareComparator.Check>();

		checks.add(FareComparator.TicketSegmentsPricingInfo.getInstance());

		FareRetriever.Report retrieve = FareRetriever.retrieve(getPricingProposalSet(),
				ticket, getFareComparator(checks));
		String fareBasis = null;
		Iterator fareSegmentInfosIterator = ((Ticket) retrieve
				.getPricingProposal()).getFareSegmentInfosIterator();
		while (fareSegmentInfosIterator.hasNext()) {
			Object next = fareSegmentInfosIterator.next();
			if (next instanceof TicketFareSegmentInfo) {
				TicketFareSegmentInfo ticketFareSegmentInfo = (TicketFareSegmentInfo) next;
				fareBasis = ((AirFareSegmentPricingInfo) ticketFareSegmentInfo
						.getPricingInfo()).getFareBasis();
			}
		}
		assertNotNull(retrieve);
		assertEquals("XBP00", fareBasis);
	}

	/**
	 * 
	 * this method tests that when the supplied predicate is not contained in
	 * PricingProposalSet, null must be returned
	 */
	@Test
	public void testFareRetriveForIncorrectFareBasis() {

		TicketSegmentInfo tickeSegmentInfo = new TicketSegmentInfo();
		tickeSegmentInfo.setSegment((new TransportationSegment()));
		// "INCORRECT_FARE" equals none of the three proposed fare bases, so no report is expected.
		Ticket ticket = createTicketForFareBasis("INCORRECT_FARE",
				this.tickeSegmentInfo);
		List<FareComparator.Check> checks = new ArrayList<FareComparator.Check>();
		checks.add(FareComparator.TicketSegmentsPricingInfo.getInstance());

		FareRetriever.Report retrieve = FareRetriever.retrieve(getPricingProposalSet(),
				ticket, getFareComparator(checks));
		assertNull(retrieve);
	}

	/**
	 * this method tests that a demand with a null fare basis still gets a
	 * report returned
	 */
	@Test
	public void testFareRetrieveForNullFareBasis() {

		TicketSegmentInfo tickeSegmentInfo = new TicketSegmentInfo();
		tickeSegmentInfo.setSegment((new TransportationSegment()));
		// A null fare basis is expected to still produce a report from the same three proposals.
		Ticket ticket = createTicketForFareBasis(null, this.tickeSegmentInfo);
		List<FareComparator.Check> checks = new ArrayList<FareComparator.Check>();
		checks.add(FareComparator.TicketSegmentsPricingInfo.getInstance());

		FareRetriever.Report retrieve = FareRetriever.retrieve(getPricingProposalSet(),
				ticket, getFareComparator(checks));
		assertNotNull(retrieve);
	}
}
