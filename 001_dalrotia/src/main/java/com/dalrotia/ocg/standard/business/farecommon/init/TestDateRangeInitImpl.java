/*
 * Checks that DateRangeInitImpl copies VALUE, OFFSET and QUALIFIER from a map into a DateRange,
 * parsing the numeric text. It also checks that absent numeric keys leave those fields at 0.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestDateRangeInitImpl extends ExtendedTestCase {

	public TestDateRangeInitImpl(String testname) {
		super(testname);
	}
	
	public void testInitWithAllDefined() throws Exception {
		DataMap inputDM = new DataMap();
		inputDM.put("VALUE", "7");
		inputDM.put("OFFSET", "4");
		inputDM.put("QUALIFIER", "C");
		
		DateRange dateRange = new DateRange();
		DateRangeInitImpl dateRangeInitImpl = new DateRangeInitImpl(inputDM);
		// The fare context is null, so these tests pass only if this init path never uses it.
		dateRangeInitImpl.init(null, dateRange);
		
		assertEquals(7, dateRange.getValue());
		assertEquals(4, dateRange.getOffset());
		assertEquals("C", dateRange.getQualifier());
	}
	
	public void testInitWithSomeUndefined() throws Exception {
		DataMap inputDM = new DataMap();
		inputDM.put("QUALIFIER", "C");
		
		DateRange dateRange = new DateRange();
		DateRangeInitImpl dateRangeInitImpl = new DateRangeInitImpl(inputDM);
		dateRangeInitImpl.init(null, dateRange);
		
		// Only QUALIFIER was supplied, so value and offset are expected to keep their default of
		// 0.
		assertEquals(0, dateRange.getValue());
		assertEquals(0, dateRange.getOffset());
		assertEquals("C", dateRange.getQualifier());
	}
}
