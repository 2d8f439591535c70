/*
 * Tests ObtainLargestWeightCommand: for the rows of a Result, processAsString is expected to
 * return the data values of every row tied at the largest weight, in row order.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.util.ArrayList;
import java.util.HashMap;

public class TestObtainLargestWeightCommand extends ExtendedTestCase {
	private static final String AUDOM = "AUDOM";
	private static final String AUDOM2 = "AUDOM2";
	private static final String AUBUS = "AUBUS";
	private static final String AUFIRST = "AUFIRST";
	/**
	 * Column numbers count from one: 1 selects the code at array index 0 and 4 the Integer weight
	 * at index 3.
	 */
	private static final int DATA_COLUMN = 1;
	private static final int WEIGHT_COLUMN = 4;

	public TestObtainLargestWeightCommand(String name) {
		super(name);
	}
	
	public void testProcessAsString() throws Exception {
		Result result = createRows();
		String[] largestStrings = new ObtainLargestWeightCommand(DATA_COLUMN,WEIGHT_COLUMN).processAsString(result);
		assertEquals(2,largestStrings.length);
		assertEquals(AUDOM, largestStrings[0]);
		assertEquals(AUDOM2, largestStrings[1]);
	}
	
	/**
	 * Two rows share the top weight of 2000 and two have 1000, so only AUDOM and AUDOM2 should be
	 * returned.
	 */
	private Result createRows() {
		ArrayList resultList = new ArrayList();
		resultList.add(new Object[] {AUDOM, "SYD", "MEL", new Integer(2000)});
		resultList.add(new Object[] {AUDOM2, "ADL", "BEN", new Integer(2000)});
		resultList.add(new Object[] {AUBUS, "SYD", "LHR", new Integer(1000)});
		resultList.add(new Object[] {AUFIRST, "SYD", "NCE", new Integer(1000)});
		return new Result(resultList, new HashMap(), new int[]{0, 0, 0, 0}, new int[0], new int[0]);
	}
}
