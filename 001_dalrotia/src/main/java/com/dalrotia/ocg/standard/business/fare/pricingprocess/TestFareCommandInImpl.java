/*
 * Unit tests for FareCommandInImpl, which is built from a request DataMap and then read back
 * through its getters. Each test starts from a two-element itinerary. The elements carry carriers
 * SK and LH, and each has one ticketless segment. Tests that need more data add PRICE_BY_INPUT,
 * LIST_PRICING_OPTIONS or root-level keys to the map, and most then build a new instance over the
 * changed map before asserting. The private builders assemble the nested DataMap and DataList
 * shapes the constructor reads: an ELEMENT holding LIST_SEGMENT and VALIDATING_CARRIER for each
 * itinerary entry, and pricing option entries keyed by PRICING_OPTIONS_ID.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestFareCommandInImpl {
	
	/**
	 * Rebuilt by setUp before each test; several tests replace it after changing m_dataMap so that
	 * the new instance is constructed from the extended input.
	 */
	private FareCommandInImpl m_fareCommandInImpl;
	/**
	 * The request map handed to the constructor; tests add keys to it directly.
	 */
	private DataMap m_dataMap;
	
	/**
	 * These three corporate numbers are used only by createListCorporateNumber below.
	 */
	private static final String corp1 = "PHIL01";
	private static final String corp2 = "PHIL02";
	private static final String corp3 = "PHIL03";
	
	@Before
	public void setUp() throws Exception {
		// Outbound validating carrier SK, inbound LH, and both elements are marked ticketless.
		m_dataMap = createItinerary("SK","LH",true);
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
	}

	@Test
	public void testGetValidatingCarrier() {
		// With no root-level VALIDATING_CARRIER the expected value is the first itinerary
		// element's carrier, SK rather than LH.
		assertEquals("SK", m_fareCommandInImpl.getValidatingCarrier());
		
		// The root-level key is put into the same map without rebuilding the instance, and the
		// next assertion expects AF to take precedence over the element carriers.
		addValidatingCarrierAtRootLevel(m_dataMap,"AF");
		assertEquals("AF", m_fareCommandInImpl.getValidatingCarrier());
	}
	
	/**
	 * The setUp map has none of the option keys, so this test and the few after it pin the
	 * defaults: false for flags and null for codes.
	 */
	@Test
	public void testUseZapOff() {
		assertFalse(m_fareCommandInImpl.useZapOff());
	}

	@Test
	public void testUsePaxPricing() {
		assertFalse(m_fareCommandInImpl.usePaxPricing());
	}

	@Test
	public void testGetPseudoCityCode() {
		assertEquals(null, m_fareCommandInImpl.getPseudoCityCode());
	}

	@Test
	public void testGetTourCode() {
		assertEquals(null, m_fareCommandInImpl.getTourCode());
	}

	@Test
	public void testGetTicketDesignator() {
		assertEquals(null, m_fareCommandInImpl.getTicketDesignator());
	}

	@Test
	public void testGetZapOffBaseFare() {
		assertFalse(m_fareCommandInImpl.getZapOffBaseFare());
	}
	
	/**
	 * Builds the root request map, a LIST_ITINERARY with two elements in outbound then inbound
	 * order; istTla is applied to both elements.
	 */
	private DataMap createItinerary(String outVC,String inVC,Boolean istTla) 
	{
		DataList listItinerary = new DataList();
		
		DataMap elementOutDM = createElementDataMap(outVC, istTla);
		listItinerary.add(elementOutDM);

		DataMap elementInDM = createElementDataMap(inVC, istTla);
		listItinerary.add(elementInDM);
		
		DataMap dm = new DataMap();
		dm.put("LIST_ITINERARY", listItinerary);
		return dm;
	}

	/**
	 * Wraps one itinerary element as ELEMENT holding LIST_SEGMENT and VALIDATING_CARRIER. When
	 * isTla is true the segment list holds one segment with TICKETLESS_ACCESS true; otherwise it
	 * stays empty. isTla must not be null, since the if unboxes it.
	 */
	private DataMap createElementDataMap(String validatingCarrier, Boolean isTla) {
		DataMap dm = new DataMap();

		DataList listSegments = new DataList();
		if(isTla) {
			DataMap oneSegment = new DataMap();
			oneSegment.put("TICKETLESS_ACCESS", Boolean.TRUE);
			listSegments.add(oneSegment);
		}
		
		DataMap elementDM = new DataMap();
		elementDM.put("LIST_SEGMENT", listSegments);
		elementDM.put("VALIDATING_CARRIER", validatingCarrier);
		dm.put("ELEMENT", elementDM);
		return dm;
	}
	
	
	
	private void addValidatingCarrierAtRootLevel(DataMap dm, String validatingCarrier){
		dm.put("VALIDATING_CARRIER", validatingCarrier);
	}
	
	
	private void addInhibitServiceFee(DataMap dm, Boolean inhibitServiceFee) {
		dm.put("INHIBIT_SERVICE_FEE", inhibitServiceFee);
	}

	/**
	 * The flag is read from root-level INHIBIT_SERVICE_FEE. It is expected to be false when the
	 * key is absent and true once the key is added to the same map without rebuilding.
	 */
	public void testIsInhibitServiceFee() {
		assertFalse(m_fareCommandInImpl.isInhibitServiceFee());
		addInhibitServiceFee(m_dataMap, Boolean.TRUE);
		assertTrue(m_fareCommandInImpl.isInhibitServiceFee());
	}
	
	/**
	 * Test if the pricing options id is retrieved from the data holder correctly
	 */
	@Test
	public void testGetPricingOptionsId() {
		// the default value of pricing options id is -1
		assertEquals(-1, m_fareCommandInImpl.getPricingOptionsId());
	
		// Check if pricingOptionsId is set correctly
		m_dataMap.put("PRICE_BY_INPUT", createPriceByInputDM());
		// PRICE_BY_INPUT asks for pricing options id 2, which matches the second entry of this
		// list.
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptions());
		// Rebuilt so the constructor sees the new keys; the setUp instance was expected to give
		// -1.
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		assertEquals(2, m_fareCommandInImpl.getPricingOptionsId());
		
		assertNotNull(m_dataMap.getDataMap("PRICE_BY_INPUT").getInteger("PRICING_OPTIONS_ID"));
		// m_dataMapIn is read directly. It is expected to carry the same PRICING_OPTIONS_ID as
		// PRICE_BY_INPUT, and getPricingOptionsId is expected to return its int value, 2.
		assertNotNull(m_fareCommandInImpl.m_dataMapIn.getInteger("PRICING_OPTIONS_ID"));
		assertEquals(m_fareCommandInImpl.m_dataMapIn.getInteger("PRICING_OPTIONS_ID"), m_dataMap.getDataMap("PRICE_BY_INPUT").getInteger("PRICING_OPTIONS_ID"));
		assertEquals(m_fareCommandInImpl.m_dataMapIn.getInteger("PRICING_OPTIONS_ID").intValue(), m_fareCommandInImpl.getPricingOptionsId());
	}
	
	@Test
	public void testGetCustomerIdentifierValue() {
		// for null customer identifier
		assertNull(m_fareCommandInImpl.getCustomerIdentifierValue());
		
		// Check if Customer identifier is set correctly
		m_dataMap.put("PRICE_BY_INPUT", createPriceByInputDM());
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptions());
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		// 00000XYZCNG belongs to the list entry with id 2, the id requested in PRICE_BY_INPUT,
		// while entry 1 holds 123abc, so the expectation is that the matching entry is picked, not
		// the first.
		assertEquals("00000XYZCNG", m_fareCommandInImpl.getCustomerIdentifierValue());
	}
	
	@Test
	public void testTlaFlgihtFareCommand()
	{
		// for null customer identifier
		assertNull(m_fareCommandInImpl.getCustomerIdentifierValue());
			
		// This requests fare command 1 but adds no LIST_PRICING_OPTIONS. With the ticketless setUp
		// itinerary, getFareCommand is expected to return 0, and the instance to be neither fully
		// provider supported nor hybrid.
		m_dataMap.put("PRICE_BY_INPUT", createPriceBuInputDM(1));
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		assertEquals(false, m_fareCommandInImpl.isFullyProviderSupported());
		assertEquals(0, m_fareCommandInImpl.getFareCommand());
		assertEquals(false, m_fareCommandInImpl.isHybridCarrier());
		assertNull("In this test the force pricing type should be null", m_fareCommandInImpl.getForcePricingType());
	}
	
	@Test
	public void testHybridCarrierForceGDSFlighthtFareCommand()
	{
		// A fresh itinerary on carrier 4U with empty segment lists. The assertion below still runs
		// on the setUp instance, which is rebuilt only afterwards.
		m_dataMap = createItinerary("4U", "4U", false);
		
		// for null customer identifier
		assertNull(m_fareCommandInImpl.getCustomerIdentifierValue());
			
		m_dataMap.put("PRICE_BY_INPUT", createPriceBuInputDM(1));
		// FORCE_GDS as the hybrid option is expected to surface as the force pricing type while
		// isHybridCarrier stays false; the requested fare command 1 is kept.
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptionsWithHybridCarrierInformation("FORCE_GDS"));
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		assertEquals(true, m_fareCommandInImpl.isFullyProviderSupported());
		assertEquals(false, m_fareCommandInImpl.isHybridCarrier());
		assertEquals("FORCE_GDS", m_fareCommandInImpl.getForcePricingType());
		assertEquals(1, m_fareCommandInImpl.getFareCommand());
	}
	
	@Test
	public void testHybridCarrierFlighthtFareCommand()
	{
		m_dataMap = createItinerary("4U", "4U", false);
		
		// for null customer identifier
		assertNull(m_fareCommandInImpl.getCustomerIdentifierValue());
			
		m_dataMap.put("PRICE_BY_INPUT", createPriceBuInputDM(1));
		// HYBRID_CARRIER is the opposite case: isHybridCarrier becomes true and no force pricing
		// type is set.
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptionsWithHybridCarrierInformation("HYBRID_CARRIER"));
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		assertEquals(true, m_fareCommandInImpl.isFullyProviderSupported());
		assertEquals(true, m_fareCommandInImpl.isHybridCarrier());
		assertNull("In this test the force pricing type should be null", m_fareCommandInImpl.getForcePricingType());
		assertEquals(1, m_fareCommandInImpl.getFareCommand());
	}
	
	/**
	 * One pricing-options entry holding only HYBRID_CARRIER_OPTION, with no PRICING_OPTIONS_ID.
	 */
	private DataList createListPricingOptionsWithHybridCarrierInformation(String hybridCarrierOption)
	{
		DataList listPricingOptions = new DataList();
		
		DataMap listPricingOptionsDM = new DataMap();
		listPricingOptionsDM.put("HYBRID_CARRIER_OPTION", hybridCarrierOption);
		
		listPricingOptions.add(listPricingOptionsDM);
		
		return listPricingOptions;
		
	}

	/**
	 * Default variant with FARE_COMMAND_ID 0.
	 */
	private DataMap createPriceByInputDM() {
		return createPriceBuInputDM(0);
	}
	
	/**
	 * PRICING_OPTIONS_ID is always 2 here, so tests pair it with lists whose id-2 entry holds the
	 * data they assert on.
	 */
	private DataMap createPriceBuInputDM(int fareCommand) {
		DataMap pricingOptionsDM = new DataMap();
		pricingOptionsDM.put("FARE_COMMAND_ID", fareCommand);
		pricingOptionsDM.put("PRICING_OPTIONS_ID", 2);
		return pricingOptionsDM;
	}

	/**
	 * Create the list of pricing options Data list object
	 */
	private DataList createListPricingOptions() {
		DataList listPricingOptions = new DataList();
		
		DataMap pricingOptionsDM = new DataMap();
		pricingOptionsDM.put("PRICING_OPTIONS_ID", 1);
		pricingOptionsDM.put("CUSTOMER_IDENTIFIER", "123abc");
		listPricingOptions.add(pricingOptionsDM);
		
		DataMap pricingOptionsDM2 = new DataMap();
		pricingOptionsDM2.put("PRICING_OPTIONS_ID", 2);
		pricingOptionsDM2.put("CUSTOMER_IDENTIFIER", "00000XYZCNG");
		listPricingOptions.add(pricingOptionsDM2);
		
		return listPricingOptions;
	}
	
	@Test
	public void testGetNumberOfFarePrograms()
	{
		// Assertion for 0 (zero)
		assertEquals(0, m_fareCommandInImpl.getNumberOfFarePrograms());
		
		// Assertion for 2 (two)
		m_dataMap.put("PRICE_BY_INPUT", createPriceByInputDM());
		// The id-2 entry of this list holds two fare programs, so the expected count rises from 0
		// to 2.
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptionsWithFareProgram());
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		assertEquals(2, m_fareCommandInImpl.getNumberOfFarePrograms());
	}
	
	@Test
	public void testGetFareProgramAt()
	{
		// Assertion for 0 (zero)
		assertEquals(0, m_fareCommandInImpl.getNumberOfFarePrograms());
		
		// Assertion for 2 (two)
		m_dataMap.put("PRICE_BY_INPUT", createPriceByInputDM());
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptionsWithFareProgram());
		m_fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		assertEquals(2, m_fareCommandInImpl.getNumberOfFarePrograms());
		
		// Index 0 is expected to be the first program added, LHPAF, so list order is kept.
		DataMap fareProgram = m_fareCommandInImpl.getFareProgramAt(0);
		assertNotNull(fareProgram);
		assertEquals("LHPAF", fareProgram.getString("KEY"));
		
	}
	
	@Test
	public void testInitFarePrograms()
	{
		m_dataMap.put("LIST_PRICING_OPTIONS", createListPricingOptionsWithFareProgram());
		// initFarePrograms is called on the setUp instance directly, with the raw map and 2, the
		// PRICING_OPTIONS_ID of the entry holding LIST_FARE_PROGRAM; no PRICE_BY_INPUT is present.
		m_fareCommandInImpl.initFarePrograms(m_dataMap, 2);
		
		assertEquals(2, m_fareCommandInImpl.getNumberOfFarePrograms());
		// Index 1 gives the second program, LHPOUF.
		DataMap fareProgram = m_fareCommandInImpl.getFareProgramAt(1);
		assertNotNull(fareProgram);
		
		assertEquals("LHPOUF", fareProgram.getString("KEY"));	
	}
	
	/**
	 * Entry 1 has a customer identifier and no programs. Entry 2 has LIST_FARE_PROGRAM with keys
	 * LHPAF then LHPOUF. The method is public and static, so it can be called without an instance.
	 */
	public static DataList createListPricingOptionsWithFareProgram() 
    {
		DataList listPricingOptions = new DataList();
		
		DataMap pricingOptionsDM = new DataMap();
		pricingOptionsDM.put("PRICING_OPTIONS_ID", 1);
		pricingOptionsDM.put("CUSTOMER_IDENTIFIER", "00000XYZCNG");
		listPricingOptions.add(pricingOptionsDM);
		
		DataMap pricingOptionsDM2 = new DataMap();
		pricingOptionsDM2.put("PRICING_OPTIONS_ID", 2);
		DataMap dmFareProgram = new DataMap();
		dmFareProgram.put("KEY", "LHPAF");
		DataList dLFareProgram = new DataList();
		dLFareProgram.add(dmFareProgram);
		DataMap dmFareProgram2 = new DataMap();
		dmFareProgram2.put("KEY", "LHPOUF");
		dLFareProgram.add(dmFareProgram2);
		pricingOptionsDM2.put("LIST_FARE_PROGRAM",dLFareProgram);
		
		listPricingOptions.add(pricingOptionsDM2);
		
		return listPricingOptions;
	}
    
    /**
     * Three entries, each holding one CORPORATE_NUMBER taken from corp1, corp2 and corp3 in that
     * order.
     */
    public static DataList createListCorporateNumber()
    {
	DataList dLCorpCodes = new DataList();
	DataMap  dmCorpCode  = new DataMap();
		
	dmCorpCode.put("CORPORATE_NUMBER", corp1);
	dLCorpCodes.add(dmCorpCode);
		
	DataMap  dmCorpCode2  = new DataMap();
	dmCorpCode2.put("CORPORATE_NUMBER", corp2);
	dLCorpCodes.add(dmCorpCode2);
	
	DataMap  dmCorpCode3     = new DataMap();
	dmCorpCode3.put("CORPORATE_NUMBER", corp3);
	dLCorpCodes.add(dmCorpCode3);
			
	return dLCorpCodes;
	
    }
}
