/*
 * Drives the price-to-reach filter with real entity objects rather than mocks. Each test builds
 * travellers and gives each one a ticket with a separate amount and tax. It puts all tickets in
 * one PNR on the shared recommendation, and sets a search with pricing type "C" whose single
 * destination gives every traveller a price to reach of 80. The expectations are true for one
 * ticket at 70, true for two tickets at 90 and 70, and false for two tickets both at 90. setUp
 * rebuilds the filter for every test, and tearDown clears all fields.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DestinationTravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Unit test for PriceToReachRecommendationFilter class
 * 
 */
public class TestPriceToReachRecommendationFilter {

	private PriceToReachRecommendationFilter m_filter;

	private Boolean m_fareQuotePriceToReach;
	private MockSiteContext m_siteContext;
	private Panel m_panel;
	private Recommendation m_recommendation;

	@Before
	public void setUp() {

		// This is passed to the filter constructor as its first argument, and every test here runs
		// with it false.
		m_fareQuotePriceToReach = new Boolean(false);

		// The mock site context gets two currency-format parameters before the filter is built
		// from it.
		m_siteContext = new MockSiteContext("QFQFQFSD", "GB");
		m_siteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");
		m_siteContext.putParameter("SITE_CUR_FORMAT_ROUND", "1");

		m_panel = new Panel();
		// A fresh panel and recommendation for each test keep the tickets and search that one test
		// adds out of the next.
		m_recommendation = new Recommendation();

		m_filter = new PriceToReachRecommendationFilter(m_fareQuotePriceToReach, m_siteContext);
	}

	@After
	public void tearDown() {
		// Drops the references so that nothing built for one test is held by the test instance
		// after it ends.
		m_fareQuotePriceToReach = null;
		m_siteContext = null;
		m_panel = null;
		m_recommendation = null;
		m_filter = null;
	}

	@Test
	public void testFilterRecommendationOutCityPair2TicketsPriceLower() {
		// initialise test data
				final Traveller travellerOne = this.createTestTraveller(1);
				final Traveller travellerTwo = this.createTestTraveller(2);

				// Ticket one at 90 is above the traveller's price to reach of 80 and ticket two at
				// 70 is below it; with this mix the filter is expected to return true.
				final Ticket ticketOne = this.createTestTicket(travellerOne,
						Float.valueOf(90), Float.valueOf(10));
				final Ticket ticketTwo = this.createTestTicket(travellerTwo,
						Float.valueOf(70), Float.valueOf(10));

				final PnrTickets pnrTickets = new PnrTickets();
				pnrTickets.createListTickets();
				pnrTickets.addTicket(ticketOne);
				pnrTickets.addTicket(ticketTwo);

				// The recommendation's PNR list is created before the PNR is added, the same
				// create-then-add order used for every collection in these tests.
				m_recommendation.createPnrTickets();
				m_recommendation.addPnrTickets(pnrTickets);

				final Search search = new Search();
				search.setPricingType("C");

				final Destination destination = new Destination();
				destination.createDestinationTravellerInfo();
				destination
						.addDestinationTravellerInfo(this.testDestinationTravellerInfo(travellerOne, Float.valueOf(80)));
				destination
						.addDestinationTravellerInfo(this.testDestinationTravellerInfo(travellerTwo, Float.valueOf(80)));

				search.createDestination();
				// The destination goes in at index 0 and is the only destination in the search.
				search.addDestination(0, destination);

				m_panel.setSearchInfo(search);

		// check return value
		Assert.assertTrue(m_filter.filterRecommendationOut(m_panel, m_recommendation));
	}

	@Test
	public void testFilterRecommendationOutCityPair2TicketsPriceHigher() {
		// initialise test data
		final Traveller travellerOne = this.createTestTraveller(1);
		final Traveller travellerTwo = this.createTestTraveller(2);

		// Both tickets at 90 are above the price to reach of 80, and this is the only case here
		// expected to return false.
		final Ticket ticketOne = this.createTestTicket(travellerOne,
				Float.valueOf(90), Float.valueOf(10));
		final Ticket ticketTwo = this.createTestTicket(travellerTwo,
				Float.valueOf(90), Float.valueOf(10));

		final PnrTickets pnrTickets = new PnrTickets();
		pnrTickets.createListTickets();
		pnrTickets.addTicket(ticketOne);
		pnrTickets.addTicket(ticketTwo);

		m_recommendation.createPnrTickets();
		m_recommendation.addPnrTickets(pnrTickets);

		final Search search = new Search();
		search.setPricingType("C");

		final Destination destination = new Destination();
		destination.createDestinationTravellerInfo();
		destination.addDestinationTravellerInfo(this.testDestinationTravellerInfo(travellerOne, Float.valueOf(80)));
		destination.addDestinationTravellerInfo(this.testDestinationTravellerInfo(travellerTwo, Float.valueOf(80)));

		search.createDestination();
		search.addDestination(0, destination);

		m_panel.setSearchInfo(search);

		// check return value
		Assert.assertFalse(m_filter.filterRecommendationOut(m_panel, m_recommendation));
	}
	
	@Test
	public void testFilterRecommendationOutCityPair1TicketPriceLower() {
		// initialise test data
		final Traveller travellerOne = this.createTestTraveller(1);
		// A single traveller has one ticket at 70 against a price to reach of 80, and the filter
		// is expected to return true.
		final Ticket ticketOne = this.createTestTicket(travellerOne,
				Float.valueOf(70), Float.valueOf(10));

		final PnrTickets pnrTickets = new PnrTickets();
		pnrTickets.createListTickets();
		pnrTickets.addTicket(ticketOne);

		m_recommendation.createPnrTickets();
		m_recommendation.addPnrTickets(pnrTickets);

		final Search search = new Search();
		search.setPricingType("C");

		final Destination destination = new Destination();
		destination.createDestinationTravellerInfo();
		destination.addDestinationTravellerInfo(this.testDestinationTravellerInfo(travellerOne, Float.valueOf(80)));

		search.createDestination();
		search.addDestination(0, destination);

		m_panel.setSearchInfo(search);

		// check return value
		Assert.assertTrue(m_filter.filterRecommendationOut(m_panel, m_recommendation));
	}

	private Traveller createTestTraveller(final int id) {
		// This anonymous subclass has reference-number setters that do nothing and getters that
		// return 0. Only the traveller id set below tells the test travellers apart.
		final Traveller testTraveller = new Traveller() {

			public void setReferenceNumber(final int tatooReferenceNumber) {
			}

			public void setPassengerTatooReferenceNumber(
					final int referenceNumber) {
			}

			public int getReferenceNumber() {
				return 0;
			}

			public int getPassengerTatooReferenceNumber() {
				return 0;
			}
		};
		testTraveller.setTravellerId(id);
		return testTraveller;
	}

	/**
	 * Builds a ticket for one traveller whose amount holds the given fare and tax as separate
	 * values.
	 */
	private Ticket createTestTicket(final Traveller traveller, final Float amount, final Float tax) {

		final Amount amountOne = new Amount();
		amountOne.setAmount(amount);
		amountOne.setTax(tax);

		final Ticket testTicket = new Ticket();
		testTicket.setAmount(amountOne);
		// Creates the ticket's traveller list before adding the single traveller it covers.
		testTicket.createListTravelers(-1);
		testTicket.addTraveler(traveller);

		return testTicket;
	}
	/**
	 * Pairs a traveller with a price to reach; every destination in these tests uses 80 for each
	 * traveller.
	 */
	private DestinationTravellerInfo testDestinationTravellerInfo(final Traveller testTraveller,
			final Float priceToReach) {
		final DestinationTravellerInfo destinationTravellerInfoOne = new DestinationTravellerInfo();
		destinationTravellerInfoOne.setTraveller(testTraveller);
		destinationTravellerInfoOne.setPriceToReach(priceToReach);
		return destinationTravellerInfoOne;
	}
}
