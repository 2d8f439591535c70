/*
 * Unit tests for DualFlowEntityBuilder.buildPanels, checking which panels it produces for a given
 * trip type and pair of pricing codes. Before each test, setUp creates a fresh
 * MockFlexPricerContext, a MockQueries wired to that context, an empty FareShopper and the builder
 * holding both context and queries. Each test makes one buildPanels call (two in the ATC case)
 * with a Search, destinations and locations from the static helpers. It then walks both the
 * queries' registered panels and the shopper's panels and counts them by panel type and pricing
 * code. The same expectations are asserted on both collections, so the builder has to fill them
 * consistently.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.MockQueries;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

/**
 * Every test follows the same pattern: build panels, assert the total count on both collections,
 * then count type-2 panels (named calendar) and type-1 panels (named upsell) whose search info
 * carries the expected pricing code. A panel with any other type or code is left out of both
 * counters.
 */
public class TestDualFlowEntityBuilder {

	/**
	 * Two legs, outbound then return. The destination helpers take the first one or both rows, and
	 * getLocations flattens all of them. Adding a row changes the destination and location arrays
	 * and so the expected panel counts.
	 */
	private static String[][] s_requestedSegments = {
		{"FRA", "SYD"} ,
		{"SYD", "FRA"} ,
	};

	/**
	 * Rebuilt by setUp before every test, so a flow signature set by one test never leaks into
	 * another.
	 */
	private FlexPricerContext	m_flexPricerContext = null;
	/**
	 * Constructed with the same context and queries held in the fields around it, so what it
	 * registers can be read back through m_queries.
	 */
	private DualFlowEntityBuilder	m_dualFlowBuilder = null;
	/**
	 * Kept as the mock type, not the Queries interface, because the tests need
	 * getNumberOfRegistredPanels as well as panelIterator.
	 */
	private MockQueries	m_queries = null;
	/**
	 * Passed to every buildPanels call. In the ATC test the same instance takes two calls, so its
	 * panels accumulate.
	 */
	private FareShopper	m_fareShopper = null;
	
	/**
	 * The order matters: the flow signature is set on the context before MockQueries and the
	 * builder receive it, so both see a context that is already configured.
	 */
	@Before
	public void setUp() throws Exception {
		
		m_flexPricerContext = new MockFlexPricerContext("QFD", "GB");	
		// A default FlowSignature with no feature list. Only the ATC test replaces it, through the
		// builder's own context field.
		m_flexPricerContext.setFlowSignature(new FlowSignature());
		m_queries = new MockQueries(m_flexPricerContext);
		m_fareShopper = new FareShopper();
		m_dualFlowBuilder = new DualFlowEntityBuilder(m_flexPricerContext, m_queries);
	}

	/**
	 * With both pricing codes "C" and a one-way search over a single leg, exactly two panels are
	 * expected, one of type 2 and one of type 1, each priced "C".
	 */
	@Test
	public void testBuildOneWayCalendarUpsellPanelsInOWC() throws Exception 
	{					
		// In OWC scenario, whatever the incoming trip type, 
		// C panel and U panel are created for OW trip type.
		
		PanelPricingType panelpricingType = new PanelPricingType("C", "C");		

		// outgoing OW shopping
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		
		//  1 C and 1 U for OW	
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		// Registry and shopper must agree on the count. The pairing loops below rely on this total
		// being two.
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// queries provide panels
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			// The loop reads panels in pairs: on a type-2 panel it takes the next one and requires
			// type 1, and the reverse. With two panels one pass uses both, so hasNext is false
			// afterwards.
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				// This second next() is made without a hasNext check. It relies on the asserted
				// total of two, which guarantees the partner of the first panel exists.
				Panel next = iter.next();
				assertTrue(1 == next.getType());
				assertTrue("C".equals(p.getSearchInfo().getPricingType()));
				assertTrue("C".equals(next.getSearchInfo().getPricingType()));
			}
			else if(1 == p.getType())
			{
				Panel next = iter.next();
				assertTrue(2 == next.getType());
				assertTrue("C".equals(p.getSearchInfo().getPricingType()));	
				assertTrue("C".equals(next.getSearchInfo().getPricingType()));			
			}			
		}
		
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			// The same pairing check repeated on the shopper's own iterator, so its panel order
			// must also alternate type 2 and type 1.
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				Panel next = iter.next();
				assertTrue(1 == next.getType());
				assertTrue("C".equals(p.getSearchInfo().getPricingType()));
				assertTrue("C".equals(next.getSearchInfo().getPricingType()));
			}
			else if(1 == p.getType())
			{
				Panel next = iter.next();
				assertTrue(2 == next.getType());
				assertTrue("C".equals(p.getSearchInfo().getPricingType()));	
				assertTrue("C".equals(next.getSearchInfo().getPricingType()));			
			}			
		}	

		return;
	}
	
	
	/**
	 * Round trip with both codes "C": the two destinations give four panels, two of type 2 and two
	 * of type 1, all priced "C". Worked: 2 legs × (1 type-2 + 1 type-1) = 4.
	 */
	@Test
	public void testBuildRoundtripCalendarUpsellPanelsInOWC() throws Exception 
	{
		// In OWC scenario, whatever the incoming trip type, 
		// C panel and U panel are created for OW trip type.
		
		// check for RT trip type too
		PanelPricingType panelpricingType = new PanelPricingType("C", "C");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 4);
		assertEquals(m_fareShopper.getNumberOfPanels(), 4);
		
		// 1 U (OB), 1 C (OB), 1 U (IB), 1 C (IB)
		int calendarNumber = 0;
		int upsellNumber = 0;	
		// Unlike the one-way "C" test, this walk does not pair panels. It counts each one
		// separately, so the order of the four panels does not matter.
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			// A panel priced anything other than "C" is skipped. Since the counts must reach 2 + 2
			// = 4, the registered total, every panel has to carry "C".
			if(!"C".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		// Two of each type confirms one type-2 and one type-1 panel per leg rather than, for
		// example, four type-1 panels.
		assertTrue(calendarNumber == 2);
		assertTrue(upsellNumber == 2);	
					
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"C".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 2);
		assertTrue(upsellNumber == 2);						

		return;
	}	
	
	
	/**
	 * Both codes "O" with a one-way search: the expected result is one type-2 and one type-1 panel
	 * priced "O", the same count as the "C" one-way case.
	 */
	@Test
	public void testBuildOneWayCalendarUpsellPanelsInOWD() throws Exception 
	{		
		// check for one way trip type
		PanelPricingType panelpricingType = new PanelPricingType("O", "O");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"O".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);	
					
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"O".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	/**
	 * Replaces the flow signature with one carrying a feature, then builds twice on the same
	 * shopper. The second call, with a zero date range, must add exactly one type-1 panel.
	 */
	@Test
	public void testBuildOneWayCalendarUpsellPanelsThenUpsellInOWDATC() throws Exception 
	{
		// check for one way trip type
		PanelPricingType panelpricingType = new PanelPricingType("O", "O");		
		DataList listFeature = new DataList();
		DataMap atcFeature = new DataMap();	
		// The feature is a DataMap whose "CODE" entry is the Integer 6. The list holds just this
		// one map, passed as the last FlowSignature argument.
		atcFeature.put("CODE", Integer.valueOf(6));
		listFeature.add(atcFeature);
		// flow signature with ATC feature
		m_dualFlowBuilder.m_flexPricerContext.setFlowSignature(new FlowSignature(1, 1, 1, listFeature));		
		// The first call uses the one-way destination with a date range of 3 and still yields one
		// panel of each type, so the feature does not change the first build.
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"O".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		// Only the registry is checked after the first call. The shopper is checked after the
		// second call, when it holds the panels of both.
		assertTrue(upsellNumber == 1);	
					
		// 2 U, 1 C
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWayUpsell(), 
				getLocations(), 
				panelpricingType);		
		// The second call passes getDestinationsOneWayUpsell, which differs from the first only by
		// a range value of 0. After it the shopper counts 1 type-2 and 2 type-1 panels, so the
		// type-2 panel is not duplicated.
		calendarNumber = 0;
		upsellNumber = 0;
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"O".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 2);				
		
		return;
	}
	
	
	/**
	 * Round trip with both codes "O" gives only two panels, against four for the "C" round trip.
	 * With these codes the leg count does not multiply the panels.
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInOWD() throws Exception 
	{			
		// check for round trip trip type
		
		PanelPricingType panelpricingType = new PanelPricingType("O", "O");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"O".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);	
					
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"O".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	/**
	 * Both codes "I" on a one-way search: one type-2 and one type-1 panel, both priced "I".
	 */
	@Test
	public void testBuildOneWayCalendarUpsellPanelsInITI() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("I", "I");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"I".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);	
					
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"I".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}	
	
	
	/**
	 * Here the Search trip type is "I" rather than "R", even though both legs are passed. The
	 * expectation is still two panels priced "I".
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInITI() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("I", "I");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("I", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"I".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);	
					
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(!"I".equals(p.getSearchInfo().getPricingType()))
			{
				continue;
			}
			if(2 == p.getType())
			{				
				calendarNumber++;
			}
			else if(1 == p.getType())
			{
				upsellNumber++;
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}	
	
	
	/**
	 * Mixed codes, round trip: the type-2 panel takes the first code "I" and the type-1 panels
	 * take the second code "C". Worked: 1 + 2 = 3 panels, matching the two-per-trip count of "C"
	 * seen in the round-trip "C" test.
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInITI_OWC() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("I", "C");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 3);
		assertEquals(m_fareShopper.getNumberOfPanels(), 3);
		
		// 2 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			// Type and code are checked together: a type-2 panel counts only with the first code
			// and a type-1 panel only with the second. A swapped assignment would leave both
			// counters short.
			if(2 == p.getType())
			{				
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 2);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 2);						
		
		return;
	}	
	
	
	/**
	 * First code "I", second "O", round trip: two panels, one type-2 priced "I" and one type-1
	 * priced "O". Neither code is multiplied by the legs.
	 */
	@Test
	public void testBuildRountTripCalendarUpsellPanelsInITI_OWD() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("I", "O");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	/**
	 * First "O", second "C", round trip: one type-2 panel priced "O" and two type-1 panels priced
	 * "C", three in total. The "C" side again yields one panel per leg.
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInOWD_OWC() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("O", "C");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 3);
		assertEquals(m_fareShopper.getNumberOfPanels(), 3);
		
		// 2 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 2);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 2);						
		
		return;
	}
	
	
	/**
	 * First "O", second "I", round trip: neither code is "C", so only two panels are expected, one
	 * of each type.
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInOWD_ITI() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("O", "I");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	/**
	 * First "C", second "I", round trip: now the type-2 side is "C" and is doubled. Worked: 2
	 * type-2 priced "C" + 1 type-1 priced "I" = 3.
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInOWC_ITI() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("C", "I");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 3);
		assertEquals(m_fareShopper.getNumberOfPanels(), 3);
		
		// 1 U, 2 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 2);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 2);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	/**
	 * Same shape as the "C"/"I" case with "O" on the type-1 side: 2 type-2 priced "C" and 1 type-1
	 * priced "O".
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInOWC_OWD() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("C", "O");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("R", "", ""), 
				getDestinationsRoundtrip(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 3);
		assertEquals(m_fareShopper.getNumberOfPanels(), 3);
		
		// 1 U, 2 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 2);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 2);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	/**
	 * Same pricing codes as the earlier "I"/"O" round-trip test, but with a one-way search and one
	 * leg. It still expects one panel of each type.
	 */
	@Test
	public void testBuildRoundTripCalendarUpsellPanelsInITI_OWD() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("I", "O");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("I".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	/**
	 * First "O", second "C", one way: one type-1 panel priced "C", against two for the round trip.
	 * The doubling on the "C" side comes from the second leg.
	 */
	@Test
	public void testBuildOneWayCalendarUpsellPanelsInOWD_OWC() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("O", "C");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	

	/**
	 * First "C", second "O", one way: one type-2 priced "C" and one type-1 priced "O", two panels,
	 * against three for the round trip.
	 */
	@Test
	public void testBuildOneWayCalendarUpsellPanelsInOWC_OWD() throws Exception 
	{			
		PanelPricingType panelpricingType = new PanelPricingType("C", "O");		
		m_dualFlowBuilder.buildPanels(
				m_fareShopper, 
				getSearch("O", "", ""), 
				getDestinationsOneWay(), 
				getLocations(), 
				panelpricingType);
		
		assertEquals(m_queries.getNumberOfRegistredPanels(), 2);
		assertEquals(m_fareShopper.getNumberOfPanels(), 2);
		
		// 1 U, 1 C
		int calendarNumber = 0;
		int upsellNumber = 0;	
		for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);					
		
		calendarNumber = 0;
		upsellNumber = 0;			
		// fareshopper provide panels
		for (FareShopper.PanelIterator iter = m_fareShopper.iterator(); iter.hasNext();)
		{
			Panel p = iter.next();
			if(2 == p.getType())
			{				
				if("C".equals(p.getSearchInfo().getPricingType()))
				{
					calendarNumber++;
				}
			}
			else if(1 == p.getType())
			{
				if("O".equals(p.getSearchInfo().getPricingType()))
				{
					upsellNumber++;
				}
			}
		}
		assertTrue(calendarNumber == 1);
		assertTrue(upsellNumber == 1);						
		
		return;
	}
	
	
	// common
	private Search getSearch(String tripType, String pricingtype, String displayType) {
		// All tests pass empty pricing and display types, so the only search input that varies is
		// the trip type: "O", "R" or, once, "I".
		Search s = new Search();
		s.setTripType(tripType);
		s.setPricingType(pricingtype);
		s.setDisplayType(displayType);
		return s;
	}	
	
	private static Destination[] getDestinationsOneWay() 
	{
		// Drops the last segment row, giving the single FRA to SYD leg, with a date range value of
		// 3.
		return commonDestination(1, 3);
	}
	
	private static Destination[] getDestinationsOneWayUpsell() 
	{
		// Same single leg as the one-way helper, but with a range value of 0. The ATC test uses it
		// for its second build.
		return commonDestination(1, 0);
	}
	
	private static Destination[] getDestinationsRoundtrip() 
	{
		// Keeps both segment rows, outbound and return, each with a range value of 3.
		return commonDestination(0, 3);
	}
	
	/**
	 * maxIndex is the number of trailing segment rows to leave out, not an index. Worked: with two
	 * rows, maxIndex 1 gives one destination and 0 gives two. A value above the row count would
	 * make the array size negative.
	 */
	private static Destination[] commonDestination(int maxIndex, int iRange) 
	{
		// The array size and the loop bound use the same expression, so every slot is filled and
		// none is left null.
		Destination[] od = new Destination[s_requestedSegments.length-maxIndex];
		
		for (int i = 0 ; i < s_requestedSegments.length-maxIndex ; i++) 
		{
			od[i] = new Destination();
			
			Location from = new Location();
			from.setLocation(s_requestedSegments[i][0]);
			od[i].setFrom(from);
			
			Location to = new Location();
			to.setLocation(s_requestedSegments[i][1]);
			od[i].setTo(to);
			
			DateRange drEle = new DateRange();
			// Every destination gets qualifier "C" with the range passed in. Only the range value
			// differs between helpers.
			drEle.setQualifier("C");
			drEle.setValue(iRange);
			od[i].setDateRange(drEle);
			// Every destination is flagged any-time. No helper varies this, so no test covers a
			// destination without it.
			od[i].setAnyTime(true);
		}
		return od;		
	}
	
	private static Location[] getLocations() 
	{
		// Two locations per segment row, origin at even and destination at odd positions. Worked:
		// rows FRA-SYD and SYD-FRA give FRA, SYD, SYD, FRA. The full list is passed even for
		// one-way searches.
		Location[] l = new Location[s_requestedSegments.length*2];
		for (int i = 0 ; i < s_requestedSegments.length ; i++) {
			
			l[2*i] = new Location();
			l[2*i].setLocation(s_requestedSegments[i][0]);
			
			l[2*i+1] = new Location();
			l[2*i+1].setLocation(s_requestedSegments[i][1]);
		}
		
		return l;		
	}	
}
