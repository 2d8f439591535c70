/*
 * Tests FareDatabaseHandler's static helpers and the fare-type mapping of
 * FareDatabaseHandlerService. setUp fills m_airlines before each test, and the comma-list test
 * depends on that insertion order to check character positions. The other two tests call the
 * handler or the service directly with fixed inputs and compare the returned numbers.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.jcp.business.util.FareDatabaseHandlerService;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Unit Test for FareDatabaseHandler
 * 
 * 
 */
@SuppressWarnings("all")
public class TestFareDatabaseHandler extends ExtendedTestCase {

	/**
	 * m_airlines (Set <String>)
	 */
	Set<String> m_airlines = new LinkedHashSet<String>();

	/**
	 * Declared final, so subclasses cannot replace this fixture.
	 */
	@Override
	protected final void setUp() throws Exception {

		super.setUp();

		// The set holds four two-letter codes; LinkedHashSet keeps them in insertion order.
		m_airlines.add("AF");
		m_airlines.add("IB");
		m_airlines.add("LH");
		m_airlines.add("QF");
	}

	/**
	 * Test method for
	 * com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler.getCommaSeparatedParamList(Iterator)
	 */
	@Test
	public void testGetCommaSeparatedParamList() {

		// With AF, IB, LH, QF in that order and a comma right after each code, AF sits at 0-1, a
		// comma at 2, IB at 3-4, a comma at 5 and LH at 6-7, so index 8 is the comma after LH; a
		// space after any comma would shift these positions.
		String commaSeparatedList = FareDatabaseHandler.getCommaSeparatedParamList(m_airlines.iterator());
		assertEquals(',', commaSeparatedList.charAt(2));
		assertEquals("LH", commaSeparatedList.substring(6, 8));
		assertEquals(',', commaSeparatedList.charAt(8));
	}

	/**
	 * Test getting day of week resource number on FareDatabaseHandler
	 */
	@Test
	public void testGetDayOfWeekResourceNumber() {
		
		// Only two days are checked: MONDAY must give 1 and FRIDAY must give 5.
		assertEquals(1, FareDatabaseHandler.getDayOfWeekResourceNumber(DayOfWeekEnum.MONDAY));		
		assertEquals(5, FareDatabaseHandler.getDayOfWeekResourceNumber(DayOfWeekEnum.FRIDAY));
	}

	/**
	 * assess  fareType mapping Resource
	 */
	@Test
	public void testGetFareTypeResourceId() {
		
		FareDatabaseHandlerService service = new FareDatabaseHandlerService();
		// Several codes share one id, for example RC, RB, RZ and TC all give 5304; null must give
		// -1, while the unmapped code "N/A" must give Resources.NOT_AVAILABLE instead.
		assertEquals(5301,service.getFareTypeResourceId("RP"));
		assertEquals(-1,service.getFareTypeResourceId(null));
		assertEquals(5302,service.getFareTypeResourceId("RN"));
		assertEquals(5303,service.getFareTypeResourceId("RV"));
		assertEquals(5304,service.getFareTypeResourceId("RC"));
		assertEquals(5304,service.getFareTypeResourceId("RB"));
		assertEquals(5304,service.getFareTypeResourceId("RZ"));
		assertEquals(5304,service.getFareTypeResourceId("TC"));
		assertEquals(5305,service.getFareTypeResourceId("DF"));
		assertEquals(5305,service.getFareTypeResourceId("RU"));
		assertEquals(5305,service.getFareTypeResourceId("RD"));
		assertEquals(5306,service.getFareTypeResourceId("RX"));
		assertEquals(5306,service.getFareTypeResourceId("RW"));
		assertEquals(5302,service.getFareTypeResourceId("RA"));
		assertEquals(5302,service.getFareTypeResourceId("RR"));
		assertEquals(5307,service.getFareTypeResourceId("W"));		
		assertEquals(Resources.NOT_AVAILABLE.intValue(),service.getFareTypeResourceId("N/A"));
	}
}
