/*
 * Exercises concrete methods of the abstract recommendation filter without a subclass, using a
 * Mockito mock that calls the real methods. The tests cover the error chosen for an empty panel by
 * bound id, the null error configuration, day counting between two calendars, and the current GMT
 * time.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Unit tests for AbstractRecommendationFilter
 * 
 */
public class TestAbstractRecommendationFilter extends ExtendedTestCase {
	private AbstractRecommendationFilter abstractRecommendationFilter;
	private Panel testPanel;

	@Override
	@Before
	public void setUp() {
		// CALLS_REAL_METHODS runs the real method bodies, but Mockito creates the object without
		// running its constructor, so fields the constructor would set stay at their defaults.
		abstractRecommendationFilter = Mockito.mock(AbstractRecommendationFilter.class, Mockito.CALLS_REAL_METHODS);
		testPanel = new Panel();
	}

	@Test
	public void testGetErrorWhenEmptyPanel() {
		// Bound ids -1, 0 and 1 each map to a different no-recommendation message, and every call
		// passes null as its first argument.
		testPanel.setBoundId(-1);
		assertEquals(FlexPricerMessages.NO_RECO_FOUND_API, abstractRecommendationFilter.getErrorWhenEmptyPanel(null,
				testPanel));
		testPanel.setBoundId(0);
		assertEquals(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API, abstractRecommendationFilter
				.getErrorWhenEmptyPanel(null, testPanel));
		testPanel.setBoundId(1);
		assertEquals(FlexPricerMessages.NO_RECO_FOUND_INBOUND_API, abstractRecommendationFilter.getErrorWhenEmptyPanel(
				null, testPanel));
	}

	@Test
	public void testErrorConfiguration() {
		assertEquals(null, abstractRecommendationFilter.getErrorConfiguration());
	}

	@Test
	public void testGetNbDaysBetweenTwoDates() {
		final int nbDays = 3;
		// Months are zero-based and the calendar is lenient, so month 12 of 2012 rolls to January
		// 2013. The first pair runs from 10 to 13 January (3 days) and the second from 10 January
		// to 10 February (31 days).
		final GregorianCalendar outboundCal1 = new GregorianCalendar(2012, 12, 10);
		final GregorianCalendar inboundCal1 = new GregorianCalendar(2012, 12, 10 + nbDays);
		final GregorianCalendar outboundCal2 = new GregorianCalendar(2012, 12, 10);
		final GregorianCalendar inboundCal2 = new GregorianCalendar(2013, 1, 10);

		final int result1 = abstractRecommendationFilter.getNbDaysBetweenTwoDates(outboundCal1, inboundCal1);
		final int result2 = abstractRecommendationFilter.getNbDaysBetweenTwoDates(outboundCal2, inboundCal2);

		assertEquals(result1, nbDays);
		assertEquals(result2, 31);
	}

	@Test
	public void testGetNowGMT() {
		final Date result = abstractRecommendationFilter.getNowGMT();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(result);

		// Only seconds and milliseconds are checked for zero, so the result is expected to be cut
		// to the whole minute.
		assertEquals(0, calendar.get(Calendar.SECOND));
		assertEquals(0, calendar.get(Calendar.MILLISECOND));
	}
}
