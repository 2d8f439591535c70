package com.dalrotia.ocg.standard.access.powered.fare.starpricer;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Tests FareType Uni Fare, Common Fare and Corporate Fare for API  MasterPricerExpert (call to StarPricer.)
 * 
 */
public class TestStarPricerUnifarePublicfareCorporateFare extends StarPricerCommon {

	/**
	 * Constructor
	 */
	public TestStarPricerUnifarePublicfareCorporateFare() throws Exception {
		// The backend identifier and office id are passed unchanged to APIv2TestCase.
		super("APIv2_OCG_PROD", "mucww28aa");
	}
	
	/**
	 * Test if you receive only "Common Fares (priceType=RP)"  when querying for pricing for one way travel
	 */
	public void testOneWayPublicFares () throws Exception {
		
		DataMap resultRP = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_RP_fares.xml");
		assertTrue("Every recommendation should be a 'Public fare' (priceType=RP).", checkFareType("RP", resultRP));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	/**
	 * Test if you receive only "Uni Fares (priceType=RV)" when querying for pricing for one way travel
	 */
	public void testOneWayUniFares () throws Exception {
		
		DataMap resultRU = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_RU_fares.xml");
		// The request file is named RU, but each groupOfFares entry must carry fare type RV.
		assertTrue("Every recommendation should be a 'Uni fare' (priceType=RV).", checkFareType("RV", resultRU));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	/**
	 * Test of unifare prices versus common fare prices versus both
	 */
	public void testOneWayUnifareVSPublishedFareVSBoth () throws Exception {
		
		// These are three separate requests. The combined one must return the cheaper lowest fare
		// of the first two, for example RU 180 and RP 200 means RP+RU must give 180.
		DataMap resultRU = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_RU_fares.xml");
		DataMap resultRP = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_RP_fares.xml");
		DataMap resultRPRU = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_RP_RU_fares.xml");
		
		// If RU vs RP vs (RU+RP): the min of RU and RP = RU+RP result 
		assertTrue( 
				getLowestFare(resultRU)	<= getLowestFare(resultRP)?
				getLowestFare(resultRU)	== getLowestFare(resultRPRU):
				getLowestFare(resultRP)	== getLowestFare(resultRPRU));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	/**
	 * Test if you receive only "corporate fare (priceType=RX)" when querying for pricing for one way travel with a corporate id
	 */
	public void testCorporateFares () throws Exception {
		
		DataMap resultCO = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_CORPORATE_fares.xml");
		// Each fare detail must have type RX or carry corporate id 015953. The check reads
		// fareDetails, not groupOfFares.
		assertTrue("Every recommendation should be a 'Corporate fare' (priceType=RX).", checkFareType("RX", resultCO, "015953"));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
}
