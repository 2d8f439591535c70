/*
 * Tests how StandardFlowEntityBuilder.buildPanels turns the Search grouping flags and destinations
 * into panels. The builder is wired to a mock context and a MockQueries. After each call, the test
 * checks that the number of panels registered in the queries matches the number held by the
 * FareShopper, and that every panel has the expected type. The four route pairs in
 * s_requestedSegments feed both the destinations and the locations. Calendar grouping with dated
 * destinations must give one panel per pair (4, type 2). Undated destinations must give a single
 * type 1 panel. Grouping turned off must give a single type 2 panel.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.MockQueries;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestStandardFlowEntityBuilder {

	/**
	 * The number of pairs (4) sets the size of the destination and location arrays and the panel
	 * count expected in the all-calendars test.
	 */
	private static String[][] s_requestedSegments = { { "MEL", "SYD" }, { "MEL", "ADL" }, { "ADL", "SYD" }, { "SYD", "ADL" } };

	private FlexPricerContext m_flexPricerContext = null;
	private StandardFlowEntityBuilder m_standardFlowBuilder = null;
	private MockQueries m_queries = null;
	private FareShopper m_fareShopper = null;

	@Before
	public void setUp() throws Exception {
		m_flexPricerContext = new MockFlexPricerContext("QFD","GB");
		m_queries = new MockQueries(m_flexPricerContext);
		m_fareShopper = new FareShopper();
		m_standardFlowBuilder = new StandardFlowEntityBuilder(m_flexPricerContext, m_queries);

	}

	@Test
	public void testBuildPanelsAllCalendars() throws Exception {

		// The final argument is passed as null in every test.
		m_standardFlowBuilder.buildPanels(m_fareShopper, getSearchAllCalendarsSingleUpsell(), getDestinationsMultipleCalendars(), getLocations(), null);

		Assert.assertEquals(m_queries.getNumberOfRegistredPanels(), s_requestedSegments.length);
		Assert.assertEquals(m_fareShopper.getNumberOfPanels(), s_requestedSegments.length);

		Queries.PanelIterator iterator = m_queries.panelIterator();
		// Every panel registered in the queries must have type 2, and the FareShopper's own panels
		// are then checked the same way.
		while (iterator.hasNext())
			Assert.assertEquals(iterator.next().getType(), 2L);

		FareShopper.PanelIterator iterator1 = m_fareShopper.iterator();
		while (iterator1.hasNext())
			Assert.assertEquals(iterator1.next().getType(), 2L);
	}

	@Test
	public void testBuildPanelsSingleUpsell() throws Exception {

		// Same search as the all-calendars test, but the destinations carry no date range, so the
		// outcome is one panel of type 1 instead of four of type 2.
		m_standardFlowBuilder.buildPanels(m_fareShopper, getSearchAllCalendarsSingleUpsell(), getDestinationsMultipleUpsells(), getLocations(), null);

		Assert.assertEquals(m_queries.getNumberOfRegistredPanels(), 1L);
		Assert.assertEquals(m_fareShopper.getNumberOfPanels(), 1L);

		Queries.PanelIterator iterator = m_queries.panelIterator();
		while (iterator.hasNext())
			Assert.assertEquals(iterator.next().getType(), 1L);

		FareShopper.PanelIterator iterator1 = m_fareShopper.iterator();
		while (iterator1.hasNext())
			Assert.assertEquals(iterator1.next().getType(), 1L);
	}

	@Test
	public void testBuildPanelsSingleCalendar() throws Exception {

		// Dated destinations with calendar grouping off must collapse to one panel, which still
		// has type 2.
		m_standardFlowBuilder.buildPanels(m_fareShopper, getSearchSingleCalendarSingleUpsell(), getDestinationsMultipleCalendars(), getLocations(), null);

		Assert.assertEquals(m_queries.getNumberOfRegistredPanels(), 1L);
		Assert.assertEquals(m_fareShopper.getNumberOfPanels(), 1L);

		Queries.PanelIterator iterator = m_queries.panelIterator();
		while (iterator.hasNext())
			Assert.assertEquals(iterator.next().getType(), 2L);

		FareShopper.PanelIterator iterator1 = m_fareShopper.iterator();
		while (iterator1.hasNext())
			Assert.assertEquals(iterator1.next().getType(), 2L);
	}

	private static Search getSearchAllCalendarsSingleUpsell() {
		Search search = new Search();

		// Both search builders set the same trip, pricing and display codes. They differ only in
		// the group-calendar flag, which isolates that flag's effect.
		search.setTripType("M");
		search.setPricingType("C");
		search.setDisplayType("1");

		search.setGroupCalendarPanels(true);
		search.setGroupUpsellPanels(false);

		return search;
	}

	private static Search getSearchSingleCalendarSingleUpsell() {
		Search search = new Search();

		search.setTripType("M");
		search.setPricingType("C");
		search.setDisplayType("1");

		search.setGroupCalendarPanels(false);
		search.setGroupUpsellPanels(false);

		return search;
	}

	private static Destination[] getDestinationsMultipleCalendars() {
		Destination[] destinations = new Destination[s_requestedSegments.length];

		for (int destIdx = 0; destIdx < s_requestedSegments.length; ++destIdx) {
			destinations[destIdx] = new Destination();

			Location from = new Location();
			from.setLocation(s_requestedSegments[destIdx][0]);
			destinations[destIdx].setFrom(from);

			Location to = new Location();
			to.setLocation(s_requestedSegments[destIdx][1]);
			destinations[destIdx].setTo(to);

			// Only the calendar destinations get this date range. Its presence is the one
			// difference from getDestinationsMultipleUpsells.
			DateRange dateRange = new DateRange();
			dateRange.setQualifier("C");
			dateRange.setValue(3);
			destinations[destIdx].setDateRange(dateRange);

			destinations[destIdx].setAnyTime(true);
		}

		return destinations;
	}

	private static Destination[] getDestinationsMultipleUpsells() {
		Destination[] destinations = new Destination[s_requestedSegments.length];

		for (int destIdx = 0; destIdx < s_requestedSegments.length; ++destIdx) {
			destinations[destIdx] = new Destination();

			Location from = new Location();
			from.setLocation(s_requestedSegments[destIdx][0]);
			destinations[destIdx].setFrom(from);

			Location to = new Location();
			to.setLocation(s_requestedSegments[destIdx][1]);
			destinations[destIdx].setTo(to);

			destinations[destIdx].setAnyTime(true);
		}

		return destinations;
	}

	private static Location[] getLocations() {
		// Two slots per pair: the origin goes to 2i and the destination to 2i+1, so index 0 is
		// MEL, 1 is SYD, 2 is MEL and 3 is ADL.
		Location[] locations = new Location[s_requestedSegments.length * 2];

		for (int locIdx = 0; locIdx < s_requestedSegments.length; ++locIdx) {
			locations[2 * locIdx] = new Location();
			locations[2 * locIdx].setLocation(s_requestedSegments[locIdx][0]);

			locations[2 * locIdx + 1] = new Location();
			locations[2 * locIdx + 1].setLocation(s_requestedSegments[locIdx][1]);
		}

		return locations;
	}
}
