package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestMilesCostCatalogInitImpl extends ExtendedTestCase {

	/**
	 * setUp rebuilds this list before every test, so entries never carry over between tests.
	 */
	private DataList m_RedemptionDataList;
	

	String from = "CDG";
	String to = "NCE";


	@Override
	public void setUp() throws Exception {
		super.setUp();
		// Initialization
		m_RedemptionDataList = new DataList();
	}

	/**
	 * Redemption milesCost agreement to be practiced per itinerary by cost
	 * instead of miles cost
	 */
	public void testPriceByItineraryCost() throws Exception {

		final int milesCost = 7000;

		// we build the input DataMap
		m_RedemptionDataList.add(createItineraryMilesCostDataMap(milesCost));

		// we create the PNR miles cost object based on the DataMap
		MilesCostCatalog redemptionMilesCost = 
				new MilesCostCatalog(FarePartitionType.FARE_FAMILY);
		
		// Init the redemption miles cost object based on the DataMap
		initRedemptionMilesCost(redemptionMilesCost);

		// The 7000 itinerary cost ends up as the taxes-exclusive general cost, and no cost is
		// recorded per fare partition.
		assertEquals(milesCost, redemptionMilesCost.getGeneralItineraryMilesCost().getTaxesExclusivePNRMilesCost());
		assertTrue(!redemptionMilesCost.hasItineraryCostPerFarePartition());
		
		// we are making sure we are handling itinerary cost and not bounds cost
		assertTrue(redemptionMilesCost.getGeneralItineraryMilesCost().isMilesCostDefined());
		// An empty bound array shows the value was taken as an itinerary cost, not as a bound
		// cost.
		assertEquals(redemptionMilesCost.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 0);
	}

	///////////////////////////////////////////////////////////////////////////////

	private static DataMap createItineraryMilesCostDataMap(int milesCost) {
		DataMap dataMap = new DataMap();
		// Only ITINERARY_MILES_COST is set, and it is an Integer rather than a string.
		dataMap.put("ITINERARY_MILES_COST", new Integer(milesCost));
		return dataMap;
	}

	private void initRedemptionMilesCost(MilesCostCatalog redemptionMilesCost) 
		throws FareBaseException {
		
		// A raw InitInterface is used, and init receives a null context. The test depends on this
		// init not reading the context.
		InitInterface initialiser = new MilesCostCatalogInitImpl(m_RedemptionDataList);
		initialiser.init(null, redemptionMilesCost);
	}

}
