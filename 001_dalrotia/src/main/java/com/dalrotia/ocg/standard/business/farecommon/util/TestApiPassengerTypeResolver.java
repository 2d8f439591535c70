/*
 * Exercises the static passenger-type helpers of ApiPassengerTypeResolver against a mock site
 * context loaded with a fixed table of nine traveller type codes. setUp builds that context and
 * its table. The context-taking tests (default code, infant, infant with or without seat, adult or
 * senior) all pass the same m_siteContext field, so their expected results depend on the table
 * rows. getPaxTypeWithNNifNumber, getFareDrivenDiscountedPaxType and
 * getSpecificPaxTypeCodeFareDriven are called with a code alone, so their expectations depend only
 * on the string given. Each test is a list of input and expected-output pairs.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestApiPassengerTypeResolver extends ExtendedTestCase {
	/**
	 * Holds the mock context built in setUp; it is null until then, so the context-based tests
	 * rely on setUp having run first.
	 */
	private MockSiteContext m_siteContext = null;

	public TestApiPassengerTypeResolver(String name) {
		super(name);
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		
		// A new context is created each time setUp runs, so rows registered by one run do not
		// build up on an earlier one.
		m_siteContext = new MockSiteContext("FLAGFLAG", "GB");
		// Each row has seven columns: the first is the traveller code and the last is the code the
		// defaulting tests expect back. For example, AST maps to ADT and ITS maps to INS, which
		// matches the assertions in testGetDefaultPaxTypeCode.
		String [][] regDiscArray = {
				{"ADT", "Adult",                            "N", null, "Y", "N", "ADT"},
				{"AST", "Airline Staff Standby",            "N", null, "Y", "N", "ADT"},
				{"CHD", "Child",                            "N", null, "Y", "N", "CHD"},
				{"CNN", "Accompanied Child",                "N", null, "Y", "N", "CHD"},
				{"INF", "Infant without a Seat",            "N", null, "Y", "N", "INF"},
				{"INS", "Infant with a Seat",               "N", null, "Y", "N", "INS"},
				{"ITS", "Inclusive Tour Infant with a Seat","N", null, "Y", "N", "INS"},
				{"YCD", "Senior Citizen",                   "N", null, "Y", "N", "YCD"},
				{"YCB", "Senior Citizen Standby",           "N", null, "Y", "N", "YCD"},
		};
		// Registers the nine rows under this stored-procedure name, so every resolver call given
		// m_siteContext sees exactly these rows.
		m_siteContext.putDoubleStoreProcFromArray("NO_SL_TRAVELLER_TYPE_LIST", regDiscArray);		
	}

	public void testGetDefaultPaxTypeCode() {
		assertEquals("Test with ADT", "ADT", ApiPassengerTypeResolver.getDefaultPaxTypeCode("ADT", m_siteContext)); 
		assertEquals("Test with AST", "ADT", ApiPassengerTypeResolver.getDefaultPaxTypeCode("AST", m_siteContext)); 
		// C08 has no row in the table, yet CHD is expected, so this assertion pins the result for
		// a child code that is absent from the list.
		assertEquals("Test with C08", "CHD", ApiPassengerTypeResolver.getDefaultPaxTypeCode("C08", m_siteContext)); 
		assertEquals("Test with ITS", "INS", ApiPassengerTypeResolver.getDefaultPaxTypeCode("ITS", m_siteContext)); 
		assertEquals("Test with INF", "INF", ApiPassengerTypeResolver.getDefaultPaxTypeCode("INF", m_siteContext)); 
		// XXX has no row, and the expected ADT shows that an unknown code falls back to the adult
		// type rather than raising an error.
		assertEquals("Test with invalid code XXX", "ADT", ApiPassengerTypeResolver.getDefaultPaxTypeCode("XXX", m_siteContext)); 
	}
		
	/**
	 * Uses the same inputs as testGetDefaultPaxTypeCode minus the unknown code, so only codes with
	 * a known mapping are checked.
	 */
	public void testGetDefaultPaxTypeCodeNoDefaulting() {
		assertEquals("Test with ADT", "ADT", ApiPassengerTypeResolver.getDefaultPaxTypeCode("ADT", m_siteContext)); 
		assertEquals("Test with AST", "ADT", ApiPassengerTypeResolver.getDefaultPaxTypeCode("AST", m_siteContext)); 
		assertEquals("Test with C08", "CHD", ApiPassengerTypeResolver.getDefaultPaxTypeCode("C08", m_siteContext)); 
		assertEquals("Test with ITS", "INS", ApiPassengerTypeResolver.getDefaultPaxTypeCode("ITS", m_siteContext)); 
		assertEquals("Test with INF", "INF", ApiPassengerTypeResolver.getDefaultPaxTypeCode("INF", m_siteContext));
	}

	/**
	 * ITS counts as an infant even though it differs from both INF and INS; its table row points
	 * at INS.
	 */
	public void testIsInfant() {
		assertTrue("Test with INF", ApiPassengerTypeResolver.isInfant("INF", m_siteContext)); 
		assertTrue("Test with INS", ApiPassengerTypeResolver.isInfant("INS", m_siteContext)); 
		assertTrue("Test with ITS", ApiPassengerTypeResolver.isInfant("ITS", m_siteContext)); 
		assertFalse("Test with ADT", ApiPassengerTypeResolver.isInfant("ADT", m_siteContext)); 
		assertFalse("Test with CHD", ApiPassengerTypeResolver.isInfant("CHD", m_siteContext)); 
	}

	/**
	 * Only INF passes; the with-seat codes INS and ITS are expected to give false.
	 */
	public void testIsInfantWithoutSeat() {
		assertTrue("Test with INF", ApiPassengerTypeResolver.isInfantWithoutSeat("INF", m_siteContext)); 
		assertFalse("Test with INS", ApiPassengerTypeResolver.isInfantWithoutSeat("INS", m_siteContext)); 
		assertFalse("Test with ITS", ApiPassengerTypeResolver.isInfantWithoutSeat("ITS", m_siteContext)); 
		assertFalse("Test with ADT", ApiPassengerTypeResolver.isInfantWithoutSeat("ADT", m_siteContext)); 
		assertFalse("Test with CHD", ApiPassengerTypeResolver.isInfantWithoutSeat("CHD", m_siteContext)); 
	}

	public void testIsInfantWithSeat() {
		assertFalse("Test with INF", ApiPassengerTypeResolver.isInfantWithSeat("INF", m_siteContext)); 
		assertTrue("Test with INS", ApiPassengerTypeResolver.isInfantWithSeat("INS", m_siteContext)); 
		assertTrue("Test with ITS", ApiPassengerTypeResolver.isInfantWithSeat("ITS", m_siteContext)); 
		assertFalse("Test with ADT", ApiPassengerTypeResolver.isInfantWithSeat("ADT", m_siteContext)); 
		assertFalse("Test with CHD", ApiPassengerTypeResolver.isInfantWithSeat("CHD", m_siteContext)); 
	}

	/**
	 * Child and infant codes all give false. YCB gives true even though its own code is not YCD,
	 * because its row maps it to YCD.
	 */
	public void testIsAdultOrSenior() {
		assertFalse("Test with INF", ApiPassengerTypeResolver.isAdultOrSenior("INF", m_siteContext)); 
		assertFalse("Test with INS", ApiPassengerTypeResolver.isAdultOrSenior("INS", m_siteContext)); 
		assertFalse("Test with ITS", ApiPassengerTypeResolver.isAdultOrSenior("ITS", m_siteContext)); 
		assertFalse("Test with CHD", ApiPassengerTypeResolver.isAdultOrSenior("CHD", m_siteContext));
		
		assertTrue("Test with ADT", ApiPassengerTypeResolver.isAdultOrSenior("ADT", m_siteContext));
		assertTrue("Test with AST", ApiPassengerTypeResolver.isAdultOrSenior("AST", m_siteContext));
		assertTrue("Test with YCD", ApiPassengerTypeResolver.isAdultOrSenior("YCD", m_siteContext));
		assertTrue("Test with YCB", ApiPassengerTypeResolver.isAdultOrSenior("YCB", m_siteContext));
	}
	
	//---------------------------------------------------------------	
	public void testGetPaxTypeWithNNifNumber() {
		// A C followed by two digits collapses to CNN, and CNN stays CNN; this helper takes no
		// site context.
		assertEquals("Testing C12", "CNN", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("C12"));	//Child with 12 years old
		assertEquals("Testing C03", "CNN", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("C03"));	//Child with 3 years old
		assertEquals("Testing CNN", "CNN", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("CNN"));	//Accompanying child
		
		assertEquals("Testing ADT", "ADT", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("ADT"));	//Adult	
		// XX2, ZZ and 12C all come back unchanged, so a trailing or leading digit by itself does
		// not trigger the rewrite.
		assertEquals("Testing XX2", "XX2", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("XX2"));	//Pax type with nif number
		
		assertEquals("Testing ZZ", "ZZ", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("ZZ"));
		
		assertEquals("Testing 12C", "12C", ApiPassengerTypeResolver.getPaxTypeWithNNifNumber("12C"));
	}
	
	//---------------------------------------------------------------
	public void testGetFareDrivenDiscountedPaxType() 
	{
		// A two-letter prefix followed by one or two digits is cut down to the prefix: CD10 and
		// CD3 both give CD.
		assertEquals("Testing CD10", "CD", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("CD10"));	//Discounted pax-type code with nif
		assertEquals("Testing CD3", "CD", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("CD3"));		//Discounted pax-type code with nif
		
		// C03 is kept whole, unlike CD3, so a single letter followed by digits is not cut here.
		assertEquals("Testing C03", "C03", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("C03"));		//Child with 3 years old
		
		assertEquals("Testing TN11", "TN", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("TN11"));	//Teen with nif
		assertEquals("Testing TN4", "TN", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("TN4"));		//Teen with nif
		
		// CHD is expected to shorten to CH, while CNN, ADT and XX2 stay as they are.
		assertEquals("Testing CHD", "CH", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("CHD"));		//Child
		assertEquals("Testing CNN", "CNN", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("CNN"));		//Accompanied child
		
		assertEquals("Testing ADT", "ADT", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("ADT"));		//ADT
		assertEquals("Testing XX2", "XX2", ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType("XX2"));
	}
	
	//---------------------------------------------------------------
	public void testGetSpecificPaxTypeCodeFareDriven() 
	{
		// CDT is expected to come back unchanged.
		assertEquals("Testing CDT", "CDT", ApiPassengerTypeResolver.getSpecificPaxTypeCodeFareDriven("CDT"));
	}
}
