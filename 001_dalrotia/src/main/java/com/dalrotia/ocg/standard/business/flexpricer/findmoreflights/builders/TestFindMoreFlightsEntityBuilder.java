/*
 * Tests `FindMoreFlightsEntityBuilder` against mock site, query and fare-shopper objects. `setUp`
 * stores two stored-procedure result lists in a `MockSiteContext`, attaches it to a
 * `MockFlexPricerContext` and then builds `MockQueries` from that context. `testMultipleReco` runs
 * `buildFromRequest` four times on one `MockFareShopper`, changing the flight ids and
 * `RECOMMENDATION_ID` in a sample XML request. After each run it checks which flight ids end up in
 * the previous, initial and current panels. `testFillConnectingPoints` runs the real
 * `fillConnectingPoints` on a Mockito mock whose `decodeLocation` is stubbed.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.builders;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.MockQueries;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestFindMoreFlightsEntityBuilder
{
	private MockFlexPricerContext m_flexPricerContext = null;
	private MockSiteContext m_ctx = null;
	/**
	 * Rebuilt in `setUp`; `testMultipleReco` also replaces it with a fresh `MockQueries` before
	 * each later round.
	 */
	private MockQueries m_queries = null;
	private MockFareShopper m_fareShopper = null;
	
	@Before
	public void setUp() throws Exception 
	{
		m_flexPricerContext = new MockFlexPricerContext("QFD", "GB");
		m_ctx = new MockSiteContext();
		
		// Each row is name, lower bound, upper bound, and the four rows cover 0 to 10000 without
		// gaps: 0-3000, 3001-7000, 7001-8000, 8001-10000.
		DataList SLhierarchies = new DataList();
		
		DataList dm1 = new DataList();
		dm1.add("Super");
		dm1.add("0");
		dm1.add("3000");
		
		DataList dm2 = new DataList();
		dm2.add("Maxi");
		dm2.add("3001");
		dm2.add("7000");
		
		DataList dm3 = new DataList();
		dm3.add("Mini");
		dm3.add("7001");
		dm3.add("8000");
		
		DataList dm4 = new DataList();
		dm4.add("Lowest");
		dm4.add("8001");
		dm4.add("10000");
		
		SLhierarchies.add(dm1);
		SLhierarchies.add(dm2);
		SLhierarchies.add(dm3);
		SLhierarchies.add(dm4);
		
		m_ctx.putStoreProc("SITE_SERVICE_LEVEL_HIERARCHIES", SLhierarchies);
		
		// Description rows are name, code and text; there is no Maxi row and the Mini text is
		// empty, so the data holds one hierarchy without a description and one with blank text.
		DataList SLDescs = new DataList();
		// `dm1`, `dm3` and `dm4` get new lists instead of being reused. The old lists are still
		// rows of `SLhierarchies`, so adding to them would change the hierarchy result already
		// stored.
		dm1 = new DataList();
		dm1.add("Super");
		dm1.add("SUPER");
		dm1.add("desc 1");
		
		dm3 = new DataList();
		dm3.add("Mini");
		dm3.add("MINI");
		dm3.add("");
		
		dm4 = new DataList();
		dm4.add("Lowest");
		dm4.add("LOWEST");
		dm4.add("desc 4");

		SLDescs.add(dm1);
		SLDescs.add(dm3);
		SLDescs.add(dm4);
		
		m_ctx.putStoreProc("SL_SERVICE_LEVEL_DESCRIPTIONS", SLDescs);
		
		// Attached before `MockQueries` is created from this context, so the queries object is
		// built on a context that already carries both result lists.
		m_flexPricerContext.setSiteContext(m_ctx);
		
		m_queries = new MockQueries(m_flexPricerContext);
		m_fareShopper = new MockFareShopper();
		
		// Created with the argument "I", the same argument later passed to
		// `addRecommendationsAndFlightsToPanel` between rounds.
		m_fareShopper.createUpsellOneDayProposal("I");
	}

	@Test
	public void testMultipleReco() throws Exception
	{	
		// Round one asks for flights 6 and 1 with the `RECOMMENDATION_ID` from the XML sample;
		// every panel checked below starts from flight 6.
		DataMap request = getRequest(6, 1);

		EntityBuilder fmfEntityBuilder = new FindMoreFlightsEntityBuilder(m_flexPricerContext, m_queries);
		fmfEntityBuilder.buildFromRequest(m_fareShopper, request);

		Assert.assertNotNull(m_fareShopper.getFindMoreFlightsPreviousPanel().getDayProposalAt(0).getRecommendationAt(0));
		Assert.assertEquals(m_fareShopper.getFindMoreFlightsPreviousPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 6L);
		
		Assert.assertNotNull(m_fareShopper.getFindMoreFlightsInitialPanel().getDayProposalAt(0).getRecommendationAt(0));
		Assert.assertEquals(m_fareShopper.getFindMoreFlightsInitialPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 6L);

		Assert.assertNotNull(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(0));		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(0).getFlightAt(0).getId(), 6L);		

		Assert.assertNotNull(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(1));		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(1).getFlightAt(0).getId(), 1L);		
		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getSearchInfo().getCommercialFareFamilySetAt(0).getNumberOfCommercialFareFamilies(), 4L);
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getSearchInfo().getServiceLevelHierarchy(0), 1000L);
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getSearchInfo().getServiceLevelHierarchy(1), 5000L);
		
		Assert.assertTrue(m_fareShopper.getPanelAt(0).getSearchInfo().isSegmentToChange(0));
		Assert.assertFalse(m_fareShopper.getPanelAt(0).getSearchInfo().isSegmentToChange(1));
		
		// Exactly one panel is registered with this round's `MockQueries`.
		Assert.assertEquals(m_queries.getNumberOfRegistredPanels(), 1L);
		
		// The shopper is kept across rounds while queries and builder are new each time, so each
		// later round's results depend on the panels earlier rounds left on the shopper.
		m_fareShopper.addRecommendationsAndFlightsToPanel(m_fareShopper.getPanelAt(0), "I");
		m_queries = new MockQueries(m_flexPricerContext);
		request = getRequest(0, 4);
		// Round two asks for flights 0 and 4 with `RECOMMENDATION_ID` 3. The previous panel and
		// requested groups follow the new ids, while the initial panel still holds flight 6 from
		// round one.
		request.getAsDataList("LIST_RECOMMENDATION_ID").getDataMapAt(0).put("RECOMMENDATION_ID", Integer.valueOf(3));

		fmfEntityBuilder = new FindMoreFlightsEntityBuilder(m_flexPricerContext, m_queries);
		fmfEntityBuilder.buildFromRequest(m_fareShopper, request);		

		Assert.assertEquals(m_fareShopper.getFindMoreFlightsPreviousPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 0L);
		Assert.assertEquals(m_fareShopper.getFindMoreFlightsInitialPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 6L);		
		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(0).getFlightAt(0).getId(), 0L);		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(1).getFlightAt(0).getId(), 4L);		
		
		m_fareShopper.addRecommendationsAndFlightsToPanel(m_fareShopper.getPanelAt(0), "I");
		m_queries = new MockQueries(m_flexPricerContext);
		request = getRequest(6, 1);
		// Round three asks for 6 and 1 with `RECOMMENDATION_ID` -1, yet every expected id matches
		// round two (0, then 4), so the panel keeps the earlier flights rather than the requested
		// ones.
		request.getAsDataList("LIST_RECOMMENDATION_ID").getDataMapAt(0).put("RECOMMENDATION_ID", Integer.valueOf(-1));

		fmfEntityBuilder = new FindMoreFlightsEntityBuilder(m_flexPricerContext, m_queries);
		fmfEntityBuilder.buildFromRequest(m_fareShopper, request);		

		Assert.assertEquals(m_fareShopper.getFindMoreFlightsPreviousPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 0L);
		Assert.assertEquals(m_fareShopper.getFindMoreFlightsInitialPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 6L);		
		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(0).getFlightAt(0).getId(), 0L);		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(1).getFlightAt(0).getId(), 4L);		
		
		m_fareShopper.addRecommendationsAndFlightsToPanel(m_fareShopper.getPanelAt(0), "I");
		m_queries = new MockQueries(m_flexPricerContext);
		request = getRequest(6, 1);
		// Round four uses -2 instead: the previous panel and requested groups return to 6 and 1,
		// the ids of this request and of round one.
		request.getAsDataList("LIST_RECOMMENDATION_ID").getDataMapAt(0).put("RECOMMENDATION_ID", Integer.valueOf(-2));

		fmfEntityBuilder = new FindMoreFlightsEntityBuilder(m_flexPricerContext, m_queries);
		fmfEntityBuilder.buildFromRequest(m_fareShopper, request);		
		
		Assert.assertEquals(m_fareShopper.getFindMoreFlightsPreviousPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 6L);
		Assert.assertEquals(m_fareShopper.getFindMoreFlightsInitialPanel().getFlightGroupAt(0).getFlightAt(0).getId(), 6L);		
		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(0).getFlightAt(0).getId(), 6L);		
		Assert.assertEquals(m_fareShopper.getPanelAt(0).getRequestedFlightGroupAt(1).getFlightAt(0).getId(), 1L);		
	}

	private DataMap getRequest(Integer flightId1, Integer flightId2) throws Exception
	{
		DataMap request = ExtendedTestCase.readDataMapFromXmlPackageFile("FindMoreFlightsInputSample.xml", getClass());
		// Replaces `LIST_FLIGHT_ID` on the first recommendation entry of the sample with a
		// two-item list of the given ids; no other entry is changed.
		request.getAsDataList("LIST_RECOMMENDATION_ID").getDataMapAt(0).remove("LIST_FLIGHT_ID");
		
		DataList listFlightId = new DataList();		
		listFlightId.add(flightId1);
		listFlightId.add(flightId2);
		
		request.getAsDataList("LIST_RECOMMENDATION_ID").getDataMapAt(0).put("LIST_FLIGHT_ID", listFlightId);
				
		return request;
	}
	
	@Test
	public void testFillConnectingPoints(){
		
		Location location = new Location();
		location.setLocation("NYC");
		
		// As a Mockito mock, every method returns defaults unless stubbed or set to call real
		// code. `decodeLocation` is stubbed so the real `fillConnectingPoints` gets this
		// `Location` for "NYC".
		FindMoreFlightsEntityBuilder builder = Mockito.mock(FindMoreFlightsEntityBuilder.class);
		
		Mockito.doReturn(location).when(builder).decodeLocation("NYC");
		
		DataMap request = new DataMap();
		DataList connections = new DataList();
		request.put("LIST_INCLUDE_CONNECTION", connections);
		
		DataMap connection = new DataMap();
		connections.add(connection);
		connection.put("INCLUDE_LOCATION", "NYC");
		
		// Segment 0 is to change and destination 0 is the only one, so the connection from
		// `LIST_INCLUDE_CONNECTION` is expected on destination 0.
		Search search = new Search();
		search.setSegmentToChange(0);
		
		Destination destination = new Destination();
		search.createDestination(1);
		search.addDestination(0, destination);
		
		// Stubbing matches these exact arguments, so the real method runs only for this request
		// and this search.
		Mockito.doCallRealMethod().when(builder).fillConnectingPoints(request, search);
		
		builder.fillConnectingPoints(request, search);
		
		Assert.assertNotNull(search.getDestinationAt(0).getListIncludeConnection());
		Assert.assertEquals(1L, search.getDestinationAt(0).getListIncludeConnection().length);
		Assert.assertEquals("NYC", search.getDestinationAt(0).getIncludeConnectionAt(0).getLocation());	
		
		Search search2 = new Search();
		search2.setSegmentToChange(0);
		
		Destination destination2 = new Destination();
		search2.createDestination(1);
		search2.addDestination(0, destination2);
		
		// `destination2` starts with LAX. After the call it holds a single NYC entry, so existing
		// connections are replaced, not added to.
		Location[] listLocations = new Location[1];
		Location lax = new Location();
		lax.setLocation("LAX");
		listLocations[0] = lax;
		destination2.setListIncludeConnection(listLocations);
		
		// A new `doCallRealMethod` is needed because `search2` is a different argument from the
		// one stubbed above.
		Mockito.doCallRealMethod().when(builder).fillConnectingPoints(request, search2);
		
		builder.fillConnectingPoints(request, search2);
		
		Assert.assertNotNull(search2.getDestinationAt(0).getListIncludeConnection());
		Assert.assertEquals(1L, search2.getDestinationAt(0).getListIncludeConnection().length);
		Assert.assertEquals("NYC", search2.getDestinationAt(0).getIncludeConnectionAt(0).getLocation());	
		
	}
}
