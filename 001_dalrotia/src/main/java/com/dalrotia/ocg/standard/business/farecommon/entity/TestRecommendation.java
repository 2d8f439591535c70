/*
 * Checks Recommendation.isWebOnly on a recommendation with one PNR, one ticket and one segment
 * carrying the given fare types: no types or only RP give false, while W alone or RN plus W give
 * true.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Unit tests for Recommendation entity.
 */
public class TestRecommendation extends AbstractAirShopperTestCase {

	/**
	 * Overridden with an empty body so the base class's setup does not run for these tests.
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		// do nothing
	}

	@Test
	public void testWebOnlyWithNoFareType() {
		Recommendation reco = initReco(null);

		assertFalse(reco.isWebOnly());
	}

	@Test
	public void testWebOnlyWithFareTypeNotW() {
		String[] fareTypes = new String[] { "RP" };

		Recommendation reco = initReco(fareTypes);

		assertFalse(reco.isWebOnly());
	}

	@Test
	public void testWebOnlyWithFareTypeW() {
		String[] fareTypes = new String[] { "W" };

		Recommendation reco = initReco(fareTypes);

		assertTrue(reco.isWebOnly());
	}

	@Test
	public void testWebOnlyWithMultipleFareTypes() {
		String[] fareTypes = new String[] { "RN", "W" };

		Recommendation reco = initReco(fareTypes);

		assertTrue(reco.isWebOnly());
	}

	/**
	 * Builds the chain Recommendation, PnrTickets, Ticket, TicketSegmentData, calling each create
	 * method before the matching add; a null array leaves the segment without fare types.
	 */
	private Recommendation initReco(String[] fareTypes) {
		Recommendation reco = new Recommendation();
		reco.createPnrTickets();

		PnrTickets pnrTickets = new PnrTickets();
		reco.addPnrTickets(pnrTickets);

		pnrTickets.createListTickets();
		Ticket ticket = new Ticket();
		pnrTickets.addTicket(ticket);

		ticket.createTicketSegmentDatas();
		TicketSegmentData tsd = new TicketSegmentData();
		ticket.addTicketSegmentData(tsd);

		if (fareTypes != null) {
			for (int index = 0; index < fareTypes.length; index++) {
				tsd.addFareType(new CodeDescriptor(fareTypes[index]));
			}
		}

		return reco;
	}
}
