/*
 * Expects ConcurrentCall.validateResponses to throw for a FareShopper whose two panels are built
 * so that one of them holds no recommendation. This is tested both with calendar panels of type 2
 * having seven day proposals and with upsell panels of type 1 having one. Both fixtures build
 * their panels the same way: the even-index panel gets empty day proposals, the odd-index panel
 * gets one empty Recommendation per day, and each panel carries its own Search with a single
 * destination. The shared check expects a FareDynamicFunctionalException with the
 * all-calendars-no-recommendations error id and an event log item for module 10 and case
 * AVAILABILITY CHECK.
 */
package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareDynamicFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestConcurrentCall
{
	/**
	 * With two panels, the index parity used below makes panel 0 empty and panel 1 filled.
	 * NUMBER_OF_TABS is the number of day proposals in each calendar panel.
	 */
	private static final int NUMBER_OF_PANELS	= 2;
	private static final int NUMBER_OF_TABS		= 7;

	private FlexPricerContext	m_flexPricerContext	= null;
	private ConcurrentCall		m_concurrentCall	= null;

	@Before
	public void setUp() throws Exception
	{
		// The mock context is built from two fixed codes and handed to ConcurrentCall, which each
		// test then calls directly.
		m_flexPricerContext = new MockFlexPricerContext("QFD", "GB");

		m_concurrentCall = new ConcurrentCall(m_flexPricerContext);
	}

	// --------------------------- Validate Responses of Panels

	@Test
	public void testValidateResponsesNoRecomendationsCalendars() throws Exception
	{
		FareShopper fareShopper = createFareShopperNoRecomendationsCalendars();

		testValidateResponsesNoRecomendations(fareShopper);
	}

	@Test
	public void testValidateResponsesNoRecomendationsUpsells() throws Exception
	{
		FareShopper fareShopper = createFareShopperNoRecomendationsUpsells();

		testValidateResponsesNoRecomendations(fareShopper);
	}

	private void testValidateResponsesNoRecomendations(FareShopper fareShopper)
			throws Exception
	{
		// Assert.fail throws an AssertionError, which is not an Exception, so the catch below does
		// not swallow it and a missing exception still fails the test.
		try
		{
			m_concurrentCall.validateResponses(fareShopper);
			Assert.fail("FareDynamicFunctionalException expected");
		}
		catch (Exception ex)
		{
			// Because the catch accepts any Exception, this instanceof check is what makes any
			// other exception type fail the test.
			Assert.assertTrue(ex instanceof FareDynamicFunctionalException);

			Integer errorId = ((FareDynamicFunctionalException) ex).getErrorId();
			Assert.assertTrue(errorId != null);
			if (errorId != null)
			{
				Assert.assertEquals(errorId.intValue(),
						FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_NO_RECOMENDATIONS
								.intValue());
			}

			EventLogItem logItem = ((FareDynamicFunctionalException) ex).getEventLogItem();
			Assert.assertTrue(logItem != null);
			if (logItem != null)
			{
				Assert.assertEquals(logItem.getModule(), 10L);
				Assert.assertEquals(logItem.getEventCase(), "AVAILABILITY CHECK");
			}
		}
	}

	// -------------------------------- Create FareShopper
	// -------------------------------------

	private static FareShopper createFareShopperNoRecomendationsCalendars() throws Exception
	{
		FareShopper fareShopper = new FareShopper();
		// The panel list and each day-proposal list are created before any add call, sized to the
		// number of items added after them.
		fareShopper.createListPanel(NUMBER_OF_PANELS);

		for (int panelIdx = 0; panelIdx < NUMBER_OF_PANELS; panelIdx++)
		{
			Panel panel = new Panel();

			panel.setType(2);
			panel.setBoundId(panelIdx);
			panel.createDayProposals(NUMBER_OF_TABS);

			for (int day = 0; day < NUMBER_OF_TABS; day++)
			{
				DayProposal dayProposal = new DayProposal();
				// Trace for two panels: index 0 skips this branch, so all seven of its day
				// proposals stay without a recommendations list, while index 1 gets one
				// Recommendation in each.
				if (panelIdx % 2 != 0)
				{
					dayProposal.createRecommendationsList(1);
					Recommendation reco = new Recommendation();
					dayProposal.addRecommendation(reco);
				}
				panel.addDayProposal(dayProposal);
			}
			fareShopper.addPanel(panel);

			Search search = new Search();
			search.setTripType("M");
			search.setPricingType("C");
			// Calendar grouping is switched on and upsell grouping off here, and the upsell
			// fixture sets them the other way round.
			search.setGroupCalendarPanels(true);
			search.setGroupUpsellPanels(false);

			Location from = new Location();
			from.setCityDecoded("Nice");

			Location to = new Location();
			to.setCityDecoded("Nice");

			Destination dest = new Destination();
			dest.setFrom(from);
			dest.setTo(to);

			// One destination slot is created and filled at index 0, with the same city at both
			// ends.
			search.createDestination(1);
			search.addDestination(0, dest);

			panel.setSearchInfo(search);
		}

		return fareShopper;
	}

	private static FareShopper createFareShopperNoRecomendationsUpsells() throws Exception
	{
		FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel(NUMBER_OF_PANELS);

		for (int panelIdx = 0; panelIdx < NUMBER_OF_PANELS; panelIdx++)
		{
			Panel panel = new Panel();

			// Upsell panels hold a single day proposal, so panel 0 ends with one empty proposal
			// and panel 1 with one proposal holding a recommendation.
			panel.setType(1);
			panel.setBoundId(panelIdx);
			panel.createDayProposals(1);

			DayProposal dayProposal = new DayProposal();
			if (panelIdx % 2 != 0)
			{
				dayProposal.createRecommendationsList(1);
				Recommendation reco = new Recommendation();
				dayProposal.addRecommendation(reco);
			}
			panel.addDayProposal(dayProposal);

			fareShopper.addPanel(panel);

			Search search = new Search();
			search.setTripType("M");
			search.setPricingType("C");
			search.setGroupCalendarPanels(false);
			search.setGroupUpsellPanels(true);

			Location from = new Location();
			from.setCityDecoded("Nice");

			Location to = new Location();
			to.setCityDecoded("Nice");

			Destination dest = new Destination();
			dest.setFrom(from);
			dest.setTo(to);

			search.createDestination(1);
			search.addDestination(0, dest);

			panel.setSearchInfo(search);
		}

		return fareShopper;
	}

}
