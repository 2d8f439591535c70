/*
 * Unit tests that check the boolean `UnusedFlightsPanelFilter.filterPanelOut` returns for panels
 * built by hand. Each panel gets a type and, where needed, flight groups and day proposals whose
 * recommendations hold flight groups of `Element` ids. One test also checks which flights the
 * panel still holds afterwards. `setUp` runs before every test, so no test sees data left by
 * another.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.panel;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestUnusedFlightsPanelFilter 
{
	/**
	 * Replaced by a new empty `Panel` in `setUp` before each test; each test sets its type and,
	 * where needed, creates and fills its flight groups and day proposals.
	 */
	private Panel m_panel; 
	private FlexPricerContext m_ctx;
	private UnusedFlightsPanelFilter m_filter;
	
	@Test
	public void testFilterPanelOutNoFamilyPanel()
	{
		// Only the type is set and no lists are created; for this type-2 panel the filter is
		// expected to return false.
		m_panel.setType(2);

		Assert.assertFalse(m_filter.filterPanelOut(m_panel, m_ctx));
	}
	
	@Test
	public void testFilterPanelOutFamilyPanelEmpty()
	{
		// Same empty panel as the test above but with type 1, and the expected result flips to
		// true, so for an empty panel the type alone decides the outcome.
		m_panel.setType(1);

		Assert.assertTrue(m_filter.filterPanelOut(m_panel, m_ctx));
	}
	
	@Test
	public void testFilterPanelOutNoMoreFlights()
	{
		//create data
		m_panel.setType(1);
		
		// `reco1` uses flights 1 and 2 and `reco2` uses flight 3, while the panel's only flight
		// group holds 4 and 5. No panel flight appears in any recommendation, and the panel is
		// expected to be filtered out.
		Recommendation reco1 = new Recommendation();
		Recommendation reco2 = new Recommendation();
		
		RecommendationFlightGroup fgReco1 = new RecommendationFlightGroup();
		RecommendationFlightGroup fgReco2 = new RecommendationFlightGroup();
		FlightGroup fgPanel = new FlightGroup();
		
		Element elementOne = new Element();
		elementOne.setId(1);
		Element elementTwo = new Element();
		elementTwo.setId(2);
		Element elementThree = new Element();
		elementThree.setId(3);
		Element elementFour = new Element();
		elementFour.setId(4);
		Element elementFive = new Element();
		elementFive.setId(5);
		
		//assemble data
		fgReco1.createFlightList();
		fgReco2.createFlightList();
		fgPanel.createFlightList();
		fgReco1.addFlight(elementOne);
		fgReco1.addFlight(elementTwo);
		fgReco2.addFlight(elementThree);
		fgPanel.addFlight(elementFour);
		fgPanel.addFlight(elementFive);
		
		//assemble data
		reco1.createFlightGroups();
		reco2.createFlightGroups();
		m_panel.createDayProposals();
		m_panel.createFlightGroups();
		
		reco1.addFlightGroup(fgReco1);
		reco2.addFlightGroup(fgReco2);
		m_panel.addFlightGroup(fgPanel);
		
		DayProposal dp = new DayProposal();
		dp.createRecommendationsList();
		dp.addRecommendation(reco1);
		dp.addRecommendation(reco2);
			
		m_panel.addDayProposal(dp);
		
		//execute & asserts
		Assert.assertTrue(m_filter.filterPanelOut(m_panel, m_ctx));
	}
	
	@Test
	public void testFilterPanelOut()
	{
		//create data
		m_panel.setType(1);
		
		Recommendation reco1 = new Recommendation();
		Recommendation reco2 = new Recommendation();
		
		RecommendationFlightGroup fgReco1 = new RecommendationFlightGroup();
		RecommendationFlightGroup fgReco2 = new RecommendationFlightGroup();
		FlightGroup fgPanel = new FlightGroup();
		
		Element elementOne = new Element();
		elementOne.setId(1);
		Element elementTwo = new Element();
		elementTwo.setId(2);
		Element elementThree = new Element();
		elementThree.setId(3);
		Element elementFour = new Element();
		elementFour.setId(4);
		Element elementFive = new Element();
		elementFive.setId(5);
		
		//assemble data
		fgReco1.createFlightList();
		fgReco2.createFlightList();
		fgPanel.createFlightList();
		
		fgReco1.addFlight(elementOne);
		fgReco1.addFlight(elementTwo);
		fgReco2.addFlight(elementThree);
		
		// The panel group holds the same `Element` objects the recommendations use (ids 1, 2, 3)
		// plus two flights, 4 and 5, that no recommendation uses.
		fgPanel.addFlight(elementOne);
		fgPanel.addFlight(elementTwo);
		fgPanel.addFlight(elementThree);
		fgPanel.addFlight(elementFour);
		fgPanel.addFlight(elementFive);
		
		//assemble data
		reco1.createFlightGroups();
		reco2.createFlightGroups();
		m_panel.createDayProposals();
		m_panel.createFlightGroups();
		
		reco1.addFlightGroup(fgReco1);
		reco2.addFlightGroup(fgReco2);
		m_panel.addFlightGroup(fgPanel);
		
		DayProposal dp = new DayProposal();
		dp.createRecommendationsList();
		dp.addRecommendation(reco1);
		dp.addRecommendation(reco2);
			
		m_panel.addDayProposal(dp);
		
		//execute & asserts
		Assert.assertFalse(m_filter.filterPanelOut(m_panel, m_ctx));
		
		//validate kept flights
		Assert.assertEquals(1L, m_panel.getFlightGroupAt(0).getFlightAt(0).getId());
		// With ids 1, 2 and 3 at positions 0 to 2, the flights the recommendations use stay in
		// insertion order; only those three positions are asserted.
		Assert.assertEquals(2L, m_panel.getFlightGroupAt(0).getFlightAt(1).getId());
		Assert.assertEquals(3L, m_panel.getFlightGroupAt(0).getFlightAt(2).getId());
	}
	
	@After
	public void tearDown()
	{
		// `m_filter` is left set here, but `setUp` replaces all three fields before the next test.
		m_ctx = null;
		m_panel = null;
	}
	
	@Before
	public void setUp()
	{
		m_ctx = new MockFlexPricerContext("5AINA150", "GB");
		m_filter = new UnusedFlightsPanelFilter();
		m_panel = new Panel();
	}
}
