/*
 * Checks CabinSwitchWarningService.checkCabinSwitch against a fare request read from
 * FareRequest.xml before each test. Each assertion passes two cabin codes and a number from 1 to
 * 3. In every case listed, the result is true exactly when the second code is "B", whatever the
 * first code or the number.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class TestCabinSwitchWarningService extends ExtendedTestCase {

	private DataMap m_fareRequest;

	public TestCabinSwitchWarningService(String arg0) {
		super(arg0);
	}

	@Override
	protected void setUp() throws IOException, TransformationException {
		m_fareRequest = readDataMapFromXmlPackageFile("FareRequest.xml");
	}

	public void testCheckCabinSwitch() {
		CabinSwitchWarningService cabinSwitch = new CabinSwitchWarningService(
				m_fareRequest);

		assertTrue(!cabinSwitch.checkCabinSwitch("M", "E", 1));
		assertTrue(!cabinSwitch.checkCabinSwitch("B", "E", 1));
		assertTrue(!cabinSwitch.checkCabinSwitch("S", "E", 1));
		assertTrue(cabinSwitch.checkCabinSwitch("M", "B", 1));
		// Equal codes do not rule out a true result: ("B", "B", 1) is expected true, while ("E",
		// "E", 2) and ("R", "R", 2) are expected false.
		assertTrue(cabinSwitch.checkCabinSwitch("B", "B", 1));
		assertTrue(!cabinSwitch.checkCabinSwitch("S", "R", 1));

		assertTrue(!cabinSwitch.checkCabinSwitch("X", "E", 2));
		assertTrue(!cabinSwitch.checkCabinSwitch("K", "R", 2));
		assertTrue(!cabinSwitch.checkCabinSwitch("R", "R", 2));
		assertTrue(!cabinSwitch.checkCabinSwitch("E", "R", 2));
		assertTrue(cabinSwitch.checkCabinSwitch("X", "B", 2));
		assertTrue(cabinSwitch.checkCabinSwitch("K", "B", 2));
		assertTrue(!cabinSwitch.checkCabinSwitch("R", "E", 2));
		assertTrue(!cabinSwitch.checkCabinSwitch("E", "E", 2));

		assertTrue(!cabinSwitch.checkCabinSwitch("X", "E", 3));
		assertTrue(!cabinSwitch.checkCabinSwitch("E", "R", 3));
		assertTrue(!cabinSwitch.checkCabinSwitch("Q", "R", 3));
		assertTrue(cabinSwitch.checkCabinSwitch("X", "B", 3));
		assertTrue(!cabinSwitch.checkCabinSwitch("E", "E", 3));
		assertTrue(!cabinSwitch.checkCabinSwitch("Q", "E", 3));
	}
}
