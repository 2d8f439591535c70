package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * JUnit test of the RePrice with Booking Class query
 */
public class TestRepriceWithBookingClassQuery {

	/**
	 * The query element to test
	 */
	private RepriceWithBookingClassQuery repriceQuery ;

	/**
	 * Called before each test case. It allocates all objects needed for unit test cases.
	 */
	@Before
	public void setUp() throws Exception {
		// A new query for each test keeps a group set by one test out of the next.
		repriceQuery = RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery() ;
	}

	/**
	 * test the existence of the following node in the dataMap
	 * frequentFlyerInformationGroup
	 */
	@Test
	public void testSetFrequentFlyerInformationGroup() {
		// An empty group is enough, because only the node under the query's root element is
		// checked, not its contents.
		repriceQuery.setFrequentFlyerInformationGroup(FrequentFlyerInformationGroup.newFrequentFlyerInformationGroup()) ;
		DataMap dmResult = repriceQuery.getDataMap() ;
		Assert.assertNotNull("Should not be null", dmResult);
		Assert.assertNotNull("should exist datamap with PoweredTicketChanger_RePricePNRWithBookingClass/" +
				"frequentFlyerInformationGroup", dmResult.getByXPath("PoweredTicketChanger_RePricePNRWithBookingClass/" +
								"frequentFlyerInformationGroup")) ;
	}
}
