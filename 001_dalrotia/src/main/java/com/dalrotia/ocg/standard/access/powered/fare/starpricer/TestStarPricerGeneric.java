package com.dalrotia.ocg.standard.access.powered.fare.starpricer;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Generic tests for API MasterPricerExpert (call to StarPricer)
 * 
 */
public class TestStarPricerGeneric extends StarPricerCommon {

	/**
	 * Constructor
	 */
	public TestStarPricerGeneric() throws Exception {
		// The backend identifier and office id are passed unchanged to APIv2TestCase. Every test
		// in this class uses them.
		super("APIv2_OCG_PROD", "mucww28aa");
	}

	/**
	 * Test if you receive only fares of type RP 
	 * when querying for pricing in an interline context
	 */
	public void testComplexPublicFares () throws Exception {
		
		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_NCE-PAR-LON_1ADT_Complex_RP_fares.xml");

		// An empty reply also fails here, because checkFareType returns false when there is no
		// recommendation.
		assertTrue("Every recommendation should be a 'Uni fare' (FareType=RP).", checkFareType("RP", result));

		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	/**
	 * Simple test for a round trip 9ADT 9INFRT
	 */
	public void testRoundTrip9ADT9INFRT () throws Exception {
		
		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_9ADT_9INF_RT.xml");
		
		// The backend's error description is the assertion message, so a failure shows the reason
		// the reply gave.
		assertTrue(result.getStringByXPath("/PoweredLowestFareMPE_SearchReply/errorMessage/errorMessageDetail/description"), !isError(result));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	/**
	 * Test for a one way request. 
	 * We want to return only one direct flight segment
	 * @throws Exception
	 */
	public void testOneWayPublicFaresDirectflight () throws Exception {
		
		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay_1ADT_DIRECT_RP_fares.xml");

		// This passes when there are no recommendations at all.
		assertTrue(checkDirectFlights(result));
		
		assertTrue(result.getStringByXPath("/PoweredLowestFareMPE_SearchReply/errorMessage/errorMessageDetail/description"), !isError(result));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	
	/** Simple test for an excluded company applied in the request
	 * @throws Exception
	 */
	public void testRoundTripPublicFaresExcludedAirline () throws Exception {
		
		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_RoundTripNYC-PAR_1ADT_EXCLUDED.xml");

		assertTrue(result.getStringByXPath("/PoweredLowestFareMPE_SearchReply/errorMessage/errorMessageDetail/description"), !isError(result));
		// This passes only if no recommendation's company equals AA exactly.
		assertTrue(checkExcludedAirlineNotPresent(result,"AA"));
	
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}

	/** Check the price-to-beat feature
	 * @throws Exception
	 */
	public void testOneWayPriceToBeat () throws Exception {
		
		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay1ADT_PricetoBeat.xml");
		
		assertTrue(result.getStringByXPath("/PoweredLowestFareMPE_SearchReply/errorMessage/errorMessageDetail/description"), !isError(result));
		// 2200 is compared inclusively against fare plus taxes of every recommendation.
		assertTrue(checkPriceToBeat(result,2200));
		
		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
	/**
	 * Simple test where we want fares of F cabin 
	 * -> Star Pricer cabin defaulting.
	 * @throws Exception
	 */
	public void testCabinDefaulting () throws Exception {

		DataMap result = sendVerbFromFile ("PoweredMasterPricerExpertVerb_OneWay_CabinDefaulting.xml");

		assertTrue(result.getStringByXPath("/PoweredLowestFareMPE_SearchReply/errorMessage/errorMessageDetail/description"), !isError(result));
		// All segments are with an F cabin
		assertTrue(checkCabin(result, "F"));

		// Not mandatory but we want to start each test with a fresh context
		this.tearDown();
	}
	
}
