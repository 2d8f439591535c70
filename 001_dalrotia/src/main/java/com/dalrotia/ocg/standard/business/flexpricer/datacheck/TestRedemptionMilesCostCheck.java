/*
 * Unit tests for FlexPricerRedemptionMilesCostCheck build request maps that hold a
 * LIST_ITINERARY_MILES_COST list and assert what doCheck returns. Each list entry comes from
 * createItineraryMilesCostDataMap, which varies only whether the cost key and a fare-partition key
 * are present. Other helpers can add a LIST_COMMERCIAL_FARE_FAMILY list or a top-level CABIN value
 * to the same map. setUp creates a new check for every test, so no state carries over between
 * cases.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestRedemptionMilesCostCheck {

	FlexPricerRedemptionMilesCostCheck m_datacheck;
	
	@Before
	public void setUp() {
		// The constructor argument is the same string every test below uses as the key of the
		// itinerary list.
		m_datacheck = new FlexPricerRedemptionMilesCostCheck("LIST_ITINERARY_MILES_COST");
	}
	
	@Test
	public void testWrongInput1() throws Exception {
		DataList redemptionDataList = new DataList();
		// The first entry has only ITINERARY_MILES_COST and the second only ITINERARY_FARE_FAMILY,
		// with no commercial fare family list, and the check is expected to reject the list.
		redemptionDataList.add(createItineraryMilesCostDataMap(true, false, "ITINERARY_FARE_FAMILY"));
		redemptionDataList.add(createItineraryMilesCostDataMap(false, true, "ITINERARY_FARE_FAMILY"));
		
		DataMap dm = new DataMap();
		dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
		
		// The last two arguments are null in every test in this class, and the new ErrorList is
		// never inspected afterwards.
		boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null); 
		  
		Assert.assertTrue(!result);
	}
	
	@Test
	public void testWrongInput2() throws Exception {
		DataList redemptionDataList = new DataList();
		// A single entry with a fare family but no ITINERARY_MILES_COST is also expected to make
		// doCheck return false.
		redemptionDataList.add(createItineraryMilesCostDataMap(false, true, "ITINERARY_FARE_FAMILY"));
		
		DataMap dm = new DataMap();
		dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
		
		boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
		
		Assert.assertTrue(!result);
	}
	
	@Test
	public void testItineraryWithFareFamily() throws Exception {
		DataList redemptionDataList = new DataList();
		redemptionDataList.add(createItineraryMilesCostDataMap(true, true, "ITINERARY_FARE_FAMILY"));
		redemptionDataList.add(createItineraryMilesCostDataMap(true, true, "ITINERARY_FARE_FAMILY"));
		
		DataMap dm = new DataMap();
		dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
		
		// With a one-element LIST_COMMERCIAL_FARE_FAMILY present, two entries that each carry both
		// a cost and a fare family are expected to pass.
		defineCommercialFareFamilies(dm);
		
		boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
		
		Assert.assertTrue(result);
	}
	
	/**
	 * Stores a list holding the single code CFF1 under LIST_COMMERCIAL_FARE_FAMILY, replacing any
	 * value already stored under that key.
	 */
	private void defineCommercialFareFamilies(DataMap dm) {
		DataList cffList = new DataList();
		cffList.add("CFF1");
		dm.put("LIST_COMMERCIAL_FARE_FAMILY", cffList);
	}

	@Test
	public void testItineraryNoFareFamily() throws Exception {
		DataList redemptionDataList = new DataList();
		// An entry with a cost and no fare-partition key at all is expected to pass.
		redemptionDataList.add(createItineraryMilesCostDataMap(true, false, "ITINERARY_FARE_FAMILY"));
		
		DataMap dm = new DataMap();
		dm.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
		
		defineCommercialFareFamilies(dm);
		
		boolean result = m_datacheck.doCheck(dm, new ErrorList(), null, null);
		
		Assert.assertTrue(result);
	}
	
	@Test
	public void testCompatibilityFarePartition_CommercialFareFamily_CabinFF()
				throws Exception {
		DataMap inputDataMap = new DataMap();
		// CABIN is set to E at the top level while the only entry carries ITINERARY_FARE_FAMILY,
		// and no commercial fare family list is added; doCheck is expected to return false.
		defineCabinInRequest(inputDataMap);
		defineFareFamilyInListItineraryMilesCostInRequest(inputDataMap);
		
		Assert.assertTrue(!m_datacheck.doCheck(inputDataMap, new ErrorList(), null, null));
	}
	
	@Test
	public void testCompatibilityFarePartition_CommercialFareFamily_NoCabin()
				throws Exception {
		DataMap inputDataMap = new DataMap();
		// This is the same entry as the previous test but without CABIN, and here doCheck is
		// expected to return true.
		defineFareFamilyInListItineraryMilesCostInRequest(inputDataMap);
		
		Assert.assertTrue(m_datacheck.doCheck(inputDataMap, new ErrorList(), null, null));
	}
	
	@Test
	public void testCompatibilityFarePartition_CommercialFareFamily_CFFCabin()
				throws Exception {
		DataMap inputDataMap = new DataMap();
		defineCommercialFareFamilies(inputDataMap);
		// Here the partition key is ITINERARY_CABIN instead of ITINERARY_FARE_FAMILY, next to a
		// commercial fare family list, and the check is expected to pass.
		defineCabinInListItineraryMilesCostInRequest(inputDataMap);
		
		Assert.assertTrue(m_datacheck.doCheck(inputDataMap, new ErrorList(), null, null));
	}

	private void defineCabinInListItineraryMilesCostInRequest(DataMap inputDataMap) {
		DataList redemptionDataList = new DataList();
		redemptionDataList.add(createItineraryMilesCostDataMap(true, true, "ITINERARY_CABIN"));
		inputDataMap.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
	}

	private void defineFareFamilyInListItineraryMilesCostInRequest(
			DataMap inputDataMap) {
		DataList redemptionDataList = new DataList();
		redemptionDataList.add(createItineraryMilesCostDataMap(true, true, "ITINERARY_FARE_FAMILY"));
		
		inputDataMap.put("LIST_ITINERARY_MILES_COST", redemptionDataList);
	}

	private void defineCabinInRequest(DataMap inputDataMap) {
		inputDataMap.put("CABIN", "E");
	}
	
	/**
	 * Builds one list entry. addCost stores Integer 10000 under ITINERARY_MILES_COST, and
	 * addFarePartition stores the string Foo under tagFarePartition, so the caller chooses which
	 * partition key appears. With both flags false the returned map is empty.
	 */
	private static DataMap createItineraryMilesCostDataMap(boolean addCost, boolean addFarePartition, String tagFarePartition) {
		DataMap dataMap = new DataMap();
		if (addCost) {
			dataMap.put("ITINERARY_MILES_COST", new Integer(10000));
		}
		if (addFarePartition) {
			dataMap.put(tagFarePartition, "Foo");
		}
		
		return dataMap;
	}
}
