/*
 * Tests FareCommandsAndOptionsByInput by feeding a mock fare command input through solve and
 * comparing the cryptic command string it builds. The mock contexts, m_fareCommandIn,
 * m_discountPaxSolver, init and createMockTravellerGroup are inherited from
 * FareCommandsAndOptionsCommonTest. Each test sets options on the input, calls solve with the mock
 * fare context, then assigns the shared discount passenger solver before asking for the string,
 * keeping the order solve, assign, read.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFareCommandsAndOptionsByInput extends FareCommandsAndOptionsCommonTest {

	
	protected FareCommandsAndOptionsByInput m_fareCommandsAndOptions;
	
	/**
	 * Settings and site configuration are prepared first. Then the object under test and the mock
	 * input are created, and init is given a group with the single traveller type ADT. The site
	 * context is attached to the fare context last, before any test calls solve.
	 */
	@Before
	public void setUp()
	{
		m_mockFareContext = new MockFareContext();
		m_mockFareContext.setSettings(new Settings());
		m_mockSiteContext = new MockSiteContext("XDEFXDEF","JP");
		FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_mockSiteContext);
		
		m_fareCommandsAndOptions = new FareCommandsAndOptionsByInput();
		m_fareCommandIn = new MockFareCommandInput();
		init(createMockTravellerGroup(new String[]{ "ADT"}));
		m_mockFareContext.setSiteContext(m_mockSiteContext);
	}
	
	
	@Test
	public void testFareConversionOverride() throws FareTechnicalException, FareFunctionalException
	{
		m_fareCommandIn.setFareCommand(2);
		String testCurrency = "USD";
		m_fareCommandIn.setFareConversion(testCurrency);
		m_fareCommandIn.setPriceByInput(true);
		m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false,false);
		// Assigned after solve, so whatever solve left in the field is replaced by the common
		// test's solver before the string is built.
		m_fareCommandsAndOptions.m_discountPaxSolver = m_discountPaxSolver;
		String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
		// The requested conversion currency is expected as an FC- option after the base command,
		// and getFareConversionCurrency is expected to return it unchanged.
		Assert.assertEquals("FXP/R,FC-USD",commandString);
		Assert.assertEquals("The CUC was different from expected",m_fareCommandsAndOptions.getFareConversionCurrency(),testCurrency);
	}

	@Test
	public void testFareSelectionOverride() throws FareTechnicalException, FareFunctionalException
	{
		m_fareCommandIn.setFareCommand(2);
		String testCurrency = "USD";
		m_fareCommandIn.setFareSelection(testCurrency);
		m_fareCommandIn.setPriceByInput(true);
		m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false,false);
		m_fareCommandsAndOptions.m_discountPaxSolver = m_discountPaxSolver;
		String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
		// Same shape as the conversion case, with the currency in an FS- option instead.
		Assert.assertEquals("FXP/R,FS-USD",commandString);
		Assert.assertEquals("The CUS was different from expected",m_fareCommandsAndOptions.getFareSelectionCurrency(),testCurrency);
	}
	
	@Test
	public void testCorporateNumbersInCommand() throws FareTechnicalException, FareFunctionalException
	{
		m_fareCommandIn.setFareCommand(2);
		m_fareCommandIn.setTypeOfCorpoFare(2);
		m_fareCommandIn.addCorporateNumber("123456");
		m_fareCommandIn.addCorporateNumber("987654");
		m_fareCommandIn.setForcePTC(true);
		m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false,false);
		m_fareCommandsAndOptions.m_discountPaxSolver = m_discountPaxSolver;
		String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
		// The corporate numbers are expected in insertion order, joined by a hyphen after U,
		// followed by the option added by setForcePTC.
		Assert.assertEquals("FXP/R,U123456-987654,*PTC",commandString);
	}
	
	@Test
	public void testNoExpandedParamsIfFareClass() throws FareTechnicalException, FareFunctionalException
	{
		m_fareCommandIn.setFareCommand(0);
		m_fareCommandIn.addExpandedParameter(1);
		m_fareCommandIn.addExpandedParameter(3);
		DataList classList = new DataList();
		DataMap fareClass1 = new DataMap();
		fareClass1.put("SEGMENT_ID",1);
		fareClass1.put("FARE_BREAK_POINT",true);
		fareClass1.put("FARE_CLASS","AFFFR");
		classList.add(0,fareClass1);
		DataMap fareClass2 = new DataMap();
		fareClass2.put("SEGMENT_ID",2);
		fareClass2.put("FARE_BREAK_POINT",true);
		fareClass2.put("FARE_CLASS","RAR0FR9");
		classList.add(1,fareClass2);
		// Two fare class entries, both fare break points, for segments 1 and 2; the list is set
		// before solve.
		m_fareCommandsAndOptions.setListFareClass(classList);
		m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false, false);
		m_fareCommandsAndOptions.m_discountPaxSolver = m_discountPaxSolver;
		String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
		// With fare classes present, the expanded parameters 1 and 3 are expected to be dropped,
		// leaving the bare command.
		Assert.assertEquals("FXX",commandString);
	}
	@Test
	public void testExpandedParamsIfNoFareClass() throws FareTechnicalException, FareFunctionalException
	{
		m_fareCommandIn.setFareCommand(0);
		m_fareCommandIn.addExpandedParameter(1);
		m_fareCommandIn.addExpandedParameter(3);
		m_fareCommandsAndOptions.setListFareClass(null);
		m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false, false);
		m_fareCommandsAndOptions.m_discountPaxSolver = m_discountPaxSolver;
		String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
		// With no fare class list, the same parameters are expected to appear as two trailing
		// options.
		Assert.assertEquals("FXX/R,*FL,*TF",commandString);
	}
	
}
