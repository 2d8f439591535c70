/*
 * Checks what PNRPricingResponseImpl.decodeResponse returns for three PNR pricing fixtures. setUp
 * loads all three XML files into separate responses before each test; each test then calls
 * decodeResponse with empty strings, so any difference in the result comes from the loaded data
 * alone.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestPNRPricingResponseImpl extends ExtendedTestCase {
	
	/**
	 * Built from the base fixture with no info group error; decodeResponse returns -1 for it.
	 */
	private PNRPricingResponseImpl pTest;
	private PNRPricingResponseImpl pTestInfoGroupe1;
	private PNRPricingResponseImpl pTestInfoGroupe2;
	
	public TestPNRPricingResponseImpl(String arg0) {
		super(arg0);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// One local variable is reused for all three loads, and each response is built before the
		// next read replaces it.
		DataMap m_testRootFareOutputDm = readDataMapFromXmlPackageFile("PNRPricingResponseL.xml");
		this.pTest = new PNRPricingResponseImpl(m_testRootFareOutputDm);
		m_testRootFareOutputDm = readDataMapFromXmlPackageFile("PNRPricingResponseL_InfoGroupe1.xml");
		this.pTestInfoGroupe1 = new PNRPricingResponseImpl(m_testRootFareOutputDm);
		m_testRootFareOutputDm = readDataMapFromXmlPackageFile("PNRPricingResponseL_InfoGroupe2.xml");
		this.pTestInfoGroupe2 = new PNRPricingResponseImpl(m_testRootFareOutputDm);
		super.setUp();
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test method for PNRPricingResponseImpl#decodeResponse
	 */
	public void testDecodeResponseStringNoError() {
		assertEquals(  -1 , pTest.decodeResponse("",  "", ""));
	}
	
	/**
	 * Test method for PNRPricingResponseImpl#decodeResponse
	 */
	public void testDecodeResponseStringInfoGroupError() {
		// Only the InfoGroupe1 fixture yields 2; InfoGroupe2, with the same empty arguments, gives
		// -1 like the base fixture.
		assertEquals(  2 , pTestInfoGroupe1.decodeResponse("",  "", ""));
	}
	
	/**
	 * Test method for PNRPricingResponseImpl#decodeResponse
	 */
	public void testDecodeResponseStringInfoGroup2Error() {
		assertEquals(  -1 , pTestInfoGroupe2.decodeResponse("",  "", ""));
	}
}
