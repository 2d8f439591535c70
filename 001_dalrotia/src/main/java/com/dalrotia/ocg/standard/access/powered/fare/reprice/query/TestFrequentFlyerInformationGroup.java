package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Simple test of the frequent flyer details held by a FrequentFlyerInformationGroup
 */
public class TestFrequentFlyerInformationGroup {

	/** The object to test */
	private FrequentFlyerInformationGroup m_frequentFlyerInfo ;

	/**
	 * Called before each test case. It allocates all objects needed for unit test cases.
	 */
	@Before
	public void setUp() throws Exception {
		// A new group for each test keeps details added by one test out of the next.
		m_frequentFlyerInfo = FrequentFlyerInformationGroup.newFrequentFlyerInformationGroup() ;
	}

	/**
	 * Test to add the Frequent Flyer Details to the dataMap
	 */
	@Test
	public void testAddFrequentFlyerDetails() {
		String airline = "WN" ;
		m_frequentFlyerInfo.addFrequentFlyerDetails(airline);
		DataMap dmResult = m_frequentFlyerInfo.getDataMap() ;
		Assert.assertNotNull("Should not be null", dmResult);
		// This path is relative to the group's own map and starts at flequentFlyerdetails. The
		// group name in the assertion message is not part of the lookup.
		airline = dmResult.getStringByXPath("flequentFlyerdetails/frequentTravellerDetails/carrier") ;
		Assert.assertNotNull("Should not be null", airline) ;
		Assert.assertEquals("Expecting WN at the path: frequentFlyerInformationGroup/" +
				"flequentFlyerdetails/frequentTravellerDetails/carrier", "WN", airline);
	}

}
